/*
 * Lets a logged-in user change the account email in two steps: request a verification code for the
 * new address, then submit the address, that code and the password. The get-code button looks
 * greyed and is disabled while the trimmed email is empty. After a tap it stays disabled through a
 * 60-second CountDownTimer, and the shared isCountingDown flag keeps the text watcher from
 * re-enabling it during that time. Both requests read the cached MobileLogin for user id, api key
 * and token, and open LoginActivity when no login is cached. On a "200" reply to the update, the
 * new address goes back to the caller and the screen closes.
 */
package com.galrobex.yasmart.view.activity_user_information;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.HashMap;
import java.util.Map;

public class ModifyEmailActivity extends YouMengSessionActivity implements View.OnClickListener {

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.email_edit_text)
    EditText email_edit_text;
    @BindView(R.id.code_edit_text)
    EditText code_edit_text;
    @BindView(R.id.get_code_button)
    QMUIRoundButton get_code_button;
    @BindView(R.id.pw_edit_text)
    EditText pw_edit_text;
    @BindView(R.id.confirm_button)
    QMUIRoundButton confirm_button;


    /**
     * Intent extra key: when present, its text replaces the title bar text in initViews.
     */
    public static final String TITLE = "title";

    /**
     * Set when the countdown starts and cleared only in the timer's onFinish, which the
     * failed-code path also calls directly.
     */
    private boolean isCountingDown;//倒计时中，输入不再改变获取验证码按钮

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_email);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        // initViews dereferences the bound view fields, so it must run after ButterKnife.bind has
        // filled them.
        initViews();
    }

    private void initViews() {

        returnIcon.setOnClickListener(this);
        get_code_button.setOnClickListener(this);
        confirm_button.setOnClickListener(this);


        // The email field starts empty, so the button starts in the same disabled look (pink text
        // on grey) as the watcher's empty branch.
        get_code_button.setTextColor(getResources().getColor(R.color.pink));

        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
        drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        get_code_button.setEnabled(false);

        // Only emptiness decides whether the button is enabled; the address format is checked
        // later, on click.
        email_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignoring edits mid-countdown keeps typing from re-enabling the button before the
                // 60 seconds are up.
                if (isCountingDown) {
                    return;
                }

                String email = email_edit_text.getText().toString().trim();

                // Trimming makes whitespace-only input count as empty, e.g. "  " disables the
                // button.
                if ("".equals(email)) {
                    get_code_button.setTextColor(getResources().getColor(R.color.pink));

                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    get_code_button.setEnabled(false);

                } else {
                    get_code_button.setTextColor(getResources().getColor(R.color.white));

                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    get_code_button.setEnabled(true);

                }
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra(TITLE) != null) {
                TextView title_tv = findViewById(R.id.title_tv);
                title_tv.setText(intent.getStringExtra(TITLE));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All three listeners registered in initViews arrive here and are told apart by view id.
        switch (v.getId()) {

            case R.id.return_icon:
                finish();
                break;

            case R.id.get_code_button:
                // Checked in order: empty, then StringTool.isEmail. Only an address passing both
                // reaches the cache lookup.
                final String email = email_edit_text.getText().toString().trim();

                if ("".equals(email)) {
                    SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.input_email));
                } else if (!StringTool.isEmail(email)) {
                    SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.email_error));
                } else {
                    //登录成功后获取token
                    MobileLogin loginInformation = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                    // The button is greyed and the countdown started before the request goes out,
                    // so repeated taps cannot send a second request. getEmailCode's error path
                    // undoes this.
                    if (loginInformation != null) {
                        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
                        drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                        get_code_button.setEnabled(false);

                        isCountingDown = true;
                        cdt.start();

                        getEmailCode(email, loginInformation);
                    } else {
                        // With no cached login, the login screen opens on top of this one, and the
                        // button state stays unchanged.
                        startActivity(new Intent(ModifyEmailActivity.this, LoginActivity.class));
                    }
                }
                break;
            case R.id.confirm_button:
                // The checks run in order: email empty, email format, code empty, password empty.
                // The first one that fails shows its snackbar and stops. The password is trimmed
                // too, so its leading and trailing spaces are never sent.
                final String emailETValue = email_edit_text.getText().toString().trim();
                String codeETValue = code_edit_text.getText().toString().trim();
                String pwETValue = pw_edit_text.getText().toString().trim();

                if ("".equals(emailETValue)) {
                    SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.input_email));
                } else if (!StringTool.isEmail(emailETValue)) {
                    SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.email_error));
                } else if ("".equals(codeETValue)) {
                    SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.code_hint));
                } else if ("".equals(pwETValue)) {
                    SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.password_hint));
                } else {
                    //登录成功后获取token
                    MobileLogin loginInformation = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                    if (loginInformation != null) {
                        updateEmail(emailETValue, codeETValue, pwETValue, loginInformation);
                    } else {
                        startActivity(new Intent(ModifyEmailActivity.this, LoginActivity.class));
                    }
                }

                break;
        }
    }

    /**
     * Posts user id (made a string by concatenation), api key, token, new email, code and
     * password, and parses the reply into UpdateInformationState. Success needs a non-null reply
     * whose code is exactly the string "200". The screen then returns result 1002 with the address
     * under u_email and finishes. Any other reply, or a transport error, shows modify_fail and
     * leaves the form open for correction.
     */
    private void updateEmail(final String emailETValue, String codeETValue, String pwETValue, MobileLogin loginInformation) {
        //创建参数集合
        Map<String, String> params = new HashMap<>();
        //添加参数
        params.put("user_id", "" + loginInformation.getUser_id());
        params.put("api_key", loginInformation.getApi_key());
        params.put("token", loginInformation.getToken());
        params.put("user_email", emailETValue);
        params.put("verify_code", codeETValue);
        params.put("pass_word", pwETValue);
        //发送请求
        OkHttp3Utils.getInstance().post("https://www.api-host.example/cipol/app_api/user/manage_user_email", params,
                ModifyNickNameActivity.UpdateInformationState.class, ModifyEmailActivity.this, new OkHttp3Utils.DataCallbackListener<ModifyNickNameActivity.UpdateInformationState>() {
                    @Override
                    public void dataCallbackSuccess(ModifyNickNameActivity.UpdateInformationState data) {
                        if (data != null && "200".equals(data.getCode())) {
                            Intent intent = new Intent();
                            intent.putExtra("u_email", emailETValue);
                            setResult(1002, intent);
                            ModifyEmailActivity.this.finish();
                        } else {
                            SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.modify_fail));
                        }
                    }

                    @Override
                    public void dataCallbackError(String error) {
                        SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.modify_fail));
                    }
                });

    }

    /**
     * Sends the credentials and the target address. A "200" reply needs no action because the
     * countdown keeps running, while any other reply goes through dataCallbackError(null) so both
     * failure kinds share one reset.
     */
    private void getEmailCode(String emailETValue, MobileLogin loginInformation) {
        //创建参数集合
        Map<String, String> params = new HashMap<>();
        //添加参数
        params.put("user_id", "" + loginInformation.getUser_id());
        params.put("api_key", loginInformation.getApi_key());
        params.put("token", loginInformation.getToken());
        params.put("user_email", emailETValue);
        //发送请求
        OkHttp3Utils.getInstance().post("https://www.api-host.example/cipol/app_api/user/send_email_code", params,
                ModifyNickNameActivity.UpdateInformationState.class, ModifyEmailActivity.this, new OkHttp3Utils.DataCallbackListener<ModifyNickNameActivity.UpdateInformationState>() {
                    @Override
                    public void dataCallbackSuccess(ModifyNickNameActivity.UpdateInformationState data) {
                        if (data != null && "200".equals(data.getCode())) {

                        } else {
                            //发送失败：结束倒计时并提示
                            dataCallbackError(null);
                        }
                    }

                    @Override
                    public void dataCallbackError(String error) {
                        // CountDownTimer.cancel does not call onFinish, so it is called by hand.
                        // That clears isCountingDown, restores the label and colours and enables
                        // the button, so the user can retry at once instead of waiting out the 60
                        // seconds.
                        cdt.cancel();
                        cdt.onFinish();
                        SnackBarTool.show(ModifyEmailActivity.this, getString(R.string.get_code_fail));
                    }
                });
    }

    /**
     * 60000 ms in total, with a tick about every 1000 ms. The callbacks touch get_code_button, so
     * the timer may only start after the views are bound.
     */
    private CountDownTimer cdt = new CountDownTimer(60000, 1000) {   //时间间隔 1 秒

        //会多次调用的方法
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59,600 ms left shows "59s".
            int second = (int) (millisUntilFinished / 1000);
            get_code_button.setText(second + "s");
        }

        //结束时调用的方法
        @Override
        public void onFinish() {
            // This resets to the enabled look even when the email field is empty at that moment; a
            // tap then hits the empty check in onClick.
            isCountingDown = false;
            get_code_button.setText(getResources().getString(R.string.get_code));

            QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
            drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
            drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
            get_code_button.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed screen.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

}
