/*
 * Sends the four password-recovery requests as form posts through the shared OkHttp3Utils instance
 * and parses every reply into a MobileCode. Each method builds its own param map and picks an
 * endpoint. It then passes success or error straight to the listener without reading the reply's
 * code, so callers decide whether the server accepted the request. The methods share no state, and
 * none of them enforces an order of calls.
 */
package com.galrobex.yasmart.model.activity_forget_pw;

import com.galrobex.yasmart.entity.activity_login.MobileCode;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;

import java.util.HashMap;
import java.util.Map;

public class ForGetPwActivityModelImp implements ForGetPwActivityModel {

    /**
     * 获取验证码
     */
    @Override
    public void getVerificationCode(String user_phone, String phone_type, final RequestResultListener requestResultListener) {
        // phone_type is sent unchanged next to user_phone; this method does not check or map its
        // value.
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", user_phone);
        params.put("phone_type", phone_type);
        OkHttp3Utils.getInstance().post("https://www.translate.example/cipol/api/retrieve/retrieveSms", params, MobileCode.class, ForGetPwActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileCode>() {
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
     * 修改密码
     */
    @Override
    public void findPassWord(String user_phone, String password, final RequestResultListener requestResultListener) {
        // Only user_phone and the new password are posted. This method does not send any earlier
        // verification code along.
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", user_phone);
        params.put("password", password);
        OkHttp3Utils.getInstance().post("https://www.translate.example/cipol/api/retrieve/changePassword", params, MobileCode.class, ForGetPwActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileCode>() {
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
     * 检查邮箱或者电话是否存在
     */
    @Override
    public void checkPhoneOrEmailIsExist(String user_phone, String phone_type, RequestResultListener requestResultListener) {
        // The listener parameter is not declared final, but it can still be used in the anonymous
        // callback because it is never reassigned.
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", user_phone);
        params.put("phone_type", phone_type);
        // The reply is parsed into a MobileCode, as in the other calls. Whether the phone or email
        // exists has to be read from the returned object.
        OkHttp3Utils.getInstance().post("https://www.translate.example/cipol/api/retrieve/checkPhone", params, MobileCode.class, ForGetPwActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileCode>() {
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
     * 检查验证码是否正确
     */
    @Override
    public void checkVerificationCode(String user_phone, String code, final RequestResultListener requestResultListener) {
        // The code is sent as the user typed it, paired with the phone it was requested for.
        Map<String, String> params = new HashMap<>();
        params.put("user_phone", user_phone);
        params.put("code", code);
        OkHttp3Utils.getInstance().post("https://www.translate.example/cipol/api/retrieve/checkVerifyCode"
                , params, MobileCode.class, ForGetPwActivityModelImp.this, new OkHttp3Utils.DataCallbackListener<MobileCode>() {
                    @Override
                    public void dataCallbackSuccess(MobileCode mobileCode) {
                        // Success here only means a reply was parsed, not that the code matched.
                        requestResultListener.onSuccess(mobileCode);
                    }

                    @Override
                    public void dataCallbackError(String result) {
                        requestResultListener.onError(result);
                    }
                });

    }

}
