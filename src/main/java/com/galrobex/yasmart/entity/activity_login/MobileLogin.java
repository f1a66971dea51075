package com.galrobex.yasmart.entity.activity_login;

import java.io.Serializable;

/**
 * Login reply, also the session kept in ACache under "login_infor_key". code 200 means the login
 * succeeded; user_id, api_key and token are the credentials sent with later requests.
 */
public class MobileLogin implements Serializable {
    private static final long serialVersionUID = -5599420967882285868L;

    private int code;
    private int user_id;
    private String api_key;
    private String token;
    private String userInviteCode;

    public int getCode() {
        return code;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getToken() {
        return token;
    }

    /**
     * Null when the reply carried no invite code.
     */
    public String getUserInviteCode() {
        return userInviteCode;
    }
}
