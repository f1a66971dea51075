package com.galrobex.yasmart.model.activity_order;

import com.galrobex.yasmart.model.RequestResultListener;

import java.util.Map;

/**
 * Model for the order confirmation: reads one product and submits an order, reporting results
 * through a RequestResultListener.
 */
public interface ConfirmOrderActivityModel {

    //获取流量包详情
    void getProductDetails(String productId, RequestResultListener requestResultListener);

    //提交订单
    void buildOrder(Map<String, String> map, RequestResultListener requestResultListener);
}
