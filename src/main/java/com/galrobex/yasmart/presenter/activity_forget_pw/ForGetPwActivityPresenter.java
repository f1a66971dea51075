/*
 * Forgot-password presenter. checkPhoneOrEmail and checkVerificationCode validate input and lead
 * into the network steps, and checkVCode leads to findPassWord.
 */
package com.galrobex.yasmart.presenter.activity_forget_pw;

import com.galrobex.yasmart.presenter.BasePresenter;

public interface ForGetPwActivityPresenter extends BasePresenter {

    void checkPhoneOrEmail(String phoneOrEmail);

    void checkPhoneOrEmailIsExist(String phoneOrEmail,String type);

    void getVerificationCode(String phoneOrEmail);

    void findPassWord(String phNumberOrEmail,String newPassword);

    void checkVerificationCode(String phoneOrEmail,String code,String newPw,String confirmPw);

    void checkVCode(String phNumberOrEmail,String code,String newPw);
}
