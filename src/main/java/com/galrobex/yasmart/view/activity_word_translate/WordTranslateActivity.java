/*
 * Lets the user pick a document, a source language and a target language, then starts translating
 * that document in another screen. Language choices are read from the ACache entries
 * "s_language_key" and "t_language_key" at start. They are then replaced by results from
 * LanguageChoiceActivity and saved again. The file choice comes back from SelectFileActivity
 * through onActivityResult and fills filePath. The fields filePath, sCode and tCode are the shared
 * state that onClick reads on the translate tap, after checking the languages, the file's presence
 * and size, and a cached login. The screen closes itself when an EventBus "close_page" string
 * arrives, so it registers in onCreate and unregisters in onDestroy.
 */
package com.galrobex.yasmart.view.activity_word_translate;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.activity_login.MobileLogin;
import com.galrobex.yasmart.entity.activity_select_file.Document;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_being_translate.BeingTranslateActivity;
import com.galrobex.yasmart.view.activity_language_choice.LanguageChoiceActivity;
import com.galrobex.yasmart.view.activity_login.LoginActivity;
import com.galrobex.yasmart.view.activity_see_file.SeeFileActivity;
import com.galrobex.yasmart.view.activity_select_file.SelectFileActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick serves every bound control and dispatches on the view id.
 */
public class WordTranslateActivity extends YouMengSessionActivity implements View.OnClickListener {

    @BindView(R.id.return_icon)
    ImageView returnIcon;
    @BindView(R.id.file_icon)
    ImageView file_icon;
    @BindView(R.id.source_language_tv)
    SuperTextView source_language_tv;
    @BindView(R.id.target_language_tv)
    SuperTextView target_language_tv;
    @BindView(R.id.see_file_button)
    QMUIRoundButton seeFileButton;
    @BindView(R.id.post_file_button)
    QMUIRoundButton postFileButton;
    @BindView(R.id.translate_button)
    QMUIRoundButton translateButton;
    @BindView(R.id.file_name_tv)
    TextView file_name_tv;
    @BindView(R.id.switch_icon)
    ImageView switch_language_icon;

    /**
     * Path of the chosen document. The empty string means none has been chosen, which onClick
     * tests with equals("").
     */
    private String filePath = "";
    /**
     * Code sent as "s_key". The default "zh" holds until a cached or chosen language replaces it,
     * and is restored if reading the cache throws.
     */
    private String sCode = "zh";
    /**
     * Code sent as "t_key", with the same default rules as sCode but "en".
     */
    private String tCode = "en";
    /**
     * Both language labels open the same LanguageChoiceActivity, so only these request codes tell
     * onActivityResult which side the returned language belongs to.
     */
    private static final int SL_CODE = 123;//源语言
    private static final int TL_CODE = 456;//目标语言

