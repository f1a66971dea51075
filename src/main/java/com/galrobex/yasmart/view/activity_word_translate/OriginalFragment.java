/*
 * Displays the /0 download of one history entry in an online document viewer inside an AgentWeb
 * WebView, and on request shares a viewer link or downloads the file. Commands arrive over
 * EventBus as plain strings: FLAG_SHARE opens a share sheet, and FLAG_DOWNLOAD starts an OkGo file
 * download with a progress dialog. setFilePath must run before the lazy view is created, since
 * initViews, share and downLoad all read filePath and fileName. EventBus registration happens in
 * onCreateViewLazy and is undone in onDestroyViewLazy, so commands reach the fragment only while
 * its view exists.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.os.Bundle;
import android.os.Environment;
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

public class OriginalFragment extends LazyFragment {

    /**
     * Each flag is this class's simple name followed by a suffix. Posters must send these exact
     * constants for the equality checks in onMessageEventMainThread to match.
     */
    public static final String FLAG_SHARE = OriginalFragment.class.getSimpleName() + "share_icon";
    public static final String FLAG_DOWNLOAD = OriginalFragment.class.getSimpleName() + "download_icon";

    private AgentWeb mAgentWeb;

    private String filePath;
    private String fileName;
    /**
     * Created anew on every downLoad call and dismissed by the download's success or error
     * callback.
     */
    private QMUITipDialog downLoadDialog;

    /**
     * Stores the raw download address (the id, then /0). The entry's document name becomes both
     * the saved file name and the share title.
     */
    public void setFilePath(WordTranslateHistory.ResultBean.ListBean listBean) {
        this.filePath = "https://www.doc-service.example/cipol/doc_api/doc_trans/download/" + listBean.getId() + "/0";
        this.fileName = listBean.getDocument();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with a null parent; its R.id.container child hosts the WebView.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_full_screen, null);
        setContentView(contentView);

        // Paired with the unregister in onDestroyViewLazy. Registering the same subscriber twice
        // without unregistering makes EventBus throw.
        EventBus.getDefault().register(this); // 注册EventBus

        initViews(contentView);
    }

    private void initViews(View view) {
        // The download address is passed as the viewer's src parameter, so the page shows the
        // rendered document rather than fetching the raw file.
        String detailsUrl = "https://view.officeapps.live.com/op/embed.aspx?src=" + filePath;

        LinearLayout linearLayout = view.findViewById(R.id.container);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(detailsUrl);

        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setSupportZoom(true);          //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //不大于屏幕缩放
        settings.setLoadWithOverviewMode(true); //设置webview推荐使用的窗口
    }

    /**
     * Runs on the main thread whichever thread posted. Every String event reaches this method, and
     * strings other than the two flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String str) {
        if (FLAG_SHARE.equals(str)) {
            share();
        }

        if (FLAG_DOWNLOAD.equals(str)) {
            downLoad();
        }
    }

    /**
     * Builds a five-item grid sheet. The third addItem argument becomes the item's tag, and the
     * fourth puts the item on the first (0) or second (1) line, so the last item sits alone on the
     * second line.
     */
    private void share() {
        new QMUIBottomSheet.BottomGridSheetBuilder(getActivity())
                .addItem(R.mipmap.icon_more_operation_share_friend, getResources().getString(R.string.wechat), 0, 0)
                .addItem(R.mipmap.icon_more_operation_share_qq, getResources().getString(R.string.qq), 1, 0)
                .addItem(R.mipmap.icon_more_operation_share_weibo, getResources().getString(R.string.sina), 2, 0)
                .addItem(R.mipmap.icon_more_operation_share_moment, getResources().getString(R.string.wxcircle), 3, 0)
                .addItem(R.mipmap.icon_more_operation_share_qzone, getResources().getString(R.string.qzone), 4, 1)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        // The tag set by addItem is 0 to 4. Every case falls through to default,
                        // so all items run the same code and only the tag passed to
                        // ShareTools.shareURL differs.
                        int tag = (int) itemView.getTag();
                        switch (tag) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            default: {
                                // The shared link is the viewer page, not the raw download, with
                                // the document name as title and the launcher icon as image.
                                String URL = "https://view.officeapps.live.com/op/embed.aspx?src=" + filePath;
                                String content = getResources().getString(R.string.share_description);
                                ShareTools.shareURL(getActivity(), tag, URL, fileName, R.mipmap.ic_launcher, content);
                            }
                            break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Shows a dialog holding a circular progress bar, picks a target folder, then fetches filePath
     * with OkGo into that folder under fileName.
     */
    private void downLoad() {
        this.downLoadDialog = new QMUITipDialog.CustomBuilder(getContext())
                .setContent(R.layout.download_word_dialog)
                .create();
        downLoadDialog.show();

        final QMUIProgressBar qmuiProgressBar = downLoadDialog.findViewById(R.id.circleProgressBar);
        // Because the maximum is 100, generateText never divides by zero. A value of 37 gives
        // 37*100/100 = 37, shown as "37%".
        qmuiProgressBar.setMaxValue(100);
        qmuiProgressBar.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                int percentage = (value * 100 / maxValue);
                return percentage + "%";
            }
        });

        // With external storage mounted, the public Documents folder is used; otherwise the file
        // goes to a file_folder directory under the app's internal files dir.
        String downloadPath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } else {
            downloadPath = getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "file_folder";
        }

        if (downloadPath == null) {
            return;
        }

        // The request is tagged with a class simple name, which OkGo can use to cancel requests by
        // tag.
        OkGo.<File>get(filePath)
                .tag(TranslationFragment.class.getSimpleName())
                .execute(new FileCallback(downloadPath, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // A reply that arrives after the user left the screen is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        downLoadDialog.dismiss();
                        // Closes the progress dialog and shows a snackbar naming the save folder.
                        SnackBarTool.show(getActivity(), getString(R.string.file_save_to) + downloadPath);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (!isAdded()) {
                            return;
                        }
                        // Closes the progress dialog and says the download failed.
                        downLoadDialog.dismiss();
                        SnackBarTool.show(getActivity(), getString(R.string.operation_fail));
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // progress.fraction runs from 0 to 1. A fraction of 0.456 becomes (int)
                        // 45.6 = 45 on the bar.
                        qmuiProgressBar.setProgress((int) (progress.fraction * 100));
                    }
                });
    }

    /**
     * The WebView pauses and resumes with the lazy fragment; the null check covers a view that was
     * never created.
     */
    @Override
    protected void onPauseLazy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPauseLazy();
    }

    @Override
    protected void onResumeLazy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResumeLazy();
    }

    /**
     * Destroys the WebView and unregisters, so later flag events no longer reach a fragment
     * without a view.
     */
    @Override
    protected void onDestroyViewLazy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

        EventBus.getDefault().unregister(this); // 取消注册EventBus

        super.onDestroyViewLazy();
    }
}
