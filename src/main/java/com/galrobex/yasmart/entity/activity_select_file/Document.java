package com.galrobex.yasmart.entity.activity_select_file;

import java.io.Serializable;

/**
 * A document chosen in the file picker, returned to the caller as the Serializable result extra
 * "FileInfo_Key".
 */
public class Document implements Serializable {
    private static final long serialVersionUID = -8003453826790198058L;

    private final String path;

    /**
     * @param path absolute path of the chosen file
     */
    public Document(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
