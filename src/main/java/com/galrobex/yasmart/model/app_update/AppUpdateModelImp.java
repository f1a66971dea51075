/*
 * Checks for an app update with one POST carrying the installed version name, then hands the
 * parsed NewVersion or the error message to the listener.
 */
package com.galrobex.yasmart.model.app_update;

import android.content.Context;

import com.galrobex.yasmart.entity.new_version.NewVersion;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.http.URLS;
import com.galrobex.yasmart.tools.string.StringTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the installed version name; the server compares it with its newest version and answers
 * data (remark, APK url) only when that one is newer.
 */
public class AppUpdateModelImp implements AppUpdateModel {
    /**
     * Kept so that each check reads the version name afresh.
     */
    private Context context;

    public AppUpdateModelImp(Context context) {
        this.context = context;
    }

    @Override
    public void checkVersionUpdate(final RequestResultListener<NewVersion> requestResultListener) {
        Map<String, String> params = new HashMap<>();
        // The name comes from StringTool.getVerName for this context and is read at call time.
        params.put("version", StringTool.getVerName(context));
        OkHttp3Utils.getInstance().post(URLS.QT_CHECK_UPDATE, params, NewVersion.class, this, new OkHttp3Utils.DataCallbackListener<NewVersion>() {
            @Override
            public void dataCallbackSuccess(NewVersion newVersion) {
                // Success does not mean an update exists, since data may be absent when the server
                // has nothing newer.
                requestResultListener.onSuccess(newVersion);
            }

            @Override
            public void dataCallbackError(String errorMsg) {
                requestResultListener.onError(errorMsg);
            }
        });
    }
}
