package com.galrobex.yasmart.model.fragment_home;

import com.galrobex.yasmart.model.RequestResultListener;

/**
 * Model for the plan list: fetches the plans (products) on sale, reporting results through a
 * RequestResultListener.
 */
public interface HomeFragmentModel {

    //获取流量包列表
    void showMealList(String userId, String api_key, String token, RequestResultListener requestResultListener);
}
