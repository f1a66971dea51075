/*
 * Validates registration input and, when it passes, asks the model to send a verification code or
 * create the account, reporting outcomes as text hints on the view. Each public method first
 * checks the network, then the input in a fixed order, and stops at the first failed check with a
 * hint from a string resource, so no request is sent for rejected input. Listeners forward the
 * server's message to the view and, for registration, also dismiss the progress dialog and may
 * close the page. detachView drops both the view and the context.
 */
package com.galrobex.yasmart.presenter.activity_register;

import android.content.Context;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileCode;
import com.galrobex.yasmart.entity.activity_register.RegisterInformation;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_register.RegisterActivityModel;
import com.galrobex.yasmart.model.activity_register.RegisterActivityModelImp;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_register.RegisterActivityView;

public class RegisterActivityPresenterImp implements RegisterActivityPresenter {

    private RegisterActivityModel registerActivityModel;
    private RegisterActivityView registerActivityView;
    /**
     * Used both for the network check and to load hint strings; cleared by detachView.
     */
    private Context context;

    public RegisterActivityPresenterImp(RegisterActivityView registerActivityView,
                                        Context context) {
        this.context = context;
        this.registerActivityView = registerActivityView;
        registerActivityModel = new RegisterActivityModelImp();
    }

    /**
     * 获取验证码
     */
    @Override
    public void getVerificationCode(String phoneOrEmail) {
        // The network is checked before the input, so an empty field while offline still shows the
        // connect hint.
        if (!NetDetector.isNetworkConnected(context)) {
            registerActivityView.pageHint(context.getString(R.string.connect_net));
        } else {
            if (null == phoneOrEmail || "".equals(phoneOrEmail)) {
                registerActivityView.pageHint(context.getString(R.string.input_phone_number_or_email));
            } else {
                // The input must pass the mobile or the email check; anything else gets the
                // phone-or-email error hint and no countdown.
                if (StringTool.isMobile(phoneOrEmail) ||
                        StringTool.isEmail(phoneOrEmail)) {
                    // The countdown starts as soon as the format passes, before the request is
                    // sent and whatever its outcome.
                    registerActivityView.startCountDown();
                    // 手机获取验证码
                    if (StringTool.isMobile(phoneOrEmail)) {
                        // Sent only when the mobile check accepts the input; the email request
                        // below has its own check, and both listeners show the server message on
                        // success or the error text on failure.
                        registerActivityModel.getVerificationCode
                                (phoneOrEmail, new RequestResultListener<MobileCode>() {
                                    @Override
                                    public void onSuccess(MobileCode mobileCode) {
                                        // A reply that is null or has no message shows nothing.
                                        if (null != registerActivityView && null != mobileCode
                                                && null != mobileCode.getMessage()) {
                                            registerActivityView.pageHint(mobileCode.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(String message) {
                                        if (null != registerActivityView) {
                                            registerActivityView.pageHint(message);
                                        }
                                    }
                                });

                    }
                    // 邮箱获取验证码
                    if (StringTool.isEmail(phoneOrEmail)) {
                        registerActivityModel.getEmailVerificationCode
                                (phoneOrEmail, new RequestResultListener<MobileCode>() {
                                    @Override
                                    public void onSuccess(MobileCode mobileCode) {
                                        if (null != registerActivityView && null != mobileCode
                                                && null != mobileCode.getMessage()) {
                                            registerActivityView.pageHint(mobileCode.getMessage());
                                        }
                                    }
                                    @Override
                                    public void onError(String message) {
                                        if (null != registerActivityView) {
                                            registerActivityView.pageHint(message);
                                        }
                                    }
                                });
                    }
                } else {
                    registerActivityView.pageHint(context.getString(R.string.ph_email_error));
                }
            }
        }
    }

    /**
     * 注册
     *
     * @param username // 用户名
     * @param password // 密码
     * @param code     // 验证码
     * @param invite   // 邀请码
     */
    @Override
    public void register(String username, String password, String code, String invite) {
        // Checks run in this order: network, empty username, phone-or-email format, empty
        // password, password length, empty code; the first failure shows its hint and stops. The
        // invite code is not checked and is passed through as given, even when empty or null.
        if (!NetDetector.isNetworkConnected(context)) {
            registerActivityView.pageHint(context.getString(R.string.connect_net));
        } else {
            // 用户名验证
            if (null == username || "".equals(username)) {
                registerActivityView.pageHint(context.getString(R.string.input_phone_number_or_email));
            } else {
                // 验证是手机还是邮箱
                if (!StringTool.isMobile(username) && !StringTool.isEmail(username)) {
                    registerActivityView.pageHint(context.getString(R.string.ph_email_error));
                } else {
                    // The type sent to the model is "email" when the email check accepts the
                    // username and "phone" otherwise; the format check above means otherwise is a
                    // mobile number.
                    String type = "phone";
                    if (StringTool.isEmail(username)) {
                        type = "email";
                    }
                    if (null == password || "".equals(password)) {
                        registerActivityView.pageHint(context.getString(R.string.input_pw_hint));
                    } else {
                        // Lengths 6 to 20 inclusive are accepted: a 5-character password gets the
                        // 6-minimum hint, a 21-character one gets the 20-maximum hint, and 6 or 20
                        // characters pass.
                        if (password.length() < 6) {
                            registerActivityView.pageHint(context.getString(R.string.pw_lenght_6));
                        } else if (password.length() > 20) {
                            registerActivityView.pageHint(context.getString(R.string.pw_lenght_20));
                        } else {
                            if (null == code || "".equals(code)) {
                                registerActivityView.pageHint(context.getString(R.string.input_code));
                            } else {
                                // The dialog shown here is dismissed in both listener paths while
                                // the view is attached.
                                registerActivityView.showDiaLog();
                                registerActivityModel.register
                                        (username, password, code, invite, type
                                                , new RequestResultListener<RegisterInformation>() {
                                                    @Override
                                                    public void onSuccess(RegisterInformation registerInformation) {
                                                        if (null != registerActivityView) {
                                                            registerActivityView.dismissDiaLog();
                                                            if (null != registerInformation
                                                                    && null != registerInformation.getMessage()) {
                                                                // Any server message is shown whether or not
                                                                // registration worked.
                                                                registerActivityView.pageHint(registerInformation.getMessage());
                                                            }
                                                            // Only code 200 closes the page; any other code
                                                            // leaves the form open with the message shown.
                                                            if (null !=
                                                                    registerInformation
                                                                    && 200 ==
                                                                    registerInformation.getCode()) {
                                                                registerActivityView.closePage();
                                                            }
                                                        }
                                                    }
                                                    @Override
                                                    public void onError(String message) {
                                                        if (null != registerActivityView) {
                                                            registerActivityView.dismissDiaLog();
                                                            registerActivityView.pageHint(message);
                                                        }
                                                    }
                                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void detachView() {
        // Both references go, so the presenter no longer holds the screen or its context; listener
        // callbacks check only the view.
        this.context = null;
        this.registerActivityView = null;
    }
}
