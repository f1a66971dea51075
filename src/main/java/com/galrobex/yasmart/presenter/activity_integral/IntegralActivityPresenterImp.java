/*
 * Forwards integral-screen requests to a model it creates itself and relays the asynchronous
 * results to the view. Meal details arrive typed and are passed on only with code 200. The
 * exchange result arrives as a raw string and is parsed here into a BaseBean before the view hears
 * of success or failure. The view reference is the only state shared with the callbacks, and
 * detachView clears it so later callbacks find null and do nothing.
 */
package com.galrobex.yasmart.presenter.activity_integral;

import com.galrobex.yasmart.entity.activity_integral.MealDetails;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.base_java_bean.BaseBean;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_integral.IntegralActivityModel;
import com.galrobex.yasmart.model.activity_integral.IntegralActivityModelImp;
import com.galrobex.yasmart.view.activity_integral.IntegralActivityView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class IntegralActivityPresenterImp implements IntegralActivityPresenter {


    private IntegralActivityModel integralActivityModel;
    private IntegralActivityView integralActivityView;

    /**
     * The model is built here rather than injected, so each presenter instance has its own.
     */
    public IntegralActivityPresenterImp(IntegralActivityView integralActivityView) {
        this.integralActivityView = integralActivityView;
        integralActivityModel = new IntegralActivityModelImp();

    }

    @Override
    public void getUserMeal(MobileLogin mobileLogin) {

        integralActivityModel.showIntegraDetails(new RequestResultListener<MealDetails>() {
            @Override
            public void onSuccess(MealDetails mealDetails) {
                // A null body or any code other than 200 is dropped without a view call:
                // getDataFail follows only a transport error in onError.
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
    public void exchangeIntegral(MobileLogin mobileLogin,String exchangeNum) {

        integralActivityModel.exchangeIntegral(new RequestResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Success is judged by the response's code field; a null or other-code response,
                // or one that is not JSON, counts as failure.
                BaseBean answer = null;
                try {
                    // Gson's syntax errors are subclasses of JsonParseException, so malformed text
                    // such as a truncated object lands in the catch instead of escaping the
                    // callback.
                    answer = new Gson().fromJson(result, BaseBean.class);
                } catch (JsonParseException e) {
                    // answer stays null
                }
                if (null != answer && 200 == answer.code) {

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
        }, mobileLogin,exchangeNum);

    }

    @Override
    public void detachView() {

        integralActivityView = null;
    }
}
