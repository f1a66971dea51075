/*
 * Response carrying only a code and message; it converts into a raw BaseBean whose data stays
 * null.
 */
package com.galrobex.yasmart.entity.base_java_bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    /**
     * Copies code and msg into a new raw BaseBean. Data is left null because this class has no
     * payload to pass on.
     */
    public BaseBean toLzyResponse() {
        BaseBean lzyResponse = new BaseBean();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
