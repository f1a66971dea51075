/*
 * Implements the profile and sign-in requests by POSTing the user id, API key and token as form
 * parameters to two fixed service endpoints through the shared OkHttp3Utils instance. Each
 * response is parsed into its bean type and passed unchanged to the caller's
 * RequestResultListener: parsed objects go to onSuccess and error text goes to onError. No status
 * code is checked here, so interpreting the result is left to the caller.
 */
package com.galrobex.yasmart.model.fragment_my;

import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MyFragmentModelImp implements MyFragmentModel {

    @Override
    public void getUserInformation(String userId, String api_key, String token, final RequestResultListener requestResultListener) {
        // The keys user_id, api_key and token are the field names the endpoint receives, and a
        // HashMap accepts null arguments as values.
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("api_key",api_key);
        params.put("token",token);
        // The response is parsed into UserInformation. The listener parameter is a raw
        // RequestResultListener, so the type it is handed is not checked at compile time.
        OkHttp3Utils.getInstance().post("https://service.example/cipol/doc_api/user/get_user_info",params,UserInformation.class,this,new OkHttp3Utils.DataCallbackListener<UserInformation>() {
            @Override
            public void dataCallbackSuccess(UserInformation information) {
                requestResultListener.onSuccess(information);
            }

            @Override
            public void dataCallbackError(String errorMsg) {
                requestResultListener.onError(errorMsg);
            }
        });
    }

    @Override
    public void signIn(String userId, String api_key, String token, final RequestResultListener requestResultListener) {
        Map<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("api_key",api_key);
        params.put("token",token);
        OkHttp3Utils.getInstance().post("https://service.example/cipol/doc_api/user/do_sign",params,SignInBean.class,this,new OkHttp3Utils.DataCallbackListener<SignInBean>() {
            @Override
            public void dataCallbackSuccess(SignInBean signInBean) {
                requestResultListener.onSuccess(signInBean);
            }

            @Override
            public void dataCallbackError(String errorMsg) {
                requestResultListener.onError(errorMsg);
            }
        });
    }

    /**
     * Response body for do_sign, holding a status code and a message as strings. It is an inner,
     * non-static class, so each instance belongs to an enclosing MyFragmentModelImp.
     */
    public class SignInBean implements Serializable {

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

}
