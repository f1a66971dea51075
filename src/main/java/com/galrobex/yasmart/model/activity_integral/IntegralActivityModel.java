package com.galrobex.yasmart.model.activity_integral;

import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;

/**
 * Model for the points screen: reads the user's points and exchanges points for quota, reporting
 * results through a RequestResultListener.
 */
public interface IntegralActivityModel {

    //获取套餐积分信息
    void showIntegraDetails(RequestResultListener requestResultListener, MobileLogin mobileLogin);

    //兑换积分
    void exchangeIntegral(RequestResultListener requestResultListener, MobileLogin mobileLogin, String exchangeNum);
}
