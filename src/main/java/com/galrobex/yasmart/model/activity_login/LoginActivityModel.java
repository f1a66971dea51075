package com.galrobex.yasmart.model.activity_login;

import com.galrobex.yasmart.model.RequestResultListener;

/**
 * Model for the login screen: logs in with a phone and SMS code or with an account and password,
 * and asks for the SMS login code, reporting results through a RequestResultListener.
 */
public interface LoginActivityModel {

    //短信验证码登录
    void phoneLogin(String phone, String code, String devicesToken, RequestResultListener requestResultListener);

    //帐号密码登录
    void accountLogin(String account, String passWord, String devicesToken, RequestResultListener requestResultListener);

    //获取短信登录验证码
    void getVerificationCode(String phone, RequestResultListener requestResultListener);
}
