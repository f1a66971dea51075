package com.galrobex.yasmart.model.activity_order;

import com.galrobex.yasmart.model.RequestResultListener;

import java.util.Map;

/**
 * Model for paying an order: asks the server for the signed order string of a payment, reporting
 * results through a RequestResultListener.
 */
public interface OrderDetailsActivityModel {

    //微信支付下单
    void wxPay(Map<String, String> map, RequestResultListener requestResultListener);

    //支付宝支付下单
    void aliPay(Map<String, String> map, RequestResultListener requestResultListener);
}
