/*
 * Shows the translated document in an embedded web view and answers share and download requests
 * sent by its activity over EventBus. setFilePath must run first: it builds the download URL from
 * the entry id and stores the document name. When the view is created lazily, the fragment
 * registers on EventBus and loads the document through a viewer URL that wraps filePath. A share
 * message opens a grid sheet that passes that viewer URL to ShareTools. A download message saves
 * filePath to local storage through OkGo while a progress dialog is shown.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.fragment_word_translate.WordTranslateHistory;
import com.galrobex.yasmart.tools.umeng_share.ShareTools;
import com.galrobex.yasmart.view.fragment.LazyFragment;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明： 该Fragment用来显示译文。
 *      注意：显示译文使用的是Office的URL
 */
public class TranslationFragment extends LazyFragment {
    /**
     * Resolves to "TranslationFragment", the prefix for the event strings below and the tag on
     * download requests.
     */
    private static final String FLAG_NAME = TranslationFragment.class.getSimpleName();
    /**
     * Gives "TranslationFragmentshare_icon"; the class-name prefix keeps it apart from other
     * fragments' flags on the shared bus.
     */
    public static final String FLAG_SHARE = FLAG_NAME+"share_icon";//这个常量用来实现Fragment和其所在Activity之间的数据交互
    public static final String FLAG_DOWNLOAD = FLAG_NAME+"download_icon";//这个常量用来实现Fragment和其所在的Activity之间的数据交互


    /**
     * Shared by the viewer, share and download paths; null until setFilePath runs.
     */
    private String filePath;//用来显示Office的文件路径
    private String fileName;//文件名字，这个用来分享的时候使用
    private AgentWeb mAgentWeb;//用来显示文件
    private QMUITipDialog downLoadDialog;//下载框

    /**
     * 说明：对数据进行初始化，提前需要知道数据
     */
    public void setFilePath(WordTranslateHistory.ResultBean.ListBean intentData){
        //设置文件路径
        filePath = "https://www.translate-service.example/api/doc_trans/download/"+intentData.getId()+"/1";
        // If setFilePath has not run before the view is created, string concatenation puts the
        // text "null" into the URLs built in initViews and downLoad.
        Log.e("文档名字", intentData.getDocument());
        //设置文档名字
        fileName = intentData.getDocument();
    }


