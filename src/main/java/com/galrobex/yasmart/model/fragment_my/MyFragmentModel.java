/*
 * Declares the user-profile data operations; each takes a user id, API key and token and reports
 * its outcome asynchronously through a RequestResultListener.
 */
package com.galrobex.yasmart.model.fragment_my;

import com.galrobex.yasmart.model.RequestResultListener;

public interface MyFragmentModel {

    //获取用户信息
    void getUserInformation(String userId,String api_key,String token,RequestResultListener requestResultListener);

    //签到
    void signIn(String userId,String api_key,String token,RequestResultListener requestResultListener);

}
