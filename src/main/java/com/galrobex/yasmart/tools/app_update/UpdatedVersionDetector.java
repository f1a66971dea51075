package com.galrobex.yasmart.tools.app_update;

import android.content.Context;
import android.text.TextUtils;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.new_version.NewVersion;

/**
 * 版本检测器: the server answers data only for a version newer than the installed one, so data
 * with an APK url means "update"; otherwise the about page, where the user asked, is told the
 * app is up to date.
 */
public class UpdatedVersionDetector {

    public interface PageState {
        //有新版本,显示更新对话框
        void showUpdateDiaLog(NewVersion newVersion);

        //显示提示
        void showHint(String hint);
    }

    private Context context;
    private NewVersion newVersion;
    private PageState pageState;

    public UpdatedVersionDetector(Context context, NewVersion newVersion, PageState pageState) {
        this.context = context;
        this.newVersion = newVersion;
        this.pageState = pageState;
    }

    /**
     * @param currentPage 检查更新的来源页面
     */
    public void startCheck(String currentPage) {
        if (newVersion.getData() != null && !TextUtils.isEmpty(newVersion.getData().getUrl())) {
            pageState.showUpdateDiaLog(newVersion);
        } else if ("AboutWeActivity".equals(currentPage)) {
            pageState.showHint(context.getString(R.string.already_new_version));
        }
    }
}
