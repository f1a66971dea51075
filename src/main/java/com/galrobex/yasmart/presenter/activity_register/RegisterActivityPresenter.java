package com.galrobex.yasmart.presenter.activity_register;

import com.galrobex.yasmart.presenter.BasePresenter;

/**
 * Presenter for the registration screen: requesting a verification code and submitting the
 * sign-up.
 */
public interface RegisterActivityPresenter extends BasePresenter {
    /**
     * 获取验证码
     *
     * @param phoneOrEmail
     */
    void getVerificationCode(String phoneOrEmail);

    /**
     * 注册
     *
     * @param username // 用户名
     * @param password // 密码
     * @param code     // 验证码
     * @param invite   // 邀请码
     */
    void register(String username, String password, String code, String invite);
}
