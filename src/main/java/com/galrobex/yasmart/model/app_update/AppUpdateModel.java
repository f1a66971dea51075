package com.galrobex.yasmart.model.app_update;

import com.galrobex.yasmart.entity.new_version.NewVersion;
import com.galrobex.yasmart.model.RequestResultListener;

/**
 * Model of the update check: asks the server for a version newer than the installed one.
 */
public interface AppUpdateModel {

    //检查版本更新
    void checkVersionUpdate(RequestResultListener<NewVersion> requestResultListener);
}
