package com.galrobex.yasmart.view.activity_login;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;

/*****************************************************
 *
 * LoginActivityView 登录页视图层
 *
 ****************************************************/
public interface LoginActivityView {

    /**
     * 启动定时器
     */
    void startCountDown();

    /**
     * 显示登录动画
     */
    void showDiaLog();

    /**
     * 隐藏登录动画
     */
    void dismissDiaLog();

    /**
     * 登录成功返回登录信息
     * @param mobileLogin MobileLogin
     */
    void saveLoginInformation(MobileLogin mobileLogin);


    /**
     * 页面提示
     *
     * @param errorMessage 提示信息
     */
    void pageHint(String errorMessage);
}
