package com.galrobex.yasmart.view.activity_forget_password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.presenter.activity_forget_pw.ForGetPwActivityPresenter;
import com.galrobex.yasmart.presenter.activity_forget_pw.ForGetPwActivityPresenterImp;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/*****************************************************
 *
 * ForGetPwActivity 找回密码页
 *
 ****************************************************/
public class ForGetPwActivity extends YouMengSessionActivity implements View.OnClickListener, ForGetPwActivityView {

    private EditText accountEditText;//手机号/邮箱
    private EditText codeEditText;//验证码
    private EditText newPwEditText;//新密码
    private EditText confirmPwEditText;//确认密码
    private QMUIRoundButton getCodeButton;//获取验证码

    private ForGetPwActivityPresenter forGetPwActivityPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pw);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        accountEditText = findViewById(R.id.phone_number_email_edit_text);
        codeEditText = findViewById(R.id.code_edit_text);
        newPwEditText = findViewById(R.id.new_pw_edit_text);
        confirmPwEditText = findViewById(R.id.confirm_pw_edit_text);
        getCodeButton = findViewById(R.id.get_code_button);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.confirm_button).setOnClickListener(this);
        findViewById(R.id.return_icon).setOnClickListener(this);

        forGetPwActivityPresenter = new ForGetPwActivityPresenterImp(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.get_code_button:
                //先检查帐号是否存在，存在再获取验证码
                forGetPwActivityPresenter.checkPhoneOrEmail(accountEditText.getText().toString().trim());
                break;
            case R.id.confirm_button:
                forGetPwActivityPresenter.checkVerificationCode(accountEditText.getText().toString().trim(),
                        codeEditText.getText().toString().trim(), newPwEditText.getText().toString().trim(),
                        confirmPwEditText.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void pageHint(String hint) {
        SnackBarTool.show(this, hint);
    }

    @Override
    public void getVerificationCode() {
        forGetPwActivityPresenter.getVerificationCode(accountEditText.getText().toString().trim());
    }

    //验证码倒计时
    private CountDownTimer cdt = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText((int) (millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            getCodeButton.setText(getString(R.string.get_code));
            getCodeButton.setEnabled(true);
        }
    };

    @Override
    public void startCountDown() {
        getCodeButton.setEnabled(false);
        cdt.start();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cdt.cancel();
        forGetPwActivityPresenter.detachView();
    }
}
