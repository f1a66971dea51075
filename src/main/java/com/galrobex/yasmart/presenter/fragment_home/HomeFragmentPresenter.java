/*
 * Presenter contract for loading the meal list for a logged-in user.
 */
package com.galrobex.yasmart.presenter.fragment_home;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.BasePresenter;

public interface HomeFragmentPresenter extends BasePresenter
{

    void showMealList(MobileLogin mobileLogin);
}
