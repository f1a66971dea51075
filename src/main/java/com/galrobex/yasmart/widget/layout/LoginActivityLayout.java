/*
 * Builds the login panel by inflating a layout and switching between a phone-and-code form and an
 * account-and-password form, with loginFlag recording which one is shown. Presses on the login and
 * get-code buttons read and trim the fields and hand them to a LoginActivityClickListener set by
 * the host, while the forgot-password and register links start their activities directly. The
 * get-code button stays styled as disabled until the phone field holds non-blank text. After a
 * code request the host calls startCountDown, which locks the button for sixty seconds through
 * isCountingDown and a CountDownTimer; cancleCountDownTimer stops the timer.
 */
package com.galrobex.yasmart.widget.layout;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.view.activity_forget_password.ForGetPwActivity;
import com.galrobex.yasmart.view.activity_register.RegisterActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

/**
 * 类描述:登录页的ui
 */
public class LoginActivityLayout extends LinearLayout implements View.OnClickListener {
    private TextView phoneLoginTextView,//切换手机登录的textview
            accPwTextView,//切换账号密码登录的textview
            forgetPwTextview, //忘记密码的textview
            registrationTextview;//立即注册的textview

    /**
     * Eye icon for the password field; its tag string, "show" or "dismiss", records the current
     * visibility and is flipped on each click.
     */
    private ImageView pwIcon;
    /**
     * Starts at 1, so a login press before any tab is tapped goes to accountLogin.
     */
    private int loginFlag = 1;  //1是账号密码登录，0是手机登录
    private LinearLayout phoneLoginLayont,//手机登录的layout
            accPwLayout;//账号密码登录的layout
    private QMUIRoundButton loginButton,//登录的button
            getCodeButton;//获取验证码的button

    private EditText phoneNumberEditText,//手机登录的账号
            codeEditText,//手机登录的验证码
            accountEditText,//账号密码登录的账号
            accountPwEditText;//账号密码登录的密码

    /**
     * Assigned only by the two-argument constructor, after the chained constructor returns, so the
     * three-argument constructor body cannot use it; the listeners that read it run later.
     */
    private Context context;

    /**
     * Set by startCountDown and cleared only in the timer's onFinish.
     */
    private boolean isCountingDown;//倒计时中，输入不再改变获取验证码按钮

    /**
     * Must be set before the login or get-code button is clicked, because onClick calls it without
     * a null check.
     */
    private LoginActivityClickListener loginActivityClickListener;

    public void setLoginActivityClickListener(LoginActivityClickListener loginActivityClickListener) {
        this.loginActivityClickListener = loginActivityClickListener;
    }

    /**
     * Used when inflated from XML; all view setup happens in the three-argument constructor with
     * defStyle 0, and the context is stored afterwards.
     */
    public LoginActivityLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public LoginActivityLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with a null parent, then added to this LinearLayout at full width and wrapped
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_login_top, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        phoneLoginTextView = view.findViewById(R.id.phone_login_text);
        phoneLoginTextView.setOnClickListener(this);
        accPwTextView = view.findViewById(R.id.account_pass_word_login_text);
        accPwTextView.setOnClickListener(this);
        phoneLoginLayont = view.findViewById(R.id.phone_login_layout);
        accPwLayout = view.findViewById(R.id.acc_pw_login_layout);

        forgetPwTextview = view.findViewById(R.id.forget_pw_textview);
        forgetPwTextview.setOnClickListener(this);
        registrationTextview = view.findViewById(R.id.immediate_registration_textview);
        registrationTextview.setOnClickListener(this);
        loginButton = view.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        getCodeButton = view.findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(this);
        // Starts in the same style as the blank-phone branch of the watcher (pink text, gray fill,
        // disabled), so the button is off until a phone number is typed.
        getCodeButton.setTextColor(getResources().getColor(R.color.pink));
        // The cast assumes the button background is a QMUIRoundButtonDrawable; fill and zero-width
        // stroke get the same color so no edge shows.
        QMUIRoundButtonDrawable getCodeButtonBackground = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
        getCodeButtonBackground.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        getCodeButtonBackground.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        getCodeButton.setEnabled(false);

