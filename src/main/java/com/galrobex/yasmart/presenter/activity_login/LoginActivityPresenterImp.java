/*
 * Validates login input on the calling thread, then hands the request to a model it creates and
 * turns the asynchronous answer into view calls. Each method checks the network first, then its
 * fields in a fixed order, stopping at the first problem with a single hint. Only after that do
 * the login methods show a progress dialog, which every callback path dismisses. A login succeeds
 * only when the body is present with code 200, and only then is the view told to save it.
 */
package com.galrobex.yasmart.presenter.activity_login;

import android.content.Context;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileCode;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_login.LoginActivityModel;
import com.galrobex.yasmart.model.activity_login.LoginActivityModelImp;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_login.LoginActivityView;

public class LoginActivityPresenterImp implements LoginActivityPresenter {

    private LoginActivityView loginActivityView;
    private LoginActivityModel loginActivityModel;
    private Context context;

    public LoginActivityPresenterImp(LoginActivityView loginActivityView, Context context){
        this.loginActivityView = loginActivityView;
        this.context = context;
        loginActivityModel = new LoginActivityModelImp();
    }
    @Override
    public void phoneLogin(String phone, String code, String devicesToken) {
        // Connectivity is tested before any field, so with no network an empty phone still yields
        // only the connection hint.
        if (!NetDetector.isNetworkConnected(context)){
            loginActivityView.pageHint(context.getString(R.string.connect_net));
            return;
        }
        if (null == phone || "".equals(phone)){
            loginActivityView.pageHint(context.getString(R.string.input_phone_number));
            return;
        }
        // Emptiness is checked first, so isMobile is only reached with a non-empty string and the
        // user gets the matching prompt for each case.
        if (!StringTool.isMobile(phone)){
            loginActivityView.pageHint(context.getString(R.string.input_correct_phone_number));
            return;
        }
        if (null == code || "".equals(code)){
            loginActivityView.pageHint(context.getString(R.string.input_code));
            return;
        }
        // The dialog opens only after every check passes, so the early returns above need no
        // dismiss.
        loginActivityView.showDiaLog();
        loginActivityModel.phoneLogin(phone, code, devicesToken,new RequestResultListener<MobileLogin>() {
            @Override
            public void onSuccess(MobileLogin mobileLogin) {
                // The view and context are nulled together in detachView, so this one check also
                // guards the context lookups below.
                if (null != loginActivityView){
                    loginActivityView.dismissDiaLog();
                    if (null != mobileLogin && 200 == mobileLogin.getCode()){
                        loginActivityView.pageHint(context.getResources().getString(R.string.login_success));
                        loginActivityView.saveLoginInformation(mobileLogin);
                    }else{
                        loginActivityView.pageHint(context.getResources().getString(R.string.login_fail));
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null != loginActivityView){
                    loginActivityView.dismissDiaLog();
                    // The model's error text is shown as-is, whereas the success and failure hints
                    // come from string resources.
                    loginActivityView.pageHint(error);
                }
            }

        });
    }

    @Override
    public void accountLogin(String account, String passWord, String devicesToken) {
        if (!NetDetector.isNetworkConnected(context)){
            loginActivityView.pageHint(context.getString(R.string.connect_net));
            return;
        }
        // Unlike phone login, the account is only checked for being non-empty; no format rule
        // applies.
        if (null == account || "".equals(account)){
            loginActivityView.pageHint(context.getString(R.string.input_login_not_null));
            return;
        }
        if (null == passWord || "".equals(passWord)){
            loginActivityView.pageHint(context.getString(R.string.input_password));
            return;
        }
        loginActivityView.showDiaLog();
        loginActivityModel.accountLogin(account, passWord, devicesToken,new RequestResultListener<MobileLogin>() {
            @Override
            public void onSuccess(MobileLogin mobileLogin) {
                if (null != loginActivityView){
                    loginActivityView.dismissDiaLog();
                    if (null != mobileLogin && 200 == mobileLogin.getCode()){
                        loginActivityView.pageHint(context.getResources().getString(R.string.login_success));
                        loginActivityView.saveLoginInformation(mobileLogin);
                    }else{
                        loginActivityView.pageHint(context.getResources().getString(R.string.login_fail));
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null != loginActivityView){
                    loginActivityView.dismissDiaLog();
                    loginActivityView.pageHint(error);
                }
            }
        });
    }

    @Override
    public void getVerificationCode(String phone) {
        if (!NetDetector.isNetworkConnected(context)){
            loginActivityView.pageHint(context.getString(R.string.connect_net));
            return;
        }
        if (null == phone || "".equals(phone)){
            loginActivityView.pageHint(context.getString(R.string.input_phone_number));
            return;
        }
        if (!StringTool.isMobile(phone)){
            loginActivityView.pageHint(context.getString(R.string.input_correct_phone_number));
            return;
        }
        // The countdown starts before the request goes out, and neither callback here stops it.
        loginActivityView.startCountDown();
        loginActivityModel.getVerificationCode(phone, new RequestResultListener<MobileCode>() {
            @Override
            public void onSuccess(MobileCode entity) {
                if (null != loginActivityView) {
                    // No code field is read here, so whatever message comes back is shown, and a
                    // null entity or message shows nothing.
                    if (null != entity && null != entity.getMessage()) {
                        loginActivityView.pageHint(entity.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null != loginActivityView) {
                    loginActivityView.pageHint(error);
                }
            }
        });

    }

    @Override
    public void detachView() {
        // Both fields are cleared together because the callbacks read both behind the single view
        // check.
        loginActivityView = null;
        context = null;
    }
}
