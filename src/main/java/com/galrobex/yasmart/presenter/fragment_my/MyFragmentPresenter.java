/*
 * Presenter contract for loading the user's profile and for the sign-in request.
 */
package com.galrobex.yasmart.presenter.fragment_my;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.BasePresenter;

public interface MyFragmentPresenter extends BasePresenter
{
    void getUserInformation(MobileLogin mobileLogin);

    void signIn(MobileLogin mobileLogin);
}
