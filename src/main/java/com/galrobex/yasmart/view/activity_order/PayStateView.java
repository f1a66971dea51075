/*
 * Callbacks through which a payment attempt reports success, cancellation or failure to its
 * screen.
 */
package com.galrobex.yasmart.view.activity_order;

public interface PayStateView {

    /**
     * 关闭再次支付，跳转到“我的订单”
     */
    void paySuccess();


    /**
     * 支付取消，弹出“支付取消”的提示
     */
    void payCancel();

    /**
     * 支付失败，弹出“支付失败”的提示
     */
    void payFail();
}
