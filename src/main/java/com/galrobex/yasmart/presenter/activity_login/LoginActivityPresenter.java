/*
 * Declares login by phone plus verification code, login by account plus password, and the request
 * for a code.
 */
package com.galrobex.yasmart.presenter.activity_login;

import com.galrobex.yasmart.presenter.BasePresenter;

public interface LoginActivityPresenter extends BasePresenter {

    void phoneLogin(String phone,String code, String devicesToken);
    void accountLogin(String account,String passWord, String devicesToken);
    void getVerificationCode(String phone);
}
