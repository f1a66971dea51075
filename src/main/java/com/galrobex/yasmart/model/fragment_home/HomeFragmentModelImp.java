package com.galrobex.yasmart.model.fragment_home;

import com.galrobex.yasmart.entity.fragment_home.MealList;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the request as a POST with user_id, api_key and token, and forwards the parsed result or
 * error message unchanged to the caller's listener.
 */
public class HomeFragmentModelImp implements HomeFragmentModel {

    @Override
    public void showMealList(String userId, String api_key, String token, final RequestResultListener requestResultListener) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("api_key", api_key);
        params.put("token", token);
        OkHttp3Utils.getInstance().post(URLS.GET_MEAL_LIST, params, MealList.class, this, new OkHttp3Utils.DataCallbackListener<MealList>() {
            @Override
            public void dataCallbackSuccess(MealList mealList) {
                requestResultListener.onSuccess(mealList);
            }

            @Override
            public void dataCallbackError(String errorMsg) {
                requestResultListener.onError(errorMsg);
            }
        });
    }
}
