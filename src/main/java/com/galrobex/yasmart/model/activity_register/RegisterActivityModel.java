package com.galrobex.yasmart.model.activity_register;

import com.galrobex.yasmart.model.RequestResultListener;

/**
 * Model for the register screen: asks for a register code by phone or by e-mail and registers
 * the account, reporting results through a RequestResultListener.
 */
public interface RegisterActivityModel {

    //获取手机注册验证码
    void getVerificationCode(String phone, RequestResultListener requestResultListener);

    //获取邮箱注册验证码
    void getEmailVerificationCode(String email, RequestResultListener requestResultListener);

    //注册
    void register(String username, String password, String code, String invite, String type, RequestResultListener requestResultListener);
}
