/*
 * Shows progress while a document is uploaded for translation, then lets the user confirm or
 * cancel the translation. onCreate binds the views and calls initViews, which shows a loading
 * dialog and sets up a two-step indicator. If a cached login exists, initViews also creates the
 * presenter and starts postFile with the source code, target code and file path from the launching
 * intent. The presenter reports back through the BeingTranslateActivityView callbacks:
 * postFileSuccess stores the returned file id and fills in the usage figures, and postFileFail
 * shows the message. The continue button passes that stored id to beingTranslate; before a
 * successful upload it is still null and the tap is ignored.
 */
package com.galrobex.yasmart.view.activity_being_translate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyachi.stepview.VerticalStepView;
import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_being_translate.MarginResult;
import com.galrobex.yasmart.entity.activity_being_translate.PostFile;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.activity_being_translate.BeingTranslateActivityPresenter;
import com.galrobex.yasmart.presenter.activity_being_translate.BeingTranslateActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_word_translate.TranslateDetailsActivity_NoBottomView;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeingTranslateActivity extends YouMengSessionActivity implements BeingTranslateActivityView {
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.step_view)
    VerticalStepView verticalStepView;
    @BindView(R.id.statistics_layout)
    LinearLayout statistics_layout;
    @BindView(R.id.word_character_tv)
    TextView word_character_tv;
    @BindView(R.id.current_flow_tv)
    TextView current_flow_tv;
    @BindView(R.id.surplus_flow_tv)
    TextView surplus_flow_tv;
    @BindView(R.id.cancle_button)
    QMUIRoundButton cancle_button;
    @BindView(R.id.continue_button)
    QMUIRoundButton continue_button;
    /**
     * Loading dialog shown from initViews onward; every callback except translateFinish dismisses
     * it, and so does the no-login branch of initViews.
     */
    private QMUITipDialog qmuiTipDialog;
    /**
     * Created only after a cached login is found and otherwise stays null, which the continue
     * handler and onDestroy both check for.
     */
    private BeingTranslateActivityPresenter beingTranslateActivityPresenter;
    /**
     * Set from the upload result in postFileSuccess and handed to the presenter when the user
     * continues.
     */
    private String fileId;
    /**
     * Intent extra keys a caller fills: source code, target code and the local path of the file to
     * upload.
     */
    public static final String S_CODE_KEY = "s_key";
    public static final String T_CODE_KEY = "t_key";
    public static final String FILE_PATH = "file_path";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_being_translate);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    private void initViews() {
        returnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a presenter there was no login when the screen opened and nothing was
                // uploaded; without a file id the upload is still running or failed. Either way
                // the tap is ignored.
                if (null == beingTranslateActivityPresenter || null == fileId) {
                    return;
                }
                // The login is read from the cache again rather than reused, so a login cleared
                // since the screen opened sends the user to LoginActivity instead of starting the
                // translation.
                MobileLogin mobileLogin = (MobileLogin) ACache.get(BeingTranslateActivity.this).getAsObject("login_infor_key");
                if (null == mobileLogin) {
                    startActivity(new Intent(BeingTranslateActivity.this, LoginActivity.class));
                    return;
                }
                // The outcome of beingTranslate is not awaited; the event is posted and this
                // screen finishes right away.
                beingTranslateActivityPresenter.beingTranslate(fileId, mobileLogin);
                //通过EvenBus发送消息
                EventBus.getDefault().post("close_page");
                finish();
            }
        });

        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.being_translate))
                .create();
        // Shown before the login check; the early return below dismisses it again.
        qmuiTipDialog.show();
        List<String> stepsBeanList = new ArrayList<>();
        stepsBeanList.add(getString(R.string.post_file));
        stepsBeanList.add(getString(R.string.post_finished));
        // Two labelled steps with the indicator at position 1 while uploading; postFileSuccess
        // moves it to 2.
        verticalStepView
                .setStepsViewIndicatorComplectingPosition(1)
                .setStepViewTexts(stepsBeanList)
                .setTextSize(12)
                .setLinePaddingProportion(0.85f)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.fast_fragment_titlebar_bg))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.gray))
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.fast_fragment_titlebar_bg))
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.gray))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.mipmap.complted_icon))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.mipmap.default_icon))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.mipmap.attention))
                .reverseDraw(false);
        MobileLogin mobileLogin = (MobileLogin) ACache.get(BeingTranslateActivity.this).getAsObject("login_infor_key");
        // With no cached login the presenter is never created and no upload starts; the loading
        // dialog is closed and the user is sent to log in while this screen stays open.
        if (null == mobileLogin) {
            qmuiTipDialog.dismiss();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        beingTranslateActivityPresenter = new BeingTranslateActivityPresenterImp(this);
        Intent intent = getIntent();
        String sCode = intent.getStringExtra(S_CODE_KEY);
        String tCode = intent.getStringExtra(T_CODE_KEY);
        // The same FILE_PATH extra is later passed on by downLoadFileSuccess as the original-file
        // path.
        beingTranslateActivityPresenter.postFile(sCode, tCode, getIntent().getStringExtra(FILE_PATH), mobileLogin);
    }

    @Override
    public void postFileSuccess(MarginResult marginResult) {
        qmuiTipDialog.dismiss();
        verticalStepView.setStepsViewIndicatorComplectingPosition(2);
        // Keeps the server's id for this upload; the continue button hands it to beingTranslate.
        fileId = marginResult.getResult().getId();
        updateUI(marginResult);
    }

    private void updateUI(MarginResult marginResult) {
        statistics_layout.setVisibility(View.VISIBLE);
        word_character_tv.setText(getString(R.string.translate_text_count) +
                marginResult.getResult().getConsume());
        current_flow_tv.setText(getString(R.string.current_flow) +
                marginResult.getResult().getMargin());
        // Margin arrives as a string and consume as a number, so the margin is parsed first:
        // margin "5000" with consume 1200 shows 3800 remaining. A margin that is not a plain
        // integer makes parseInt throw NumberFormatException.
        int surplus = Integer.parseInt(marginResult.getResult().getMargin()) - marginResult.getResult().getConsume();
        surplus_flow_tv.setText(getString(R.string.surplus_flow) + surplus);
    }

    @Override
    public void postFileFail(String msg) {
        qmuiTipDialog.dismiss();
        SnackBarTool.show(this, msg);
        // Only an exact match with this fixed message also opens LoginActivity; any other failure
        // just shows the snackbar.
        if ("登录信息已失效!请重新登录".equals(msg)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Opens the detail screen with the translated file path and the original path taken from this
     * screen's launch intent.
     */
    @Override
    public void downLoadFileSuccess(String filePath) {
        qmuiTipDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("tr_file_path", filePath);
        intent.putExtra("or_file_path", getIntent().getStringExtra(FILE_PATH));
        intent.setClass(this, TranslateDetailsActivity_NoBottomView.class);
        startActivity(intent);
    }

    @Override
    public void translateFinish(PostFile postFile) {

    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter on destroy; skipped when no login meant the
        // presenter was never created.
        if (null != beingTranslateActivityPresenter) {
            beingTranslateActivityPresenter.detachView();
        }
        super.onDestroy();
    }
}
