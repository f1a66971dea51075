/*
 * Dialog that shows a new version's release notes and, once the user confirms, downloads the APK
 * with OkGo while a progress bar replaces the buttons. onClick checks install permission and then
 * storage permission, requesting each one if it is missing, before the download starts.
 * downLoadApk saves the file into an app folder; on success it closes the dialog and passes the
 * saved file to the caller's InstallApk callback. The context must be an Activity, because it is
 * cast to one for the permission checks and snack bars.
 */
package com.galrobex.yasmart.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.new_version.NewVersion;
import com.galrobex.yasmart.tools.file.FileTool;
import com.galrobex.yasmart.tools.jurisdiction.AuthorizationTool;
import com.galrobex.yasmart.tools.jurisdiction.Permission;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.view.NumberProgressBar;

import java.io.File;

/**
 * 类描述：检测到新版本后更新的对话框
 */
public class VersionUpdateDialog extends Dialog implements View.OnClickListener{
    private TextView upgrade_content_textview;//升级提示内容
    private RelativeLayout button_layout;//按钮布局
    private TextView upgradeNowTextView;//现在就升级
    private TextView nextTimeTextView;//以后再说
    private NumberProgressBar numberProgressBar;//下载进度

    /**
     * The caller implements this to install the downloaded file; it receives the path the download
     * was saved to.
     */
    public interface InstallApk{
        void installApk(File file);
    }
    private Context context;
    private NewVersion newVersion;//新版本信息
    /**
     * Used as the OkGo request tag, so the caller can cancel the download by that tag.
     */
    private String pageFlag;//页面标识
    private InstallApk installApk;

    public VersionUpdateDialog(@NonNull Context context, NewVersion newVersion, String pageFlag, InstallApk installApk) {
        super(context);
        this.context = context;
        this.pageFlag = pageFlag;
        this.newVersion = newVersion;
        this.installApk = installApk;
        // Tapping outside does not close the dialog; only a button, the back key or the end of the
        // download does.
        setCanceledOnTouchOutside(false);//点击外部不取消对话框
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_update, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//dialog 设置背景透明

        upgrade_content_textview = view.findViewById(R.id.upgrade_content_textview);//升级提示内容
        // newVersion and its data must be non-null here, because getRemark is called on them
        // directly.
        upgrade_content_textview.setText(newVersion.getData().getRemark());//升级提示

        button_layout = view.findViewById(R.id.button_layout);//按钮布局

        upgradeNowTextView = view.findViewById(R.id.upgrade_now);//现在就升级
        upgradeNowTextView.setOnClickListener(this);

        nextTimeTextView = view.findViewById(R.id.next_time);//以后再说
        nextTimeTextView.setOnClickListener(this);

        numberProgressBar = view.findViewById(R.id.progress);//下载进度
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.upgrade_now://现在就升级
                //判断是否有安装和存储权限，没有权限就提示
                if(!AuthorizationTool.isHasPermission((Activity) context, Permission.Group.REQUEST_INSTALL_PACKAGES)
                        && !AuthorizationTool.getSomeOneAuthorization((Activity) context, Permission.Group.REQUEST_INSTALL_PACKAGES)) {
                    SnackBarTool.show((Activity) context, context.getResources().getString(R.string.open_install));
                }else if(!AuthorizationTool.isHasPermission((Activity) context, Permission.Group.STORAGE)
                        && !AuthorizationTool.getSomeOneAuthorization((Activity) context, Permission.Group.STORAGE)) {
                    SnackBarTool.show((Activity) context, context.getResources().getString(R.string.open_storage));
                }else{
                    // The buttons are hidden before the download starts, so it cannot be started
                    // twice from this dialog.
                    button_layout.setVisibility(View.GONE);
                    numberProgressBar.setVisibility(View.VISIBLE);
                    //这里是你要下载的apk的url地址
                    String url = newVersion.getData().getUrl();
                    String folderPath = FileTool.getFolderOrFilePath(context, "apk_folder", false, "");
                    //这里的apk名称
                    String apkName = newVersion.getData().getUrl().substring(newVersion.getData().getUrl().lastIndexOf("/")+1);
                    downLoadApk(url,folderPath,apkName);
                }

                break;
            case R.id.next_time://以后再说
                dismiss();
                break;
        }
    }


    /**
     * 下载apk
     * @param url	下载路径
     * @param folderPath	下载文件夹
     * @param fileName	下载后保存的文件名
     */
    private void downLoadApk(String url,final String folderPath,final String fileName) {

        //通过okGo来下载文件
        OkGo.<File>get(url).tag(pageFlag)
                .execute(new FileCallback(folderPath,fileName){
                    @Override
                    public void onSuccess(Response<File> response) {
                        dismiss();//下载完成后关闭对话框
                        Log.e("哈哈","下載完成了");
                        if(installApk!=null){
                            // Rebuilds the same folder and file name given to FileCallback, so the
                            // installer gets the file that was just written.
                            installApk.installApk(new File(folderPath+"/"+fileName));
                        }
                    }

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // A max of 10000 gives hundredths of a percent: a fraction of 0.4567
                        // becomes progress 4567.
                        numberProgressBar.setMax(10000);
                        numberProgressBar.setProgress((int) (progress.fraction*10000));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // On failure the dialog closes before the snack bar is shown.
                        dismiss();
                        SnackBarTool.show((Activity) context, context.getResources().getString(R.string.download_fail));
                    }
                });

    }
}
