/*
 * The two login methods differ only in endpoint and parameter keys. Both hand their finished map
 * to login(), which decodes the reply as MobileLogin, while the SMS code request decodes into
 * MobileCode. No code field is checked in this class, so reading it is left to the listener.
 */
package com.galrobex.yasmart.model.activity_login;

import com.galrobex.yasmart.entity.activity_login.MobileCode;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each login request as a POST and forwards the parsed result or error message unchanged to
 * the caller's listener.
 */
public class LoginActivityModelImp implements LoginActivityModel {

    @Override
    public void phoneLogin(String phone, String code, String devicesToken, final RequestResultListener requestResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", phone);
        params.put("code", code);
        // Both login forms send devicesToken under the same key.
        params.put("devicesToken", devicesToken);
        login(URLS.PHONE_CODE_LOGIN, params, requestResultListener);
    }

    @Override
    public void accountLogin(String account, String passWord, String devicesToken, final RequestResultListener requestResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        // These keys differ from the phone login's user_phone and code, which is why login() takes
        // a ready-made map instead of building it.
        params.put("password", passWord);
        params.put("devicesToken", devicesToken);
        login(URLS.ACCOUNT_LOGIN, params, requestResultListener);
    }

    @Override
    public void getVerificationCode(String phone, final RequestResultListener requestResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", phone);
        // Only user_phone is sent, and the reply is decoded into MobileCode rather than
        // MobileLogin.
        OkHttp3Utils.getInstance().post(URLS.SEND_CODE, params, MobileCode.class, LoginActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileCode>() {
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

    /**
     * Shared by both login forms. It posts params to url and passes either the decoded MobileLogin
     * or the error text to the listener unchanged.
     */
    private void login(String url, Map<String, String> params, final RequestResultListener requestResultListener) {
        OkHttp3Utils.getInstance().post(url, params, MobileLogin.class, LoginActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileLogin>() {
            @Override
            public void dataCallbackSuccess(MobileLogin mobileLogin) {
                requestResultListener.onSuccess(mobileLogin);
            }

            @Override
            public void dataCallbackError(String result) {
                requestResultListener.onError(result);
            }
        });
    }
}
