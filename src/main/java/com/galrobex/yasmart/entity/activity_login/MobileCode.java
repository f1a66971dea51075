package com.galrobex.yasmart.entity.activity_login;

/**
 * Plain status reply (verification code requests and password-reset steps): code 200 means
 * success, message is the server's text for the user.
 */
public class MobileCode {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
