/*
 * Edits the user's display name. The field is pre-filled from the NICK_KEY extra, the clear icon
 * empties it, and save posts the trimmed name with the cached credentials. A "200" reply shows
 * modify_success, returns result 1000 with the name under u_nick_name and finishes. Any other
 * reply shows modify_fail. UpdateInformationState is declared here and is the reply type the email
 * and password screens parse into as well.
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

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ModifyNickNameActivity extends YouMengSessionActivity implements View.OnClickListener {

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.nick_name_et)
    EditText nick_name_et;
    @BindView(R.id.clear_et_icon)
    ImageView clear_et_icon;
    @BindView(R.id.save_button)
    QMUIRoundButton save_button;

    /**
     * Intent extra carrying the current nick name. If it is absent, setText receives null and the
     * field shows empty.
     */
    public static final String NICK_KEY = "nick_key";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    private void initViews() {

        returnIcon.setOnClickListener(this);
        clear_et_icon.setOnClickListener(this);
        save_button.setOnClickListener(this);

        String nickName = getIntent().getStringExtra(NICK_KEY);
        nick_name_et.setText(nickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.return_icon:
                finish();
                break;
            case R.id.clear_et_icon:
                nick_name_et.setText("");
                break;
            case R.id.save_button:
                // A whitespace-only name is rejected. The value is trimmed again when it is passed
                // on.
                if ("".equals(nick_name_et.getText().toString().trim())) {
                    SnackBarTool.show(ModifyNickNameActivity.this, getString(R.string.nick_name_not_null));
                } else {
                    postNickName(nick_name_et.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Without a cached login, no request is made and the login screen opens instead.
     */
    private void postNickName(final String nickName) {
        //登录成功后获取token
        MobileLogin loginInformation = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
        if (loginInformation != null) {
            //创建参数集合
            Map<String, String> params = new HashMap<>();
            //添加参数
            params.put("user_id", "" + loginInformation.getUser_id());
            params.put("api_key", loginInformation.getApi_key());
            params.put("token", loginInformation.getToken());
            params.put("user_name", nickName);
            //发送请求
            OkHttp3Utils.getInstance().post("https://www.api-host.example/cipol/app_api/user/manage_user_name", params,
                    UpdateInformationState.class, ModifyNickNameActivity.this, new OkHttp3Utils.DataCallbackListener<UpdateInformationState>() {
                        @Override
                        public void dataCallbackSuccess(UpdateInformationState data) {
                            if (data != null && "200".equals(data.getCode())) {
                                SnackBarTool.show(ModifyNickNameActivity.this, getString(R.string.modify_success));
                                Intent intent = new Intent();
                                // This reads the field again rather than nickName. The two match
                                // unless the field was edited while the request was in flight.
                                intent.putExtra("u_nick_name", nick_name_et.getText().toString().trim());
                                setResult(1000, intent);
                                ModifyNickNameActivity.this.finish();
                            } else {
                                SnackBarTool.show(ModifyNickNameActivity.this, getString(R.string.modify_fail));
                            }
                        }

                        @Override
                        public void dataCallbackError(String error) {
                            SnackBarTool.show(ModifyNickNameActivity.this, getString(R.string.modify_fail));
                        }
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    /**
     * The reply holds only a code string, which every caller compares with "200" to decide
     * success. OkHttp3Utils fills it as the parse target.
     */
    public class UpdateInformationState implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}
