/*
 * Changes the account password. The old, new and confirm fields must all be non-empty after
 * trimming, and new must equal confirm exactly. Then the cached credentials are posted with the
 * old and new password. A "200" reply sets result 1003 and closes the screen. Any other reply or
 * error shows modify_fail. A missing cached login opens LoginActivity instead of sending anything.
 */
package com.galrobex.yasmart.view.activity_user_information;

import android.content.Intent;
import android.os.Bundle;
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
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

public class ModifyPassWordActivity extends YouMengSessionActivity implements View.OnClickListener {


    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.old_pw_et)
    EditText old_pw_et;
    @BindView(R.id.top_pw_et)
    EditText top_pw_et;
    @BindView(R.id.bottom_pw_et)
    EditText bottom_pw_et;
    @BindView(R.id.confirm_button)
    QMUIRoundButton confirm_button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();

    }

    private void initViews() {
        returnIcon.setOnClickListener(this);
        confirm_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_icon:
                finish();
                break;

            case R.id.confirm_button:
                final String oldPassWord = old_pw_et.getText().toString().trim();
                final String newPassWord = top_pw_et.getText().toString().trim();
                final String confirmPassWord = bottom_pw_et.getText().toString().trim();

                // Checks run in this order and stop at the first failure. An empty new field and
                // an empty confirm field both show the same password_hint message. Trimming makes
                // " abc " count as "abc".
                if ("".equals(oldPassWord)) {
                    SnackBarTool.show(ModifyPassWordActivity.this, getString(R.string.old_pw_hint));
                } else if ("".equals(newPassWord)) {
                    SnackBarTool.show(ModifyPassWordActivity.this, getString(R.string.password_hint));
                } else if ("".equals(confirmPassWord)) {
                    SnackBarTool.show(ModifyPassWordActivity.this, getString(R.string.password_hint));
                } else {
                    // String.equals is case-sensitive, e.g. "Abc1" against "abc1" is rejected with
                    // pw_dissimilarity.
                    if (!newPassWord.equals(confirmPassWord)) {
                        SnackBarTool.show(ModifyPassWordActivity.this, getString(R.string.pw_dissimilarity));
                    } else {
                        //登录成功后获取token
                        MobileLogin loginInformation = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                        if (loginInformation != null) {
                            updatePassWord(oldPassWord, newPassWord, confirmPassWord, loginInformation);
                        } else {
                            startActivity(new Intent(ModifyPassWordActivity.this, LoginActivity.class));
                        }
                    }
                }

                break;
        }
    }

    /**
     * The match was already enforced in onClick, so the posted parameters hold only old_pass_word
     * and new_pass_word beside user id, api key and token.
     */
    private void updatePassWord(String oldPassWord, final String newPassWord, String confirmPassWord, MobileLogin loginInformation) {
        //创建参数集合
        Map<String, String> params = new HashMap<>();
        //添加参数
        params.put("user_id", "" + loginInformation.getUser_id());
        params.put("api_key", loginInformation.getApi_key());
        params.put("token", loginInformation.getToken());
        params.put("old_pass_word", oldPassWord);
        params.put("new_pass_word", newPassWord);
        //发送请求
        OkHttp3Utils.getInstance().post("https://www.api-host.example/cipol/app_api/user/manage_user_password", params,
                ModifyNickNameActivity.UpdateInformationState.class, ModifyPassWordActivity.this, new OkHttp3Utils.DataCallbackListener<ModifyNickNameActivity.UpdateInformationState>() {
                    @Override
                    public void dataCallbackSuccess(ModifyNickNameActivity.UpdateInformationState data) {

                        // Success requires a non-null reply whose code is exactly "200". Otherwise
                        // the fields stay filled so the user can try again.
                        if (data != null && "200".equals(data.getCode())) {
                            Intent intent = new Intent();
                            intent.putExtra("u_email", newPassWord);
                            setResult(1003, intent);
                            ModifyPassWordActivity.this.finish();
                        } else {
                            SnackBarTool.show(ModifyPassWordActivity.this, getString(R.string.modify_fail));
                        }
                    }

                    @Override
                    public void dataCallbackError(String error) {
                        SnackBarTool.show(ModifyPassWordActivity.this, getString(R.string.modify_fail));
                    }
                });
    }

}
