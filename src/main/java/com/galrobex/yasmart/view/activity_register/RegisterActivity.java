/*
 * Drives a registration screen: the user enters a phone number or email, requests a verification
 * code, then submits a password and code through a RegisterActivityPresenter, which reports back
 * through the RegisterActivityView callbacks implemented here. The get-code button stays disabled
 * while the account field is blank. After startCountDown it stays disabled for a sixty-second
 * countdown, then is enabled again. The presenter is created in initViews, re-created on click if
 * it is null, and detached in onDestroy, where the timer is also cancelled. ButterKnife.bind must
 * run before initViews, because the bound fields are null until then.
 */
package com.galrobex.yasmart.view.activity_register;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.presenter.activity_register.RegisterActivityPresenter;
import com.galrobex.yasmart.presenter.activity_register.RegisterActivityPresenterImp;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_webview.WebViewActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

/**
 * 注册页
 */
public class RegisterActivity extends YouMengSessionActivity implements View.OnClickListener,RegisterActivityView{

    @BindView(R.id.copy_text)
    AppCompatTextView copyText;//版权
    @BindView(R.id.login_textview)
    TextView loginTextView;//登录
    @BindView(R.id.register_button)
    QMUIRoundButton registerButton;//注册按钮
    @BindView(R.id.get_code_button)
    QMUIRoundButton getCodeButton;//获取验证码
    @BindView(R.id.phone_number_email_edit_text)
    EditText phoneNumberEmailEditText;//手机号/邮箱编辑框
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;//密码编辑框
    @BindView(R.id.code_edit_text)
    EditText codeEditText;//验证码

