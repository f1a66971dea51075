/*
 * Generic response envelope holding a numeric code, a message and a data payload of type T, all in
 * public fields.
 */
package com.galrobex.yasmart.entity.base_java_bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // Prints each field on its own indented line. The payload appears through its own
        // toString, or as "null".
        return "BaseBean{" + "\n"
                + "\tcode=" + code + "\n"
                + "\tmsg='" + msg + '\'' + "\n"
                + "\tdata=" + data + "\n"
                + '}';
    }
}