        phoneNumberEditText = view.findViewById(R.id.phone_number_edit_text);
        codeEditText = view.findViewById(R.id.code_edit_text);
        accountEditText = view.findViewById(R.id.account_edit_text);
        accountPwEditText = view.findViewById(R.id.account_pw_edit_text);
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only a blank trimmed phone number disables get-code; any non-blank text, "1"
            // included, enables it. Typing here during a countdown leaves the button locked.
            @Override
            public void afterTextChanged(Editable s) {
                // While a countdown runs, the timer owns the button's label and disabled state, so
                // edits must not re-enable it early.
                if (isCountingDown) {
                    return;
                }
                // Reads the field rather than s and trims it, so a number made only of spaces,
                // such as "   ", counts as blank.
                if ("".equals(phoneNumberEditText.getText().toString().trim())) {
                    getCodeButton.setTextColor(getResources().getColor(R.color.pink));
                    QMUIRoundButtonDrawable getCodeButtonBackground = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
                    getCodeButtonBackground.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    getCodeButtonBackground.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
                    getCodeButton.setEnabled(false);
                } else {
                    getCodeButton.setTextColor(getResources().getColor(R.color.white));
                    QMUIRoundButtonDrawable getCodeButtonBackground = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
                    getCodeButtonBackground.setBgData(ColorStateList.valueOf(context.getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    getCodeButtonBackground.setStrokeData(0, ColorStateList.valueOf(context.getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    getCodeButton.setEnabled(true);
                }
            }
        });

        pwIcon = view.findViewById(R.id.pw_icon);
        pwIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Every click listener set in the constructor arrives here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.pw_icon:
                // Tag "show" means the text is visible, so this click masks it; any other tag
                // value, null included, switches to visible text, so the first click on an
                // untagged icon reveals the password.
                if ("show".equals(pwIcon.getTag())) {
                    pwIcon.setTag("dismiss");
                    pwIcon.setImageResource(R.mipmap.pw_dismiss);
                    accountPwEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwIcon.setTag("show");
                    pwIcon.setImageResource(R.mipmap.pw_show);
                    // HideReturnsTransformationMethod shows the characters as typed.
                    accountPwEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // The two tab cases mirror each other: show one form, hide the other, highlight the
            // chosen tab and set loginFlag to match.
            case R.id.account_pass_word_login_text:
                accPwLayout.setVisibility(VISIBLE);
                phoneLoginLayont.setVisibility(GONE);
                accPwTextView.setBackgroundColor(context.getResources().getColor(R.color.sign_in_bg));
                phoneLoginTextView.setBackgroundColor(context.getResources().getColor(R.color.fast_fragment_titlebar_bg));
                loginFlag = 1;
                break;
            case R.id.phone_login_text:
                phoneLoginLayont.setVisibility(VISIBLE);
                accPwLayout.setVisibility(GONE);
                phoneLoginTextView.setBackgroundColor(context.getResources().getColor(R.color.sign_in_bg));
                accPwTextView.setBackgroundColor(context.getResources().getColor(R.color.fast_fragment_titlebar_bg));
                loginFlag = 0;
                break;
            case R.id.login_button:
                //如果是手机登录
                if (loginFlag == 0) {
                    loginActivityClickListener.phoneLogin(phoneNumberEditText.getText().toString().trim(), codeEditText.getText().toString().trim());
                }
                //如果是账号密码登录
                if (1 == loginFlag) {
                    loginActivityClickListener.accountLogin(accountEditText.getText().toString().trim(), accountPwEditText.getText().toString().trim());
                }
                break;
            case R.id.get_code_button:
                // Reachable only while the button is enabled, that is, once the phone field is
                // non-blank or after a countdown finishes; the countdown itself starts only when
                // the host calls startCountDown.
                loginActivityClickListener.getVerificationCode(phoneNumberEditText.getText().toString().trim());
                break;
            case R.id.forget_pw_textview:
                context.startActivity(new Intent(context, ForGetPwActivity.class));
                break;
            case R.id.immediate_registration_textview:
                context.startActivity(new Intent(context, RegisterActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Sixty-second timer that ticks every second; as a field initializer it is built before the
     * constructor body runs, so it exists by the time startCountDown is called.
     */
    private CountDownTimer cdt = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows as "59s".
            int time = (int) (millisUntilFinished / 1000);
            getCodeButton.setText(time + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and active styling and clears the flag, so the phone watcher
            // controls the button again.
            isCountingDown = false;
            getCodeButton.setText(context.getResources().getString(R.string.get_code));
            QMUIRoundButtonDrawable getCodeButtonBackground = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
            getCodeButtonBackground.setBgData(ColorStateList.valueOf(context.getResources().getColor(R.color.fast_fragment_titlebar_bg)));
            getCodeButtonBackground.setStrokeData(0, ColorStateList.valueOf(context.getResources().getColor(R.color.fast_fragment_titlebar_bg)));
            getCodeButton.setEnabled(true);
        }
    };

    /**
     * Order: grey and disable the button, set isCountingDown, then start the timer, whose ticks
     * replace the label with the remaining seconds.
     */
    public void startCountDown() {
        QMUIRoundButtonDrawable getCodeButtonBackground = (QMUIRoundButtonDrawable) getCodeButton.getBackground();
        getCodeButtonBackground.setBgData(ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
        getCodeButtonBackground.setStrokeData(0, ColorStateList.valueOf(context.getResources().getColor(R.color.gray)));
        getCodeButton.setEnabled(false);
        isCountingDown = true;
        cdt.start();
    }

    /**
     * 停止验证码倒计时
     */
    public void cancleCountDownTimer() {
        // Cancel stops further ticks and onFinish is not called, so the label and isCountingDown
        // stay as they were at that moment.
        if (cdt != null) {
            cdt.cancel();
        }
    }

    //面板点击事件
    public interface LoginActivityClickListener {

        /**
         * Receives the trimmed phone number and code from the phone form.
         */
        void phoneLogin(String phoneNumber, String code);

        /**
         * Receives the trimmed account and password from the account form.
         */
        void accountLogin(String account, String password);

        /**
         * Receives the trimmed phone number when get-code is pressed; the countdown starts only on
         * a separate startCountDown call.
         */
        void getVerificationCode(String phoneNumber);
    }

}
