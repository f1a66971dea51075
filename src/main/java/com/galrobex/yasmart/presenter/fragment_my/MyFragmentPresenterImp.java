/*
 * Loads the user's profile and sends sign-in requests, reporting each outcome to the view. Both
 * methods send the user id as text, with the API key and token from the login object. Every
 * callback first checks that the view is still attached, and detachView clears it so late replies
 * do nothing.
 */
package com.galrobex.yasmart.presenter.fragment_my;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_my.UserInformation;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.fragment_my.MyFragmentModel;
import com.galrobex.yasmart.model.fragment_my.MyFragmentModelImp;
import com.galrobex.yasmart.view.activity_main.MyFragmentView;

public class MyFragmentPresenterImp implements MyFragmentPresenter
{
    private MyFragmentModel myFragmentModel;
    private MyFragmentView myFragmentView;

    public MyFragmentPresenterImp(MyFragmentView myFragmentView)
    {
        this.myFragmentView = myFragmentView;
        myFragmentModel = new MyFragmentModelImp();
    }


    @Override
    public void getUserInformation(MobileLogin mobileLogin)
    {
        myFragmentModel.getUserInformation("" + mobileLogin.getUser_id(), mobileLogin.getApi_key(), mobileLogin.getToken(), new RequestResultListener<UserInformation>()
        {
            @Override
            public void onSuccess(UserInformation data)
            {
                if (myFragmentView == null)
                {
                    return;
                }

                //获取成功,更新界面
                if (data != null && 200 == data.getCode())
                {
                    // Code 200 updates the UI and 410 asks the user to log in again; a null reply
                    // or any other code, such as 500, shows nothing.
                    myFragmentView.updateUI(data);
                }
                //登录凭证已失效
                else if (data != null && 410 == data.getCode())
                {
                    myFragmentView.getDataFail("登录信息已失效!请重新登录");
                }

            }

            @Override
            public void onError(String errMsg)
            {
                if (myFragmentView == null)
                {
                    return;
                }

                // errMsg is dropped; the view always gets the same fixed message.
                myFragmentView.getDataFail("获取数据失败");
            }
        });
    }

    @Override
    public void signIn(MobileLogin mobileLogin)
    {
        myFragmentModel.signIn("" + mobileLogin.getUser_id(), mobileLogin.getApi_key(), mobileLogin.getToken(), new RequestResultListener<MyFragmentModelImp.SignInBean>()
        {
            @Override
            public void onSuccess(MyFragmentModelImp.SignInBean data)
            {
                if (myFragmentView == null)
                {
                    return;
                }

                // The code is compared as the string "200", unlike the int code of the profile
                // reply; any other successful reply leaves the view as it is.
                if (data != null && "200".equals(data.getCode()))
                {
                    myFragmentView.signInState("200");
                }
            }

            @Override
            public void onError(String errMsg)
            {
                if (myFragmentView == null)
                {
                    return;
                }

                // The view gets only the codes "200" and "500", so "500" stands for any request
                // failure.
                myFragmentView.signInState("500");
            }
        });
    }

    @Override
    public void detachView()
    {
        this.myFragmentView = null;
    }
}
