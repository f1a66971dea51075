/*
 * Lets a logged-in user change their phone number by entering a new number, requesting a
 * verification code, and confirming with that code and their password. The get-code button stays
 * gray and disabled while the number field is blank. After a request, the button is locked while
 * the 60-second countdown cdt shows the remaining seconds, and onFinish unlocks it; a failed
 * request shows get_code_fail and unlocks it at once. Both requests read the cached MobileLogin
 * under "login_infor_key" for user_id, api_key and token; if none is cached, LoginActivity is
 * started instead. A "200" reply to the update hands the new number back through setResult and
 * closes the screen; any other reply shows modify_fail.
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

/**
 * 用户中心-修改手机号
 */
public class ModifyPhoneNumberActivity extends YouMengSessionActivity implements View.OnClickListener {
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.phone_number_edit_text)
    EditText phone_number_edit_text;
    @BindView(R.id.code_edit_text)
    EditText code_edit_text;
    /**
     * Its enabled state and colors are switched from three places: initViews, the number field's
     * watcher and cdt.
     */
    @BindView(R.id.get_code_button)
    QMUIRoundButton get_code_button;
    @BindView(R.id.pw_edit_text)
    EditText pw_edit_text;
    @BindView(R.id.confirm_button)
    QMUIRoundButton confirm_button;
    /**
     * True from the get-code click until cdt's onFinish; the number field's watcher leaves the
     * button alone meanwhile.
     */
    private boolean isCountingDown;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number);
        // bind must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout; initViews dereferences them.
        ButterKnife.bind(this);

        // StatusBarUtil's third argument is the status bar alpha; 0 gives the plain title bar
        // color with no extra darkening.
        StatusBarUtil.setColor(ModifyPhoneNumberActivity.this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        initViews();

    }

    /**
     * Routes all three buttons to onClick and starts the get-code button in its disabled look,
     * matching the empty number field.
     */
    private void initViews() {
        returnIcon.setOnClickListener(this);
        get_code_button.setOnClickListener(this);
        confirm_button.setOnClickListener(this);

        get_code_button.setTextColor(getResources().getColor(R.color.pink));
        // Colors are changed on the button's QMUIRoundButtonDrawable, so this cast holds only
        // while the background is that drawable type.
        QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
        drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));

        // A stroke of width 0 in the fill color leaves no visible border.
        drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        get_code_button.setEnabled(false);


        phone_number_edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit but only tests for blank text after trimming: "   " disables
            // the button, while any non-blank text enables it, even a malformed number that
            // onClick later rejects. During the countdown the button stays locked.
            @Override
            public void afterTextChanged(Editable s) {
                if (isCountingDown) {
                    return;
                }
                if ("".equals(phone_number_edit_text.getText().toString().trim())) {
                    get_code_button.setTextColor(getResources().getColor(R.color.pink));
                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));

                    drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    get_code_button.setEnabled(false);

                } else {
                    // Active look of white text on the title bar color; onFinish restores the same
                    // colors.
                    get_code_button.setTextColor(getResources().getColor(R.color.white));
                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));

                    drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));

                    get_code_button.setEnabled(true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id, because all three buttons share this listener from initViews.
        switch (v.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.get_code_button:
                //获取验证码
                String ph = phone_number_edit_text.getText().toString().trim();
                // Checks run in order (empty, then StringTool.isMobile, then the cached login),
                // and the first failure shows its message and stops.
                if ("".equals(ph)) {
                    SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.phone_number_hint));
                } else {
                    if (!StringTool.isMobile(ph)) {
                        SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.ph_error));
                    } else {
                        MobileLogin mobileLogin = (MobileLogin) ACache.get(ModifyPhoneNumberActivity.this).getAsObject("login_infor_key");
                        // With no cached login the user is sent to LoginActivity, and no request
                        // is made and no countdown started.
                        if (mobileLogin == null) {
                            Intent login_intent = new Intent(ModifyPhoneNumberActivity.this, LoginActivity.class);
                            startActivity(login_intent);
                        } else {
                            // The button is grayed and disabled before the request goes out; cdt
                            // then shows the remaining seconds on it until onFinish.
                            QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) get_code_button.getBackground();
                            drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray)));

                            drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                            get_code_button.setEnabled(false);
                            isCountingDown = true;
                            cdt.start();
                            getCode(ph, mobileLogin);
                        }
                    }
                }
                break;
            case R.id.confirm_button:

                // All three inputs are trimmed, so whitespace alone counts as empty and
                // surrounding spaces are never sent.
                String phoneNumberET_value = phone_number_edit_text.getText().toString().trim();
                String codeET_value = code_edit_text.getText().toString().trim();
                String passwordET_value = pw_edit_text.getText().toString().trim();

                // Validation order: number empty, number format, code empty, password empty. The
                // first failure shows its hint and nothing is sent. Code and password are checked
                // only for presence.
                if ("".equals(phoneNumberET_value)) {
                    SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.phone_number_hint));
                } else {
                    if (!StringTool.isMobile(phoneNumberET_value)) {
                        SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.ph_error));
                    } else {
                        if ("".equals(codeET_value)) {
                            SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.code_hint));
                        } else {
                            if ("".equals(passwordET_value)) {
                                SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.password_hint));
                            } else {

                                MobileLogin mobileLogin = (MobileLogin) ACache.get(ModifyPhoneNumberActivity.this).getAsObject("login_infor_key");
                                if (mobileLogin == null) {
                                    Intent login_intent = new Intent(ModifyPhoneNumberActivity.this, LoginActivity.class);
                                    startActivity(login_intent);
                                } else {
                                    // The outcome arrives later through updatePhoneNumber's
                                    // callback.
                                    updatePhoneNumber(phoneNumberET_value, codeET_value, passwordET_value, mobileLogin);

                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Sends the cached credentials with the new number, code and password as a string map and
     * parses the reply as ModifyNickNameActivity.UpdateInformationState. phoneNumberET_value is
     * final because the callback returns it to the caller.
     */
    private void updatePhoneNumber(final String phoneNumberET_value, String codeET_value, String passwordET_value, MobileLogin mobileLogin) {
        Map<String, String> params = new HashMap<>();
        // Concatenating "" turns the user id into the string the map requires.
        params.put("user_id", mobileLogin.getUser_id() + "");
        params.put("api_key", mobileLogin.getApi_key());
        params.put("token", mobileLogin.getToken());
        params.put("user_phone", phoneNumberET_value);
        params.put("verify_code", codeET_value);
        params.put("pass_word", passwordET_value);

        OkHttp3Utils.getInstance().post("https://www.translate-app.example/cipol/doc_api/user/manage_user_phone", params, ModifyNickNameActivity.UpdateInformationState.class, ModifyPhoneNumberActivity.this, new OkHttp3Utils.DataCallbackListener<ModifyNickNameActivity.UpdateInformationState>() {
            @Override
            public void dataCallbackSuccess(ModifyNickNameActivity.UpdateInformationState dataObject) {
                // Only a non-null reply whose code is "200" finishes the screen; any other code
                // leaves it open with the modify_fail message.
                if (dataObject != null) {
                    String code = dataObject.getCode();
                    if ("200".equals(code)) {
                        Intent data = new Intent();
                        data.putExtra("u_phone_number", phoneNumberET_value);
                        // Result 1001 with the extra "u_phone_number" passes the new number back
                        // to the activity that started this one.
                        setResult(1001, data);
                        finish();
                        return;
                    }
                }
                SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.modify_fail));
            }

            @Override
            public void dataCallbackError(String error) {
                // The entered values stay in place, so the user can retry after the modify_fail
                // message.
                SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.modify_fail));
            }
        });
    }


    /**
     * Asks the server to send a verification code to ph, using the same credential fields as
     * updatePhoneNumber. The button lock is handled by onClick and cdt; a failed request ends the
     * countdown and shows get_code_fail.
     */
    private void getCode(String ph, MobileLogin mobileLogin) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mobileLogin.getUser_id() + "");
        params.put("api_key", mobileLogin.getApi_key());
        params.put("token", mobileLogin.getToken());
        params.put("user_phone", ph);

        OkHttp3Utils.getInstance().post("https://www.translate-app.example/cipol/doc_api/user/send_phone_code", params, ModifyNickNameActivity.UpdateInformationState.class, ModifyPhoneNumberActivity.this, new OkHttp3Utils.DataCallbackListener<ModifyNickNameActivity.UpdateInformationState>() {
            @Override
            public void dataCallbackSuccess(ModifyNickNameActivity.UpdateInformationState dataObject) {
                if (dataObject != null) {
                    String code = dataObject.getCode();
                    if ("200".equals(code)) {
                        return;
                    }

                }
                dataCallbackError(null);
            }

            @Override
            public void dataCallbackError(String error) {
                cdt.cancel();
                cdt.onFinish();
                SnackBarTool.show(ModifyPhoneNumberActivity.this, getString(R.string.get_code_fail));
            }
        });
    }

    /**
     * Counts down 60,000 ms in 1,000 ms steps. It is created with the activity but only started
     * from the get-code click.
     */
    private CountDownTimer cdt = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division floors the remaining time; for example, 59,400 ms becomes 59, shown
            // as "59s".
            int second = (int) (millisUntilFinished / 1000);
            get_code_button.setText(second + "s");
        }

        @Override
        public void onFinish() {
            // Restores the get_code label and the active colors and re-enables the button so
            // another code can be requested.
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
        // Cancelling stops pending ticks, which would otherwise keep writing to the button after
        // the activity is gone.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

}
