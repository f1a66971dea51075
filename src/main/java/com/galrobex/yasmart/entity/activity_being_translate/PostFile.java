package com.galrobex.yasmart.entity.activity_being_translate;

/**
 * Reply to starting the translation of an uploaded document; code is a String compared with
 * "200".
 */
public class PostFile {
    private String code;

    public String getCode() {
        return code;
    }
}
