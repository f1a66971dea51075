/*
 * Login screen where the user can request a verification code, log in with phone number and code,
 * or log in with account and password. A custom layout reports these clicks through
 * LoginActivityClickListener, and the activity forwards them, together with a device id, to a
 * presenter. The presenter calls back through LoginActivityView to run the countdown, the progress
 * dialog, the hints and the final save. A successful login is cached, announced on the default
 * EventBus, and closes the page.
 */
package com.galrobex.yasmart.view.activity_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.presenter.activity_login.LoginActivityPresenter;
import com.galrobex.yasmart.presenter.activity_login.LoginActivityPresenterImp;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.string.DeviceIdUtil;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_webview.WebViewActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.LoginActivityLayout;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/******************************************************
 *
 * LoginActivity 登录页
 *
 ******************************************************/
public class LoginActivity extends YouMengSessionActivity implements LoginActivityLayout.LoginActivityClickListener, LoginActivityView {

    // 自定义布局
    @BindView(R.id.login_activity_layout)
    LoginActivityLayout loginActivityLayout;

    /**
     * Footer text, filled in initViews from two string resources placed around the current year.
     */
    @BindView(R.id.copy_text)
    AppCompatTextView copyText;

    // 加载动画
    private QMUITipDialog qmuiTipDialog;

    // 业务实例
    private LoginActivityPresenter loginActivityPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        initViews();

        // Captured for the anonymous listener, where this would refer to the listener itself.
        final Context that = this;
        // The privacy link is looked up directly instead of through ButterKnife, so it does not
        // appear in the generated binding.
        TextView textview_privacy = findViewById(R.id.privacy_textview);
        textview_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(that, WebViewActivity.class);
                // Passes the page address and a title from the use_protocol string as the "url"
                // and "title" extras.
                intent.putExtra("url","http://www.translator.example/protocol/privacy.html");
                intent.putExtra("title",getString(R.string.use_protocol));
                startActivity(intent);
            }
        });

    }

    /**
     * Ui初始化
     */
    private void initViews(){
        copyText.setText(getString(R.string.copy_front)+ StringTool.getYear()+getString(R.string.copy_after));
        loginActivityLayout.setLoginActivityClickListener(this);
        // The presenter receives this activity both as context and as its view; onDestroy detaches
        // it.
        loginActivityPresenter = new LoginActivityPresenterImp(LoginActivity.this, LoginActivity.this);
    }

    /**
     * 获取验证码
     * @param phoneNum 手机号码
     */
    @Override
    public void getVerificationCode(String phoneNum) {
        // Re-creates the presenter if it is missing, so each click path still works when initViews
        // has not set it.
        if (loginActivityPresenter == null) {
            loginActivityPresenter = new LoginActivityPresenterImp(LoginActivity.this, LoginActivity.this);
        }
        loginActivityPresenter.getVerificationCode(phoneNum);
    }

    /**
     * 启动定时器
     */
    @Override
    public void startCountDown() {
        loginActivityLayout.startCountDown();
    }

    /**
     * 显示登录动画
     */
    @Override
    public void showDiaLog() {
        // The dialog is built on the first call and reused on later ones.
        if(qmuiTipDialog == null){
            qmuiTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getResources().getString(R.string.being_login)).create();
        }
        qmuiTipDialog.show();
    }

    /**
     * 隐藏登录动画
     */
    @Override
    public void dismissDiaLog() {
        // Dismisses only a dialog that exists and is showing, so calling this before showDiaLog,
        // or twice, does nothing.
        if(qmuiTipDialog != null && qmuiTipDialog.isShowing())qmuiTipDialog.dismiss();
    }

    /**
     * 登录成功返回登录信息
     *
     * @param mobileLogin 登录对象
     */
    @Override
    public void saveLoginInformation(MobileLogin mobileLogin) {
        // Cached under "login_infor_key" for 1,296,000 seconds (fifteen days), the same lifetime
        // as the language list cache.
        ACache.get(this).put("login_infor_key",mobileLogin,15*24*60*60);
        // 登录成功后发送刷新消息
        EventBus.getDefault().post("refresh");

        // 销毁登录页面
        finish();
    }

    /**
     * 手机号码登录请求
     * @param phoneNum 手机号码
     * @param capChaCode 验证码
     */
    @Override
    public void phoneLogin(String phoneNum, String capChaCode) {
        if (loginActivityPresenter == null) {
            loginActivityPresenter = new LoginActivityPresenterImp(LoginActivity.this, LoginActivity.this);
        }

        // Both login paths send the device id, taken from the application context rather than from
        // this activity.
        String deviceId = DeviceIdUtil.getDeviceId(this.getApplicationContext());
        loginActivityPresenter.phoneLogin(phoneNum, capChaCode,deviceId);
    }

    /**
     * 账号密码登录
     *
     * @param accountNum   账号
     * @param userPassWord 密码
     */
    @Override
    public void accountLogin(String accountNum, String userPassWord) {
        if (loginActivityPresenter == null) {
            loginActivityPresenter = new LoginActivityPresenterImp(LoginActivity.this, LoginActivity.this);
        }
        String deviceId = DeviceIdUtil.getDeviceId(this.getApplicationContext());
        loginActivityPresenter.accountLogin(accountNum, userPassWord,deviceId);
    }

    /**
     * 页面提示
     *
     * @param errorMessage 提示信息
     */
    @Override
    public void pageHint(String errorMessage) {
        SnackBarTool.show(this,errorMessage);
    }

    @Override
    protected void onDestroy() {
        if(loginActivityLayout != null){
            // Stops the layout's countdown and detaches the presenter before super.onDestroy runs.
            loginActivityLayout.cancleCountDownTimer();
        }
        // A login dialog still showing would leak its window with this activity.
        dismissDiaLog();

        if (loginActivityPresenter != null){
            loginActivityPresenter.detachView();
        }
        super.onDestroy();
    }
}
