package com.galrobex.yasmart.entity.activity_register;

/**
 * Registration reply: code 200 means the account was created; message is shown whatever the code.
 */
public class RegisterInformation {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
