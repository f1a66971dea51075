/*
 * Callbacks a register presenter uses to show messages, start the countdown, show or hide the
 * loading dialog, and close the page.
 */
package com.galrobex.yasmart.view.activity_register;

public interface RegisterActivityView {
    /**页面提示*/
    void pageHint(String hint);
    /**开始计时*/
    void startCountDown();
    /**显示进度框*/
    void showDiaLog();
    /**隐藏进度框*/
    void dismissDiaLog();
    /**关闭当前页面*/
    void closePage();
}
