/*
 * Collects user feedback and a contact address and posts them to the feedback service. Two text
 * watchers keep the commit button enabled only while both fields hold non-blank text. onClick then
 * checks that the contact is an email address or a mobile number before commitFeedBack sends both
 * values. The server reply is read into FeedBackResult and reported with a snackbar, with code 200
 * counting as success.
 */
package com.galrobex.yasmart.view.activity_feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.edit_text.ScrollEditText;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends YouMengSessionActivity implements View.OnClickListener {
    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.commit_textview)
    TextView commitTv;
    @BindView(R.id.feedback_content_edit)
    ScrollEditText feedback_content_edit; //反馈内容

    @BindView(R.id.contact_information_edit)
    ScrollEditText contact_information_edit;//联系方式

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //adjustPan
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    private void initViews() {
        // Both clickable views share this activity's onClick, which switches on the view id.
        returnIcon.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        // Each watcher re-checks both fields, since editing either one can change whether the form
        // is complete; until the first edit, the button keeps whatever state the layout gives it.
        feedback_content_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is compared to "", so a field of only spaces counts as empty: "  "
                // in either field keeps the button gray and disabled.
                if (!feedback_content_edit.getText().toString().trim().equals("")) {
                    if (!contact_information_edit.getText().toString().trim().equals("")) {
                        // Enabled look: themed background, white text, clickable.
                        commitTv.setBackgroundResource(R.color.fast_fragment_titlebar_bg);
                        commitTv.setTextColor(getResources().getColor(R.color.white));
                        commitTv.setEnabled(true);
                    } else {
                        commitTv.setBackgroundResource(R.color.gray_bar);
                        commitTv.setTextColor(getResources().getColor(R.color.gray));
                        commitTv.setEnabled(false);
                    }
                } else {
                    commitTv.setBackgroundResource(R.color.gray_bar);
                    commitTv.setTextColor(getResources().getColor(R.color.gray));
                    commitTv.setEnabled(false);
                }
            }
        });
        // Mirror of the watcher above with the two checks in the other order; both reach the same
        // result.
        contact_information_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable s) {
                if (!contact_information_edit.getText().toString().trim().equals("")) {
                    if (!feedback_content_edit.getText().toString().trim().equals("")) {
                        commitTv.setBackgroundResource(R.color.fast_fragment_titlebar_bg);
                        commitTv.setTextColor(getResources().getColor(R.color.white));
                        commitTv.setEnabled(true);
                    } else {
                        commitTv.setBackgroundResource(R.color.gray_bar);
                        commitTv.setTextColor(getResources().getColor(R.color.gray));
                        commitTv.setEnabled(false);
                    }
                } else {
                    commitTv.setBackgroundResource(R.color.gray_bar);
                    commitTv.setTextColor(getResources().getColor(R.color.gray));
                    commitTv.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_textview:
                String contact_information = contact_information_edit.getText().toString().trim();
                // Only the contact is validated here; the feedback text is not re-checked and is
                // sent trimmed as it stands.
                if (StringTool.isEmail(contact_information) || StringTool.isMobile(contact_information)) {
                    String feedback_content = feedback_content_edit.getText().toString().trim();
                    commitFeedBack(feedback_content, contact_information);
                } else {
                    // An invalid contact leaves the form unchanged and only shows the error.
                    SnackBarTool.show(this, getString(R.string.ph_email_error));
                }
                break;
            case R.id.return_icon:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends both trimmed values as the parameters opinion_message and contact_way, and maps the
     * reply to FeedBackResult.
     */
    private void commitFeedBack(String feedback_content, String contact_information) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("opinion_message", feedback_content);
        paramsMap.put("contact_way", contact_information);
        OkHttp3Utils.getInstance().post("https://www.translate-service.example/cipol/translate_api/opinion/opinion_save", paramsMap, FeedBackResult.class, this, new OkHttp3Utils.DataCallbackListener<FeedBackResult>() {
            @Override
            public void dataCallbackSuccess(FeedBackResult feedBackResult) {
                // A null result or any code other than 200, such as 500, shows the failure
                // message; the fields are not cleared either way.
                if (null != feedBackResult && 200 == feedBackResult.getCode()) {
                    SnackBarTool.show(FeedBackActivity.this, getString(R.string.feedback_success));
                } else {
                    SnackBarTool.show(FeedBackActivity.this, getString(R.string.feedback_fail));
                }
            }

            @Override
            public void dataCallbackError(String errorMsg) {
                // Errors end here and show the same failure text; errorMsg itself is not
                // displayed.
                SnackBarTool.show(FeedBackActivity.this, getString(R.string.feedback_fail));
            }
        });
    }

    /**
     * Holds just the reply's code, the only value the success callback inspects.
     */
    private class FeedBackResult implements Serializable {
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