    /**
     * Extra name read in onActivityResult for the Serializable Document returned under
     * REQUESTCODE.
     */
    public static final String FILEINFO_KEY = "FileInfo_Key";
    /**
     * Request code for the file picker started by post_file_button.
     */
    public static final int REQUESTCODE = 24;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_translate);
        // Binding must come before initViews, which dereferences the annotated fields.
        ButterKnife.bind(this);
        //注册事件
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);
        initViews();
    }

    private void initViews() {
        returnIcon.setOnClickListener(this);
        postFileButton.setOnClickListener(this);
        seeFileButton.setOnClickListener(this);
        translateButton.setOnClickListener(this);
        source_language_tv.setOnClickListener(this);
        target_language_tv.setOnClickListener(this);
        switch_language_icon.setOnClickListener(this);

        // A missing cache entry leaves that side's label at the please_choice text, which onClick
        // and the swap treat as no language. Any exception resets both sides and both codes
        // together.
        try {
            LanguageList.LangListDataBean sLLDB = (LanguageList.LangListDataBean) ACache.get(this).getAsObject("s_language_key");
            if (sLLDB == null) {
                source_language_tv.setLeftString(getString(R.string.please_choice));
            } else {
                source_language_tv.setLeftString(sLLDB.getName());
                sCode = sLLDB.getCode();
            }

            LanguageList.LangListDataBean tLLDB = (LanguageList.LangListDataBean) ACache.get(this).getAsObject("t_language_key");
            if (tLLDB == null) {
                target_language_tv.setLeftString(getString(R.string.please_choice));
            } else {
                target_language_tv.setLeftString(tLLDB.getName());
                tCode = tLLDB.getCode();
            }
        } catch (Exception e) {
            source_language_tv.setLeftString(getString(R.string.please_choice));
            target_language_tv.setLeftString(getString(R.string.please_choice));
            sCode = "zh";
            tCode = "en";
        }

        // The translate button starts greyed and disabled. Only a Document result from the file
        // picker enables it again.
        translateButton.setTextColor(getResources().getColor(R.color.pink));
        QMUIRoundButtonDrawable translateBackground = (QMUIRoundButtonDrawable) translateButton.getBackground();
        translateBackground.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        translateBackground.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.gray_bg)));
        translateButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.translate_button: {
                // Labels, not codes, are compared with please_choice. A side counts as unset while
                // its label shows that text, even though sCode or tCode still holds a default.
                if (getString(R.string.please_choice).equals(source_language_tv.getLeftString()) || getString(R.string.please_choice).equals(target_language_tv.getLeftString())) {
                    SnackBarTool.show(this, getString(R.string.please_choice_language));
                    return;
                }
                if ("".equals(filePath)) {
                    SnackBarTool.show(this, getString(R.string.post_docx));
                    return;
                } else {
                    // judgeFileSize returns false both for a missing file and for one above the
                    // limit, and both cases show the file_50 message.
                    if (judgeFileSize(filePath)) {
                        // Without a cached login the user is sent to LoginActivity and translation
                        // does not start. The file and languages stay in the fields for a later
                        // tap.
                        MobileLogin mobileLogin = (MobileLogin) ACache.get(this).getAsObject("login_infor_key");
                        if (mobileLogin == null) {
                            startActivity(new Intent(this,LoginActivity.class));
                            return;
                        }
                        // BeingTranslateActivity receives the path and both codes under
                        // "file_path", "s_key" and "t_key". This screen stays open afterwards.
                        Intent intent = new Intent();
                        intent.putExtra("file_path", filePath);
                        intent.putExtra("s_key", sCode);
                        intent.putExtra("t_key", tCode);
                        intent.setClass(this, BeingTranslateActivity.class);
                        startActivity(intent);
                        break;
                    } else {
                        SnackBarTool.show(this, getString(R.string.file_50));
                        return;
                    }
                }
            }
            // Sends the current filePath, which is the empty string if no file has been chosen.
            case R.id.see_file_button:
                Intent intent = new Intent();
                intent.putExtra("file_path", filePath);
                intent.setClass(this, SeeFileActivity.class);
                startActivity(intent);
                break;
            case R.id.post_file_button:
                Intent selectFileIntent = new Intent(this, SelectFileActivity.class);
                startActivityForResult(selectFileIntent, REQUESTCODE);
                break;
            case R.id.return_icon:
                this.finish();
                break;
            case R.id.source_language_tv:
                startActivityForResult(new Intent(this, LanguageChoiceActivity.class), SL_CODE);
                break;
            case R.id.target_language_tv:
                startActivityForResult(new Intent(this, LanguageChoiceActivity.class), TL_CODE);
                break;
            case R.id.switch_icon:
                // Labels and codes are copied into locals first, so each side gets the other's old
                // value instead of its own overwritten one.
                String sourceLanguage_show = source_language_tv.getLeftString();
                String targetLanguage_show = target_language_tv.getLeftString();
                String sourceLanguage_key = sCode;
                String targetLanguage_key = tCode;
                // The swap is refused while either side still shows please_choice, so labels and
                // codes are always exchanged together.
                if (getString(R.string.please_choice).equals(sourceLanguage_show) || getString(R.string.please_choice).equals(targetLanguage_show)) {
                    SnackBarTool.show(this, getString(R.string.please_choice_language));
                } else {
                    source_language_tv.setLeftString(targetLanguage_show);
                    target_language_tv.setLeftString(sourceLanguage_show);
                    sCode = targetLanguage_key;
                    tCode = sourceLanguage_key;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the file exists and its length is at most 52428800 bytes (50 × 1024 ×
     * 1024). For example, a file of 62914560 bytes (60 MB) gives false, and so does a path with no
     * file.
     */
    private boolean judgeFileSize(String filepath) {//返回 true 代表文件不大于50M
        File file = new File(filepath);
        if (!file.exists()) {
            return false;
        }
        if (file.exists()) {
            long fileSize = file.length();
            if (52428800 >= fileSize) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Document result sets filePath, gives the post button its change_file look, hides
        // see_file_button, and recolours and enables the translate button. A null intent or a
        // missing extra leaves everything as it was.
        if (REQUESTCODE == requestCode) {
            if (data != null) {
                if (data.getSerializableExtra(FILEINFO_KEY) != null) {
                    Document document = (Document) data.getSerializableExtra(FILEINFO_KEY);
                    //设置界面
                    filePath = document.getPath();
                    file_name_tv.setText(StringTool.getFileName(document.getPath()));
                    file_icon.setImageResource(R.mipmap.docx_post_after);
                    postFileButton.setText(getString(R.string.change_file));
                    postFileButton.setTextColor(getResources().getColor(R.color.fast_fragment_titlebar_bg));
                    QMUIRoundButtonDrawable postBackground = (QMUIRoundButtonDrawable) postFileButton.getBackground();
                    postBackground.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    postBackground.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));

                    seeFileButton.setVisibility(View.GONE);

                    translateButton.setTextColor(getResources().getColor(R.color.white));
                    QMUIRoundButtonDrawable drawable = (QMUIRoundButtonDrawable) translateButton.getBackground();
                    drawable.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    drawable.setStrokeData(0, ColorStateList.valueOf(getResources().getColor(R.color.fast_fragment_titlebar_bg)));
                    translateButton.setEnabled(true);
                }
            }

        }
        // The returned bean replaces the label and the code, then is cached for 24*3600*15 =
        // 1296000, which is fifteen days counted in seconds. initViews restores it on the next
        // start.
        if (SL_CODE == requestCode) {
            if (data != null) {
                // Both branches expect the LangListDataBean under the "data" extra and call
                // getName on it directly.
                LanguageList.LangListDataBean lldb = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
                source_language_tv.setLeftString(lldb.getName());
                sCode = lldb.getCode();
                ACache.get(this).put("s_language_key", lldb, 24 * 3600 * 15);
            }
        }
        // The target side mirrors the source branch but writes tCode and "t_language_key".
        if (TL_CODE == requestCode) {
            if (data != null) {
                LanguageList.LangListDataBean lldb = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
                target_language_tv.setLeftString(lldb.getName());
                tCode = lldb.getCode();
                ACache.get(this).put("t_language_key", lldb, 24 * 3600 * 15);
            }
        }
        // Request code 101 with RESULT_OK reads a path list under "EXTRA_RESULT_SELECTION_PATH"
        // and uses only the first entry. Unlike the Document branch, it leaves the translate
        // button's look and enabled state unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra(
                        "EXTRA_RESULT_SELECTION_PATH");
                if (list == null) return;

                if (list.size() > 0) {
                    filePath = list.get(0);
                    file_name_tv.setText(StringTool.getFileName(list.get(0)));
                    file_icon.setImageResource(R.mipmap.docx_post_after);
                    postFileButton.setText(getString(R.string.change_file));
                    seeFileButton.setVisibility(View.GONE);
                }
            }
        }
    }

    //event回调方法,接受event的消息
    //eventbus 接受消息方法
    //MAIN代表和UI主线程同步通话
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(String event) {
        // Any other string posted on the bus is ignored. Because the thread mode is MAIN, finish
        // runs on the UI thread.
        if ("close_page".equals(event)) {
            this.finish();
        }
    }

    //OnDestroy方法中去掉注册
    @Override
    protected void onDestroy() {
        //解除绑定
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
