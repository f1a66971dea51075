/*
 * Runs an app version check and turns the reply into view calls. checkVersionUpdate hands the
 * model a listener; onSuccess checks the reply, then passes it, with the stored page tag, to an
 * UpdatedVersionDetector that reports back through the view's dialog and hint methods. Bad replies
 * and request errors both end in onError, which shows a failure hint. The callbacks share the view
 * and context fields, which detachView clears; after that the callbacks only log.
 */
package com.galrobex.yasmart.presenter.app_update;

import android.content.Context;
import android.util.Log;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.new_version.NewVersion;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.app_update.AppUpdateModel;
import com.galrobex.yasmart.model.app_update.AppUpdateModelImp;
import com.galrobex.yasmart.tools.app_update.UpdatedVersionDetector;
import com.galrobex.yasmart.view.app_update.VersionUpdateView;

public class AppUpdatePresenterImp implements AppUpdatePresenter
{
    /**
     * Created in the constructor from the same context and kept for the presenter's life; it
     * performs the actual request.
     */
    private AppUpdateModel appUpdateModel;
    private VersionUpdateView versionUpdateView;
    private Context context;

    //页面标识,交给检测器区分检查更新的来源页面
    private String currentPage;

    public AppUpdatePresenterImp(VersionUpdateView versionUpdateView, Context context,String currentPage)
    {
        this.versionUpdateView = versionUpdateView;
        this.context = context;
        this.currentPage =currentPage;
        Log.e("页面标识",currentPage);

        appUpdateModel = new AppUpdateModelImp(context);
    }

    @Override
    public void checkVersionUpdate()
    {
        appUpdateModel.checkVersionUpdate(new RequestResultListener<NewVersion>() {
            @Override
            public void onSuccess(NewVersion data) {
                // A missing body or missing result field is reported like a failed request.
                if (data == null || data.getResult() == null)
                {
                    // Calls the listener's own onError, so a bad reply shows the same failure hint
                    // as a network error.
                    onError(null);
                    return;
                }

                // Any result other than "success", in any letter case, counts as a failed check.
                if (!"success".equalsIgnoreCase(data.getResult()))
                {
                    onError(null);
                    return;
                }

                Log.e("检测更新","获取数据成功");

                //数据请求成功后先判断context和视图是否为空,如果为空则不执行后续代码
                if (context == null || versionUpdateView ==null)
                {
                    return;
                }

                // A new detector is built for each successful check; the anonymous PageState reads
                // versionUpdateView when it is called, not when it is built.
                UpdatedVersionDetector updatedVersionDetector = new UpdatedVersionDetector(context, data, new UpdatedVersionDetector.PageState()
                {
                    @Override
                    public void showUpdateDiaLog(NewVersion newVersion) {
                        versionUpdateView.showUpdateDiaLog(newVersion);
                    }

                    @Override
                    public void showHint(String hint) {
                        versionUpdateView.showHint(hint);
                    }
                });

                //根据页面标识区分是那个页面检查更新
                updatedVersionDetector.startCheck(currentPage);

            }

            // Failure is logged and told to a still attached view, which closes its loading tip.
            @Override
            public void onError(String errMsg)
            {
                Log.e("检测更新","获取数据失败");
                // errMsg is never read; the hint always comes from the check_version_fail string
                // resource, which needs the context.
                if (context != null && versionUpdateView != null)
                {
                    versionUpdateView.showHint(context.getString(R.string.check_version_fail));
                }
            }
        });
    }

    /**
     * Clearing both references lets late callbacks find null and skip all view work, so call it
     * when the view goes away.
     */
    @Override
    public void detachView()
    {
        this.versionUpdateView = null;
        this.context =null;
    }
}
