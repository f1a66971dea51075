package com.galrobex.yasmart.presenter.activity_order;

import com.galrobex.yasmart.presenter.BasePresenter;

import java.util.Map;

/**
 * Presenter for order confirmation: load product details by product id, then submit the order.
 */
public interface ConfirmOrderActivityPresenter extends BasePresenter {

    void getProductDetails(String productId);

    void buildOrder(Map<String,String> map);
}
