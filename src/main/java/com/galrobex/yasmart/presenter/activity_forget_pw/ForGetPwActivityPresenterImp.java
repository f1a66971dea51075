/*
 * Drives the forgot-password screen in two chains. checkPhoneOrEmail validates input locally, then
 * asks the model whether the account exists; on code 200 it tells the view to request a code.
 * getVerificationCode validates again, starts the view's countdown and asks the model to send the
 * code. checkVerificationCode validates the code and both password fields, then checkVCode
 * verifies the code with the server and on 200 calls findPassWord, which closes the page on 200.
 * The view and context are shared state that detachView clears together.
 */
package com.galrobex.yasmart.presenter.activity_forget_pw;

import android.content.Context;

import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_login.MobileCode;
import com.galrobex.yasmart.model.RequestResultListener;
import com.galrobex.yasmart.model.activity_forget_pw.ForGetPwActivityModel;
import com.galrobex.yasmart.model.activity_forget_pw.ForGetPwActivityModelImp;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_forget_password.ForGetPwActivityView;

public class ForGetPwActivityPresenterImp implements ForGetPwActivityPresenter {
    private ForGetPwActivityView forGetPwActivityView;
    private ForGetPwActivityModel forGetPwActivityModel;
    /**
     * Used for network detection and string resources, and set to null by detachView together with
     * the view.
     */
    private Context context;

    public ForGetPwActivityPresenterImp(ForGetPwActivityView forGetPwActivityView, Context context) {
        this.context = context;
        this.forGetPwActivityView = forGetPwActivityView;
        forGetPwActivityModel = new ForGetPwActivityModelImp();
    }

    @Override
    public void checkPhoneOrEmail(String phoneOrEmail) {
        //判断网络是否已经连接
        if(!NetDetector.isNetworkConnected(context)){
            // These synchronous checks use the view and context without null checks, so the entry
            // points must run only while the presenter is attached.
            forGetPwActivityView.pageHint(context.getString(R.string.connect_net));
            return;
        }
        if(phoneOrEmail == null || "".equals(phoneOrEmail)){
            forGetPwActivityView.pageHint(context.getString(R.string.input_phone_number_or_email));
            return;
        }
        // The input must match either the mobile or the email pattern. For example, "abc" matches
        // neither and gets ph_email_error.
        if(!StringTool.isMobile(phoneOrEmail) && !StringTool.isEmail(phoneOrEmail)){
            forGetPwActivityView.pageHint(context.getString(R.string.ph_email_error));
            return;
        }
        checkPhoneOrEmailIsExist(phoneOrEmail,StringTool.isEmail(phoneOrEmail)?"email":"phone");
    }

