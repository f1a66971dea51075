/*
 * Loads the meal list for a logged-in user and hands it to the home view. The model gets the user
 * id, API key and token from the login object. The listener forwards only a complete reply, and
 * detachView clears the view so late replies are dropped.
 */
package com.galrobex.yasmart.presenter.fragment_home;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.fragment_home.MealList;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.fragment_home.HomeFragmentModel;
import com.galrobex.yasmart.model.fragment_home.HomeFragmentModelImp;
import com.galrobex.yasmart.view.activity_main.HomeFragmentView;

public class HomeFragmentPresenterImp implements HomeFragmentPresenter
{
    private HomeFragmentModel homeFragmentModel;
    private HomeFragmentView homeFragmentView;

    public HomeFragmentPresenterImp(HomeFragmentView homeFragmentView)
    {
        this.homeFragmentView = homeFragmentView;
        homeFragmentModel = new HomeFragmentModelImp();
    }


    @Override
    public void showMealList(MobileLogin mobileLogin)
    {
        // mobileLogin must not be null; its numeric user id is sent as text, so 42 becomes "42".
        homeFragmentModel.showMealList(String.valueOf(mobileLogin.getUser_id()), mobileLogin.getApi_key(), mobileLogin.getToken(), new RequestResultListener<MealList>()
        {
            @Override
            public void onSuccess(MealList data)
            {
                // Each guard returns quietly, so a null reply, a code other than 200 or a missing
                // product list leaves the view untouched and getDataFail is not called.
                if (data ==null)
                {
                    return;
                }

                if (200 != data.getCode())
                {
                    return;
                }

                if (data.getProductListData() ==null)
                {
                    return;
                }

                if (homeFragmentView ==null)
                {
                    return;
                }
                homeFragmentView.showMealList(data);

            }

            @Override
            public void onError(String errMsg)
            {
                if (homeFragmentView!=null)
                {
                    // Only request failures reach the view through getDataFail; errMsg is not
                    // passed on.
                    homeFragmentView.getDataFail();
                }
            }
        });
    }

    @Override
    public void detachView()
    {
        this.homeFragmentView = null;
    }
}
