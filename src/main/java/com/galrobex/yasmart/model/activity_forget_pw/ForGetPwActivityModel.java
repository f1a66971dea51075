/*
 * Declares the password-recovery calls: send a verification code, check that a phone or email
 * exists, check a code, and set a new password. Results arrive through a RequestResultListener.
 */
package com.galrobex.yasmart.model.activity_forget_pw;

import com.galrobex.yasmart.model.RequestResultListener;

/**
 * 忘记密码
 */
public interface ForGetPwActivityModel {

    void getVerificationCode(String user_phone, String phone_type, RequestResultListener requestResultListener);

    void findPassWord(String user_phone, String password, RequestResultListener requestResultListener);

    void checkPhoneOrEmailIsExist(String user_phone, String phone_type, RequestResultListener requestResultListener);

    void checkVerificationCode(String user_phone, String code, RequestResultListener requestResultListener);

}
