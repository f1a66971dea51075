/*
 * Presenter contract for starting a check for a newer app version.
 */
package com.galrobex.yasmart.presenter.app_update;

import com.galrobex.yasmart.presenter.BasePresenter;

public interface AppUpdatePresenter extends BasePresenter
{
    /**
     * 检查版本更新
     */
    void checkVersionUpdate();
}
