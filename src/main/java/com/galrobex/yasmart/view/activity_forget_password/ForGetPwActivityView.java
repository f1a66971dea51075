package com.galrobex.yasmart.view.activity_forget_password;

/*****************************************************
 *
 * ForGetPwActivityView 找回密码页视图层
 *
 ****************************************************/
public interface ForGetPwActivityView {

    /**
     * 页面提示
     *
     * @param hint 提示信息
     */
    void pageHint(String hint);

    /**
     * 帐号存在，获取验证码
     */
    void getVerificationCode();

    /**
     * 启动定时器
     */
    void startCountDown();

    /**
     * 关闭页面
     */
    void closePage();
}