    /**
     * Built in initViews with this activity passed as both context and view, so presenter results
     * arrive at pageHint, startCountDown, showDiaLog, dismissDiaLog and closePage.
     */
    private RegisterActivityPresenter registerActivityPresenter;
    /**
     * Created on the first showDiaLog call and reused afterwards, so only one loading dialog
     * exists per activity.
     */
    private QMUITipDialog qmuiTipDialog;//等待提示框
    /**
     * True from startCountDown until the timer's onFinish; the text watcher leaves the button alone
     * meanwhile.
     */
    private boolean isCountingDown;//倒计时中
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to come before initViews, which uses the bound fields at once.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg),0);
        initViews();

        // Holds the activity for the anonymous listener below, where a plain this would mean the
        // listener itself.
        final RegisterActivity that = this;
        TextView privacyTextView = findViewById(R.id.privacy_textview);
        privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy page in WebViewActivity, passing its address and the title for
                // that screen as extras.
                Intent intent = new Intent(that, WebViewActivity.class);
                intent.putExtra("url","http://www.app-vendor.example/protocol/privacy.html");
                intent.putExtra("title",getString(R.string.use_protocol));
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        //1.设置版权信息
        copyText.setText(getString(R.string.copy_front)+ StringTool.getYear()+getString(R.string.copy_after));

        //2.创建业务处理层
        registerActivityPresenter = new RegisterActivityPresenterImp(this,this);

        //3.设置监听
        loginTextView.setOnClickListener(this);
        // All three clicks go to the single onClick below, which switches on the view id.
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        //4.设置获取验证码按钮为灰色状态
        getCodeButton.setTextColor(getResources().getColor(R.color.pink));
        // The background is cast to QMUIRoundButtonDrawable so its fill and stroke colours can be
        // swapped; the stroke width is 0, so only the fill shows.
        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
        drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        drawable.setStrokeData(0,ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        // Starts disabled because the account field is empty when the screen opens; the text
        // watcher below enables it once text is typed.
        getCodeButton.setEnabled(false);

        //5.文本框的监听器
        phoneNumberEmailEditText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // During the countdown the button stays disabled whatever is typed.
                if (isCountingDown) {
                    return;
                }
                // Reads the field and trims it, so a field holding only spaces counts as empty and
                // keeps the button disabled, e.g. "  " trims to "".
                if("".equals(phoneNumberEmailEditText.getText().toString().trim()))
                {
                    getCodeButton.setTextColor(getResources().getColor(R.color.pink));
                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    drawable.setStrokeData(0,ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    getCodeButton.setEnabled(false);
                }
                else
                {
                    // Any non-blank text restores the active colours and enables the button; the
                    // phone number or email format is not checked here.
                    getCodeButton.setTextColor(getResources().getColor(R.color.white));
                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    drawable.setStrokeData(0,ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    getCodeButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_textview: {
                // Closes this screen rather than starting a login screen.
                finish();
                break;
            }
            case R.id.get_code_button: {
                String phoneNumberOrEmail = phoneNumberEmailEditText.getText().toString().trim();//获取邮箱/手机号

                // Guards against a null presenter, so a click always has a presenter to call.
                if(registerActivityPresenter == null){
                    registerActivityPresenter = new RegisterActivityPresenterImp(this,this);
                }
                // Sends the trimmed account text; the countdown is not started here but only when
                // the presenter calls startCountDown.
                registerActivityPresenter.getVerificationCode(phoneNumberOrEmail);

                break;
            }
            case R.id.register_button: {
                String phoneNumberOrEmail = phoneNumberEmailEditText.getText().toString().trim();//获取邮箱/手机号
                String password = passwordEditText.getText().toString().trim();//密码
                String code = codeEditText.getText().toString().trim();//验证码
                // Always sent empty, since this screen has no invitation-code field.
                String invitationCode = "";

                if(registerActivityPresenter == null){
                    registerActivityPresenter = new RegisterActivityPresenterImp(this,this);
                }
                // The password is trimmed too, so leading or trailing spaces in it are never sent.
                registerActivityPresenter.register(phoneNumberOrEmail,password,code,invitationCode);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void pageHint(String hint) {
        // Presenter messages are shown as a snackbar on this activity.
        SnackBarTool.show(this,hint);
    }

    //线程控制定时器
    private CountDownTimer cdt = new CountDownTimer(60000, 1000)
    {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 59400 ms left shows as "59s".
            int time = (int) (millisUntilFinished / 1000);
            getCodeButton.setText(time + "s");
        }

        @Override
        public void onFinish()
        {
            // Restores the label and active colours and enables the button again, whatever the
            // account field holds by then.
            isCountingDown = false;
            getCodeButton.setText(getResources().getString(R.string.get_code));
            QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
            drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
            drawable.setStrokeData(0,ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
            getCodeButton.setEnabled(true);
        }
    };

    @Override
    public void startCountDown() {
        // Greys out and disables the button before the timer starts, so no new code can be
        // requested until onFinish runs; meanwhile onTick replaces the label with the seconds
        // left.
        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
        drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
        drawable.setStrokeData(0,ColorStateList.valueOf(getResources().getColor(R.color.gray)));
        getCodeButton.setEnabled(false);
        isCountingDown = true;
        cdt.start();
    }

    @Override
    public void showDiaLog() {
        // Built once with a loading icon and the registering message; later calls only show it
        // again.
        if(qmuiTipDialog == null){
            qmuiTipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getResources().getString(R.string.being_register))
                    .create();
        }
        qmuiTipDialog.show();
    }

    @Override
    public void dismissDiaLog() {
        // Checking both null and isShowing makes a dismiss before any show, or a repeated dismiss,
        // do nothing.
        if(qmuiTipDialog != null && qmuiTipDialog.isShowing()){
            qmuiTipDialog.dismiss();
        }
    }

    @Override
    public void closePage() {
        // Shows the success message, then finishes the activity.
        SnackBarTool.show(this,getString(R.string.register_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached from this view, and cancelling the timer stops onTick and
        // onFinish from touching the button after the screen is gone.
        if (registerActivityPresenter != null) {
            registerActivityPresenter.detachView();
        }
        if (cdt != null){
            cdt.cancel();
        }
    }
}
