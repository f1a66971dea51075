/*
 * Requests a product's details and submits orders through OkHttp3Utils POSTs, keeping no state
 * between calls. getProductDetails builds its own form from the id and expects an Order, while
 * buildOrder sends the caller's map as given and expects a BuildOrder. Both pass success and error
 * straight to the listener.
 */
package com.galrobex.yasmart.model.activity_order;

import com.galrobex.yasmart.entity.activity_order.BuildOrder;
import com.galrobex.yasmart.entity.activity_order.Order;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each request as a POST and forwards the parsed result or error message unchanged to the
 * caller's listener.
 */
public class ConfirmOrderActivityModelImp implements ConfirmOrderActivityModel {

    @Override
    public void getProductDetails(String productId, final RequestResultListener requestResultListener) {
        // A new map for each call, so concurrent detail requests never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        OkHttp3Utils.getInstance().post(URLS.GET_PRODUCT_SINGlE, params, Order.class, ConfirmOrderActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<Order>() {
            @Override
            public void dataCallbackSuccess(Order order) {
                // The listener is raw, so nothing checks that the caller expects an Order here.
                requestResultListener.onSuccess(order);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }

    @Override
    public void buildOrder(Map<String, String> map, final RequestResultListener requestResultListener) {
        // The map goes out unchanged, so the caller must already have put every field the order
        // endpoint needs.
        OkHttp3Utils.getInstance().post(URLS.COMMIT_ORDER, map, BuildOrder.class, ConfirmOrderActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<BuildOrder>() {
            @Override
            public void dataCallbackSuccess(BuildOrder buildOrder) {
                requestResultListener.onSuccess(buildOrder);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }
}
