/*
 * Declares the integral-screen operations: loading meal details and exchanging an amount, each for
 * a given login record.
 */
package com.galrobex.yasmart.presenter.activity_integral;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.BasePresenter;

public interface IntegralActivityPresenter extends BasePresenter {

    void getUserMeal(MobileLogin mobileLogin);
    void exchangeIntegral(MobileLogin mobileLogin,String exchangeNum);
}
