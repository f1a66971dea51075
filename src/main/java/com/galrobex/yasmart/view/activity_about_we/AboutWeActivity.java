package com.galrobex.yasmart.view.activity_about_we;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.new_version.NewVersion;
import com.galrobex.yasmart.presenter.app_update.AppUpdatePresenter;
import com.galrobex.yasmart.presenter.app_update.AppUpdatePresenterImp;
import com.galrobex.yasmart.tools.app_update.UpdateProvider;
import com.galrobex.yasmart.tools.jurisdiction.AuthorizationTool;
import com.galrobex.yasmart.tools.jurisdiction.Permission;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_webview.WebViewActivity;
import com.galrobex.yasmart.view.app_update.VersionUpdateView;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.dialog.VersionUpdateDialog;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;

public class AboutWeActivity extends YouMengSessionActivity implements View.OnClickListener, VersionUpdateView {
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.phone_number_tv)
    TextView phone_number_tv;
    @BindView(R.id.url_tv)
    TextView url_tv;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.introduce_layout)
    RelativeLayout introduce_layout;
    @BindView(R.id.use_agreement_layout)
    RelativeLayout use_agreement_layout;
    @BindView(R.id.update_layout)
    RelativeLayout update_layout;
    @BindView(R.id.versiton_name_tv)
    TextView versionNameTv;
    /**
     * Null until the first tap on the update row, which is why onDestroy checks it before
     * detaching.
     */
    private AppUpdatePresenter appUpdatePresenter;
    /**
     * Loading tip built once in initViews and shared by the update tap, which shows it, and the
     * two presenter callbacks, which dismiss it.
     */
    private QMUITipDialog qmuiTipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_we);
        // Must come after setContentView, since the binding looks the views up in the window's
        // decor view; otherwise initViews would meet null fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    //初始化界面
    private void initViews() {
        copyTv.setText(getString(R.string.copy_front) + StringTool.getYear() + " " + getString(R.string.copy_after_about_we));
        // Prefixes the version name with V, so 1.2.0 shows as V1.2.0.
        versionNameTv.setText("V" + StringTool.getVerName(this));
        returnIcon.setOnClickListener(this);
        url_tv.setOnClickListener(this);
        introduce_layout.setOnClickListener(this);
        use_agreement_layout.setOnClickListener(this);
        update_layout.setOnClickListener(this);
        phone_number_tv.setOnClickListener(this);
        // Built here but shown only when the update row is tapped.
        qmuiTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.check_new_version)).create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.url_tv:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://" + url_tv.getText().toString().trim());
                intent.putExtra("title", getString(R.string.product_url));
                startActivity(intent);
                break;
            case R.id.introduce_layout:
                Intent introductionIntent = new Intent(this, ProductIntroductionActivity.class);
                startActivity(introductionIntent);
                break;
            case R.id.use_agreement_layout:
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent.putExtra("url", "http://www.translator-app.example/protocol/privacy.html");
                agreementIntent.putExtra("title", getString(R.string.use_protocol));
                startActivity(agreementIntent);
                break;
            case R.id.update_layout:
                if (qmuiTipDialog != null) {
                    qmuiTipDialog.show();
                }
                // Passes this activity as both context and view, plus the simple class name; the
                // result comes back later through showUpdateDiaLog or showHint.
                appUpdatePresenter = new AppUpdatePresenterImp(this, this, AboutWeActivity.class.getSimpleName());
                appUpdatePresenter.checkVersionUpdate();
                break;
            case R.id.phone_number_tv:

                //判断手机拨号权限
                if (!AuthorizationTool.isHasPermission(this, Permission.Group.CALL_PHONE)) {
                    // Asks for the call permission when it is missing; if this returns false the
                    // tap ends here without the dialog.
                    if(!AuthorizationTool.getSomeOneAuthorization(this, Permission.Group.CALL_PHONE)){
                        return;
                    }
                }
                // Reached only when the permission is already held or the request call returned
                // true.
                callPhone();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the user to confirm before opening the dialer; cancel only dismisses, and confirm
     * dismisses and then sends the dial intent.
     */
    private void callPhone(){

        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.determine_call_phone))
                .addAction(getString(R.string.cancle), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }

                })
                .addAction(getString(R.string.determine), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Builds a tel: URI from the trimmed label text, so spaces around the
                        // number are dropped.
                        Uri uri = Uri.parse("tel:" + phone_number_tv.getText().toString().trim());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    /**
     * Presenter callback for when a newer version exists: it closes the loading tip and opens
     * VersionUpdateDialog, whose InstallApk callback hands the downloaded file to the system
     * installer.
     */
    @Override
    public void showUpdateDiaLog(NewVersion newVersion) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        VersionUpdateDialog updateDialog = new VersionUpdateDialog(this, newVersion,
                AboutWeActivity.class.getSimpleName(), new VersionUpdateDialog.InstallApk() {
            @Override
            public void installApk(File apk) {
                // A missing file ends the install without any message.
                if (!apk.exists()) {
                    return;
                }
                //通过Intent安装APK文件
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                } else {
                    // The authority string must match the one the provider is declared under, or
                    // no URI can be produced for the file.
                    Uri apkUri = UpdateProvider.getUriForFile(AboutWeActivity.this, "com.galrobex.yasmart.UpdateProvider", apk);
                    //Granting Temporary Permissions to a URI
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                }
                startActivity(intent);
            }
        });
        updateDialog.show();
    }

    /**
     * Presenter callback for plain messages: it closes the loading tip and shows the text in a
     * snackbar.
     */
    @Override
    public void showHint(String message) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        SnackBarTool.show(this, message);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter made by the last update tap; the null check covers screens where
        // the update row was never tapped.
        if (appUpdatePresenter != null) {
            appUpdatePresenter.detachView();
        }
        super.onDestroy();
    }

}
