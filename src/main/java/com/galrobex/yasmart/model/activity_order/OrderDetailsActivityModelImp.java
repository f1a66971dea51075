package com.galrobex.yasmart.model.activity_order;

import com.galrobex.yasmart.entity.pay.Pay_Ali;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.Map;

/**
 * Sends the payment request as a POST and forwards the parsed result or error message unchanged to
 * the caller's listener.
 */
public class OrderDetailsActivityModelImp implements OrderDetailsActivityModel {

    /**
     * The server offers no WeChat payment, so there is nothing to request.
     */
    @Override
    public void wxPay(Map<String, String> map, RequestResultListener requestResultListener) {
    }

    @Override
    public void aliPay(Map<String, String> map, final RequestResultListener requestResultListener) {
        OkHttp3Utils.getInstance().post(URLS.ALI_PAY, map, Pay_Ali.class, OrderDetailsActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<Pay_Ali>() {
            @Override
            public void dataCallbackSuccess(Pay_Ali pay_ali) {
                requestResultListener.onSuccess(pay_ali);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }
}
