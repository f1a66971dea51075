/*
 * Callbacks through which the home screen receives a meal list or a load failure.
 */
package com.galrobex.yasmart.view.activity_main;

import com.galrobex.yasmart.entity.fragment_home.MealList;

public interface HomeFragmentView {

    /**
     * 更新餐饮界面
     */
    void showMealList(MealList mealList);

    /**
     * 获取数据失败
     */
    void getDataFail();
}
