/*
 * Talks to the register endpoints, offering two ways to request a verification code and the final
 * registration. Each code request builds a one-field form (user_phone or user_email) and hands it
 * to getCode, which expects a MobileCode. register sends all five fields and expects
 * RegisterInformation. No state is kept between calls, and every answer or error message goes to
 * the listener unchanged.
 */
package com.galrobex.yasmart.model.activity_register;

import com.galrobex.yasmart.entity.activity_login.MobileCode;
import com.galrobex.yasmart.entity.activity_register.RegisterInformation;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each register request as a POST and forwards the parsed result or error message unchanged
 * to the caller's listener.
 */
public class RegisterActivityModelImp implements RegisterActivityModel {

    @Override
    public void getVerificationCode(String phone, final RequestResultListener requestResultListener) {
        // Only the phone field goes out here; the e-mail variant differs only in key and endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", phone);
        getCode(URLS.REGISTER_GET_CODE, params, requestResultListener);
    }

    @Override
    public void getEmailVerificationCode(String email, final RequestResultListener requestResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_email", email);
        getCode(URLS.REGISTER_GET_CODE_EMAIL, params, requestResultListener);
    }

    @Override
    public void register(String username, String password, String code, String invite, String type, final RequestResultListener requestResultListener) {
        // All five values are put as given with no checks here, so empty or missing input is for
        // the caller or the server to catch.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("code", code);
        params.put("invite", invite);
        // type is passed through verbatim, and this class defines none of its allowed values.
        params.put("type", type);
        OkHttp3Utils.getInstance().post(URLS.REGISTER, params, RegisterInformation.class, RegisterActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<RegisterInformation>() {
            @Override
            public void dataCallbackSuccess(RegisterInformation registerInformation) {
                requestResultListener.onSuccess(registerInformation);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }

    /**
     * Shared by both code requests: the url picks the endpoint and the caller's params supply the
     * single identifying field, and both answers parse to the same MobileCode type.
     */
    private void getCode(String url, Map<String, String> params, final RequestResultListener requestResultListener) {
        OkHttp3Utils.getInstance().post(url, params, MobileCode.class, RegisterActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileCode>() {
            @Override
            public void dataCallbackSuccess(MobileCode mobileCode) {
                requestResultListener.onSuccess(mobileCode);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }
}
