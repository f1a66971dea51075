package com.galrobex.yasmart.presenter.activity_integral;

import com.galrobex.yasmart.entity.activity_integral.MealDetails;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_integral.IntegralActivityModel;
import com.galrobex.yasmart.model.activity_integral.IntegralActivityModelImp;
import com.galrobex.yasmart.view.activity_integral.IntegralActivityView;

/**
 * Forwards model results to the view; every callback checks the view for null because detachView
 * can clear it before a request returns.
 */
public class IntegralActivityPresenterImp implements IntegralActivityPresenter {


    private IntegralActivityModel integralActivityModel;
    private IntegralActivityView integralActivityView;

    public IntegralActivityPresenterImp(IntegralActivityView integralActivityView) {
        this.integralActivityView = integralActivityView;
        integralActivityModel = new IntegralActivityModelImp();

    }

    @Override
    public void getUserMeal(MobileLogin mobileLogin) {

        // The view is updated only when a non-null result carries code 200; any other code is
        // dropped without telling the view.
        integralActivityModel.showIntegraDetails(new RequestResultListener<MealDetails>() {
            @Override
            public void onSuccess(MealDetails mealDetails) {
                if (null != integralActivityView && null != mealDetails) {
                    if (200 == mealDetails.getCode()) {
                        if (null != integralActivityView)
                            integralActivityView.showMealDetails(mealDetails);
                    }
                }

            }

            @Override
            public void onError(String error) {
                if (null != integralActivityView)
                    integralActivityView.getDataFail();
            }
        }, mobileLogin);
    }

    @Override
    public void exchangeIntegral(MobileLogin mobileLogin,String integralValue) {

        integralActivityModel.exchangeIntegral(new RequestResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Success is judged by the substring "200" anywhere in the raw response, so any
                // body containing those digits counts as success; a null result would throw here.
                if (result.contains("200")) {

                    if (null != integralActivityView)
                        integralActivityView.exchangeSuccess();
                } else {
                    if (null != integralActivityView)
                        integralActivityView.exchangeFail();
                }

            }

            @Override
            public void onError(String error) {
                if (null != integralActivityView)
                    integralActivityView.exchangeFail();

            }
        }, mobileLogin,integralValue);

    }

    @Override
    public void detachView() {

        // Clearing the view makes late callbacks no-ops, but the requests themselves keep running.
        integralActivityView = null;
    }
}
