/*
 * Both requests take their parameters from credentials(), so they send the same session fields.
 * Both pass this model to post beside the reply type. No reply code is checked here; the listener
 * gets whatever post delivers and decides what counts as success.
 */
package com.galrobex.yasmart.model.activity_integral;

import com.galrobex.yasmart.entity.activity_integral.MealDetails;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each request as a POST with user_id, api_key and token, and forwards the parsed result or
 * error message unchanged to the caller's listener. The exchange answer is passed on as raw text.
 */
public class IntegralActivityModelImp implements IntegralActivityModel {

    @Override
    public void showIntegraDetails(final RequestResultListener requestResultListener, MobileLogin mobileLogin) {
        // The reply is decoded into MealDetails before onSuccess, so the listener receives the
        // object rather than text.
        OkHttp3Utils.getInstance().post(URLS.GET_MEAL_DETAILS, credentials(mobileLogin), MealDetails.class, IntegralActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MealDetails>() {
            @Override
            public void dataCallbackSuccess(MealDetails mealDetails) {
                requestResultListener.onSuccess(mealDetails);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }

    @Override
    public void exchangeIntegral(final RequestResultListener requestResultListener, MobileLogin mobileLogin, String exchangeNum) {
        // credentials() returns a new HashMap on each call, so adding exchange_num here does not
        // carry over into other requests.
        Map<String, String> params = credentials(mobileLogin);
        // 兑换份数，每份10000积分
        params.put("exchange_num", exchangeNum);
        OkHttp3Utils.getInstance().post(URLS.EXCHANGE_INTEGRAL, params, String.class, IntegralActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<String>() {
            @Override
            public void dataCallbackSuccess(String result) {
                requestResultListener.onSuccess(result);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }

    /**
     * Reads user_id, api_key and token from the session. user_id is an int turned into text by
     * concatenation, so 42 becomes "42". A null mobileLogin throws NullPointerException here.
     */
    private Map<String, String> credentials(MobileLogin mobileLogin) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mobileLogin.getUser_id() + "");
        params.put("api_key", mobileLogin.getApi_key());
        params.put("token", mobileLogin.getToken());
        return params;
    }
}