    @Override
    public void checkPhoneOrEmailIsExist(String phoneOrEmail, String type) {
        forGetPwActivityModel.checkPhoneOrEmailIsExist(phoneOrEmail, type, new RequestResultListener<MobileCode>() {
            @Override
            public void onSuccess(MobileCode mobileCode) {
                if(forGetPwActivityView != null){
                    // The code is compared as an int here, unlike the string "200" used by the
                    // translation presenter. A null body, or a non-200 response with a null
                    // message, shows nothing.
                    if(mobileCode != null && 200 == mobileCode.getCode()){
                        forGetPwActivityView.getVerificationCode();
                    }else if(mobileCode != null && mobileCode.getMessage() != null){
                        forGetPwActivityView.pageHint(mobileCode.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(forGetPwActivityView != null){
                    forGetPwActivityView.pageHint(errorMsg);
                }
            }
        });
    }

    @Override
    public void getVerificationCode(String phoneOrEmail) {
        //判断网络是否已经连接
        if(!NetDetector.isNetworkConnected(context)){
            forGetPwActivityView.pageHint(context.getString(R.string.connect_net));
            return;
        }
        if(phoneOrEmail == null || "".equals(phoneOrEmail)){
            forGetPwActivityView.pageHint(context.getString(R.string.input_phone_number_or_email));
            return;
        }
        if(!StringTool.isMobile(phoneOrEmail) && !StringTool.isEmail(phoneOrEmail)){
            forGetPwActivityView.pageHint(context.getString(R.string.ph_email_error));
            return;
        }
        // The countdown starts before the request is sent and keeps running whatever the server
        // answers.
        forGetPwActivityView.startCountDown();
        forGetPwActivityModel.getVerificationCode(phoneOrEmail, StringTool.isEmail(phoneOrEmail)?"email":"phone", new RequestResultListener<MobileCode>() {
            @Override
            public void onSuccess(MobileCode mobileCode) {
                if(forGetPwActivityView != null){
                    if(mobileCode != null && 200 == mobileCode.getCode()){
                        // Checking the view also protects context, since detachView clears both
                        // together.
                        forGetPwActivityView.pageHint(context.getResources().getString(R.string.get_code_success));
                    }else if(mobileCode != null && mobileCode.getMessage() != null){
                        forGetPwActivityView.pageHint(mobileCode.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(forGetPwActivityView != null){
                    forGetPwActivityView.pageHint(errorMsg);
                }
            }
        });
    }

    @Override
    public void findPassWord(final String phoneOrEmail,final String newPassword) {
        forGetPwActivityModel.findPassWord(phoneOrEmail, newPassword, new RequestResultListener<MobileCode>() {
            @Override
            public void onSuccess(MobileCode mobileCode) {
                if(forGetPwActivityView != null){
                    // Any server message is shown first, and then on code 200 the page closes, so
                    // a success can show a hint and close in the same callback.
                    if(mobileCode != null && mobileCode.getMessage() != null){
                        forGetPwActivityView.pageHint(mobileCode.getMessage());
                    }
                    if(mobileCode != null && 200 == mobileCode.getCode()){
                        forGetPwActivityView.closePage();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(forGetPwActivityView != null){
                    forGetPwActivityView.pageHint(errorMsg);
                }
            }
        });
    }

    @Override
    public void checkVerificationCode(String phoneOrEmail, String code, String newPw, String confirmPw) {
        //判断网络是否已经连接
        if(!NetDetector.isNetworkConnected(context)){
            forGetPwActivityView.pageHint(context.getString(R.string.connect_net));
            return;
        }
        if(phoneOrEmail == null || "".equals(phoneOrEmail)){
            forGetPwActivityView.pageHint(context.getString(R.string.input_phone_number_or_email));
            return;
        }
        if(!StringTool.isMobile(phoneOrEmail) && !StringTool.isEmail(phoneOrEmail)){
            forGetPwActivityView.pageHint(context.getString(R.string.ph_email_error));
            return;
        }

        // Checks run in order and stop at the first failure; for example, an empty code is
        // reported before an empty password.
        if(code == null || "".equals(code)){
            forGetPwActivityView.pageHint(context.getString(R.string.input_code));
            return;
        }
        if(newPw == null || "".equals(newPw)){
            forGetPwActivityView.pageHint(context.getString(R.string.new_pw_hint));
            return;
        }
        // An empty confirmation reuses the new_pw_hint text instead of a separate message.
        if(confirmPw == null || "".equals(confirmPw)){
            forGetPwActivityView.pageHint(context.getString(R.string.new_pw_hint));
            return;
        }
        // For example, newPw "abc" with confirmPw "abd" fails here with pw_dissimilarity, and the
        // comparison is case-sensitive.
        if(!newPw.equals(confirmPw)){
            forGetPwActivityView.pageHint(context.getString(R.string.pw_dissimilarity));
            return;
        }
        checkVCode(phoneOrEmail,code,newPw);
    }

    @Override
    public void checkVCode(final String phNumberOrEmail, String code, final String newPw) {
        // Only the account and code go to the server here. newPw is held by the callback and sent
        // later by findPassWord, so the password is submitted only after the code is accepted.
        forGetPwActivityModel.checkVerificationCode(phNumberOrEmail, code, new RequestResultListener<MobileCode>() {
            @Override
            public void onSuccess(MobileCode mobileCode) {
                if(forGetPwActivityView != null){
                    if(mobileCode != null && 200 == mobileCode.getCode()){
                        findPassWord(phNumberOrEmail,newPw);
                    }else if(mobileCode != null && mobileCode.getMessage() != null){
                        forGetPwActivityView.pageHint(mobileCode.getMessage());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                if(forGetPwActivityView != null){
                    forGetPwActivityView.pageHint(errorMsg);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Callbacks from pending requests then see a null view and are ignored.
        forGetPwActivityView = null;
        context = null;
    }
}
