/*
 * Callbacks a presenter uses to return load and exchange results to the points screen.
 */
package com.galrobex.yasmart.view.activity_integral;

import com.galrobex.yasmart.entity.activity_integral.MealDetails;

public interface IntegralActivityView {
    void showMealDetails(MealDetails mealDetails);
    void exchangeSuccess();
    void exchangeFail();
    void getDataFail();
}