    @Override
    protected void onCreateViewLazy(final Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyViewLazy, so events are received
        // only while the view exists.
        super.onCreateViewLazy(savedInstanceState);
        //设置布局文件
        @SuppressLint("InflateParams")View container = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_full_screen, null);
        //设置当前Fragment的布局文件
        setContentView(container);
        //注册EventBus
        EventBus.getDefault().register(this);
        //初始化的时候就要调用运行WebView的方法
        initViews(container);
    }

    /**
     * 实例化WebView
     */
    private void initViews(View view){
        //使用Office的URL
        String officeURL = "https://view.officeapps.live.com/op/embed.aspx?src="+filePath;
        // The document is not loaded directly; its download URL is appended as the src parameter
        // of an external viewer page.
        Log.e("路径", officeURL);
        LinearLayout linearLayout = view.findViewById(R.id.container);
        // The web view fills the container; -1 is MATCH_PARENT for width and height.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(officeURL);

        //下面的代码是解决缩放问题
        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Wide viewport plus overview mode start the page zoomed out to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom stays enabled through the built-in controls while their on-screen buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false);
    }


    /**
     * 消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String msg) {
        //接收分享图标的按钮消息
        if (FLAG_SHARE.equals(msg)) {//分享译文
            // Every String event on the bus arrives here, so unrelated strings fall through both
            // checks.
            share();
        }
        //===========【下面的代码为下载图标事件】============
        if (FLAG_DOWNLOAD.equals(msg)) {//下载译文
            downLoad();
        }
    }

    /**
     * 说明：弹出分享面板，分享译文的链接
     */
    private void share(){
        //准备弹出分享
        new QMUIBottomSheet.BottomGridSheetBuilder(getActivity())
                .addItem(R.mipmap.icon_more_operation_share_friend, getResources().getString(R.string.wechat), 0, 0)
                .addItem(R.mipmap.icon_more_operation_share_qq, getResources().getString(R.string.qq), 1, 0)
                .addItem(R.mipmap.icon_more_operation_share_weibo, getResources().getString(R.string.sina), 2, 0)
                .addItem(R.mipmap.icon_more_operation_share_moment, getResources().getString(R.string.wxcircle), 3, 0)
                .addItem(R.mipmap.icon_more_operation_share_qzone, getResources().getString(R.string.qzone), 4, 1)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The tag is the int given as the third addItem argument (0–4), and it is
                        // passed unchanged to ShareTools.shareURL as the target index; the switch
                        // has only a default branch, so every item takes the same path.
                        dialog.dismiss();
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            default:
                                //文件数据,这里是译文的路径
                                String shareUrl = "https://view.officeapps.live.com/op/embed.aspx?src="+filePath;
                                String descriptionText = getResources().getString(R.string.share_description);
                                ShareTools.shareURL(getActivity(), tag, shareUrl, fileName,
                                        R.mipmap.ic_launcher, descriptionText);
                                break;
                        }

                    }
                })
                .build().show();
    }

    /**
     * 说明：该方法用来下载文件
     */
    private void downLoad(){
        // A fresh dialog is created on each download message; onSuccess and onError dismiss it.
        downLoadDialog = new QMUITipDialog.CustomBuilder(getContext())
                .setContent(R.layout.download_word_dialog)
                .create();
        downLoadDialog.show();
        //获取圆形的进度条,最大值，字符形式
        //百分比进度条
        final QMUIProgressBar qmuiProgressBar = downLoadDialog.findViewById(R.id.circleProgressBar);
        qmuiProgressBar.setMaxValue(100);
        qmuiProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                // With the max fixed at 100 the text equals the value, e.g. value 42 gives
                // 4200/100 = "42%".
                return value * 100/maxValue + "%";
            }
        });
        //下面的代码把文件存到指定的文件夹中
        String state = Environment.getExternalStorageState();//获取手机的保存状态，这里是外部存储空间
        //选存储路径，这里为存放文件的根目录
        String savePath;
        // Public Documents is used when external storage is mounted; otherwise a "file_folder"
        // directory under the app's internal files directory.
        if(Environment.MEDIA_MOUNTED.equals(state)){//如果是已经加载的状态
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();

        }else{//没有外部存储，比如SD卡，直接放到内部存储
            savePath = getActivity().getApplicationContext().getFilesDir().getAbsolutePath()+File.separator+"file_folder";
        }
        if(savePath==null){
            return;
        }
        //使用OkGo下载译文
        OkGo.<File>get(filePath)
                .tag(FLAG_NAME)
                .execute(new FileCallback(savePath, localFileName(fileName)) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        //离开页面后才返回的结果不再处理
                        if (!isAdded()) {
                            return;
                        }
                        //下载完成
                        downLoadDialog.dismiss();
                        //下面为SnackBar提示消息
                        SnackBarTool.show(getActivity(),getString(R.string.file_save_to)+savePath);
                    }
                    @Override
                    public void onError(Response<File> response) {
                        if (!isAdded()) {
                            return;
                        }
                        //下载失败
                        downLoadDialog.dismiss();
                        SnackBarTool.show(getActivity(), getString(R.string.operation_fail));
                    }
                    @Override
                    public void downloadProgress(Progress progress) {
                        //设置圆形进度
                        qmuiProgressBar.setProgress((int) (progress.fraction*100));
                    }
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }
                });
    }

    /**
     * 说明：取文档名字的最后一段作为本地文件名
     */
    private static String localFileName(String name) {
        // Keeps only the last path segment: "docs/a.docx" gives "a.docx"; null, "", "." and ".."
        // give null.
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    @Override
    protected void onPauseLazy() {
        // The null check covers pause and resume calls made before the lazy view has created the
        // web view.
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPauseLazy();
    }

    @Override
    protected void onResumeLazy() {
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResumeLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        // The web view is destroyed before unregistering, and both run before the parent's
        // teardown.
        if(mAgentWeb!=null){
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        //解除EventBus的注册
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }
}
