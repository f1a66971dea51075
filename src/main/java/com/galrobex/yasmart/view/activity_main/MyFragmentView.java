/*
 * Callbacks through which the personal page receives user information, a sign-in result or a
 * failure message.
 */
package com.galrobex.yasmart.view.activity_main;

import com.galrobex.yasmart.entity.fragment_my.UserInformation;

public interface MyFragmentView {
    /**
     * 更新界面相应的数据
     */
    void updateUI(UserInformation userInformation);

    /**
     * 签到状态
     */
    void signInState(String state);

    /**
     * 获取数据失败
     */
    void getDataFail(String message);
}
