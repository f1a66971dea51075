/*
 * Runs a two-way voice translation screen. Each side's press-to-speak area records speech through
 * VoiceRecorderView and hands the recognized text to the presenter with the current language
 * codes. The presenter reports back through textTranslate: a new result becomes a
 * VoiceTranslateMessageLocal that is appended to the list and stored through RealmHelper, and a
 * re-edit overwrites an existing row in place. sCode and tCode are shared state, read by both
 * touch listeners and written by the cached choices, the language picker result and the swap
 * button. voiceEntryPosition and clickedVoiceMsgPosition carry which side spoke, or which row was
 * edited, from the request to the later callback.
 */
package com.galrobex.yasmart.view.activity_voice_translate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltetia.voicerecorder.widget.VoiceRecorderView;
import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.activity_voice_translate.TranslationResults;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceSynthesis;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceTranslateMessageLocal;
import com.galrobex.yasmart.presenter.activity_voice_translate.VoiceTranslateActivityPresenterImp;
import com.galrobex.yasmart.tools.adapter.VoiceActivityRecyclerViewAdapter;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.database.RealmHelper;
import com.galrobex.yasmart.tools.jurisdiction.AuthorizationTool;
import com.galrobex.yasmart.tools.jurisdiction.Permission;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_language_choice.LanguageChoiceActivity;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.view.SwipeItemLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音翻译界面
 */
public class VoiceTranslateActivity extends YouMengSessionActivity implements View.OnClickListener, VoiceTranslateActivityView, VoiceActivityRecyclerViewAdapter.ItemHandleListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and nulled by the binding's unbind,
     * so they are only usable between those two points.
     */
    @BindView(R.id.title_layout)                      RelativeLayout title_layout;                        //标题布局
    @BindView(R.id.return_icon)                       ImageView return_icon;                              //返回图标
    @BindView(R.id.flash_light_icon)                  ImageView flash_light_icon;                         //闪光灯图标
    @BindView(R.id.original_layout)                   LinearLayout originalTextView_layout;               //原始文本视图布局
    @BindView(R.id.original_textview)                  TextView original_textview;                         //原始文本框
    @BindView(R.id.translation_layout)                LinearLayout translationTextView_layout;            //翻译文本视图布局
    @BindView(R.id.translation_textview)              TextView translation_textview;                      //翻译文本框
    @BindView(R.id.switch_icon)                       ImageView switch_icon;                              //切换图标
    @BindView(R.id.or_voice_input_layout)             LinearLayout or_voice_input_layout;                 //原始语音输入布局
    @BindView(R.id.tr_voice_input_layout)             LinearLayout tr_voice_input_layout;                 //译文语音输入布局
    @BindView(R.id.or_voice_input_textview)           TextView or_voice_input_textview;                   //原始语音输入文本框
    @BindView(R.id.tr_voice_input_textview)           TextView tr_voice_input_textview;                   //译文语音输入文本框
    @BindView(R.id.msg_recycle_view)                  RecyclerView msg_recycle_view;                      //消息显示视图
    @BindView(R.id.voice_recorder_hint_view)          VoiceRecorderView voice_recorder_hint_view;         //语音录制提示视图

    private VoiceTranslateActivityPresenterImp voiceTranslateActivityPresenter;                             //界面呈现
    /**
     * Records shown in the message list. It is passed to the adapter when the adapter is built,
     * and it is indexed by row position in againEditOneData and textTranslate.
     */
    private List<VoiceTranslateMessageLocal>   recycleViewAllTranslateRecordData = new ArrayList<>();       //全部翻译记录数据
    private VoiceActivityRecyclerViewAdapter   voiceActivityRecyclerViewAdapter;                            //语音消息列表适配器
    /**
     * originalLanguage and translateLanguage are the languages picked on this screen, or restored
     * from the cached choices in configLanguage. They stay null while neither exists.
     */
    private LanguageList.LangListDataBean      originalLanguage;                                            //原始语言
    private LanguageList.LangListDataBean      translateLanguage;                                           //翻译语言
    private QMUITipDialog                      qmuiTipDialog;                                               //加载提示框
    private RealmHelper                        realmHelper;                                                 //数据库帮助类

    /**
     * These request codes tell onActivityResult which side's picker returned.
     */
    private static final int    SL_CODE   = 999;                     //选择原始语言请求码
    private static final int    TL_CODE   = 998;                     //选择目标语言请求码
    /**
     * The defaults zh and en match the chinese and english labels that configLanguage shows when
     * nothing is cached.
     */
    private                String sCode     = "zh";                  //翻译前文本编码
    private                String tCode     ="en";                   //翻译后文本编码
    /**
     * Recognition language passed to the recorder. It is rewritten on each touch that passes the
     * checks.
     */
    private                String playVoiceCode="";                  //播放音频语言编码
    /**
     * Set to 1 when the last recording started on the source side and 2 on the target side.
     * addVoiceTranslateRecord reads it to order the codes and tag the record. It stays 0 until a
     * touch first passes the checks.
     */
    private                int    voiceEntryPosition;                //音频进入位置
    /**
     * Row index of the record being re-edited. It is set in againEditOneData and read when
     * textTranslate is called with a non-zero position.
     */
    private                int    clickedVoiceMsgPosition;           //点击的语音消息位置


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binding looks up every
        // field's id in the inflated layout and throws on any that is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_translate_02_28);

        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        // The helper and the presenter are created before the init calls, because initRecyclerView
        // queries realmHelper and the recording callbacks use the presenter.
        realmHelper = new RealmHelper(this);
        voiceTranslateActivityPresenter = new VoiceTranslateActivityPresenterImp(this);

        // initViews creates the loading dialog that the recorder callbacks and againEditOneData
        // show, so it runs first.
        initViews();        //界面初始化
        configLanguage();   //配置语言
        configVoiceInput(); //配置语音输入
        initRecyclerView(); //初始化消息列表
    }

    /**
     * 描述：视图初始化
     */
    private void initViews(){

        title_layout.setBackgroundResource(R.color.fast_fragment_titlebar_bg);
        // INVISIBLE hides the flash icon but keeps its space in the title bar layout.
        flash_light_icon.setVisibility(View.INVISIBLE);
        return_icon.setOnClickListener(this);
        originalTextView_layout.setOnClickListener(this);
        translationTextView_layout.setOnClickListener(this);
        switch_icon.setOnClickListener(this);

        // One loading dialog is reused for every translation. It is shown when a recording is
        // handed off or a re-edit starts, and dismissed in textTranslate, getDataFail or
        // returnFailState.
        qmuiTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.translating))
                .create();
    }

    /**
     * 描述：配置语言
     */
    private void configLanguage(){

        // Restores the last picked source language. On a cache miss the label falls back to
        // chinese and sCode keeps zh, so the label and the code still agree.
        LanguageList.LangListDataBean savedOriginalLanguage =(LanguageList.LangListDataBean)ACache.get(this).getAsObject("voice_tr_o_language_key");

        if(savedOriginalLanguage==null) {

            original_textview.setText(getString(R.string.chinese));
        }else{

            original_textview.setText(savedOriginalLanguage.getName());
            sCode=savedOriginalLanguage.getCode();
            originalLanguage=savedOriginalLanguage;
        }

        // The target side does the same: on a miss it shows english and keeps tCode as en.
        LanguageList.LangListDataBean savedTranslationLanguage =(LanguageList.LangListDataBean)ACache.get(this).getAsObject("voice_tr_t_language_key");

        if(savedTranslationLanguage==null) {

            translation_textview.setText(getString(R.string.english));
        }else{

            translation_textview.setText(savedTranslationLanguage.getName());
            tCode=savedTranslationLanguage.getCode();
            translateLanguage=savedTranslationLanguage;
        }

        // Each hint under a recording area is the say string followed by that side's label, for
        // example say plus English.
        or_voice_input_textview.setText(getString(R.string.say) + original_textview.getText().toString());
        tr_voice_input_textview.setText(getString(R.string.say) + translation_textview.getText());
    }

    /**
     * 描述：配置语音输入
     */
    @SuppressLint("ClickableViewAccessibility")
    private void configVoiceInput() {

        // Text the recorder view shows while recording, one hint for releasing to cancel and one
        // for the cancel gesture.
        voice_recorder_hint_view.setShowReleaseToCancelHint(getResources().getString(R.string.loosen_the_finger));
        voice_recorder_hint_view.setShowMoveUpToCancelHint(getResources().getString(R.string.finger_paddle));

        //原始声音输入布局的触摸事件监听
        or_voice_input_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // These checks run on every touch event, not only the first one. Returning true
                // consumes the event without passing it to the recorder, so nothing is recorded
                // while offline.
                if (!NetDetector.isNetworkConnected(VoiceTranslateActivity.this)) {
                    SnackBarTool.show(VoiceTranslateActivity.this, VoiceTranslateActivity.this.getResources().getString(R.string.net_no_connect));
                    return true;
                }

                // A request is made only when the record permission is missing. If
                // getSomeOneAuthorization returns false, the touch is dropped with a hint.
                if (!AuthorizationTool.isHasPermission(VoiceTranslateActivity.this, Permission.Group.RECORD)) {
                    if (!AuthorizationTool.getSomeOneAuthorization(VoiceTranslateActivity.this, Permission.Group.RECORD)) {
                        SnackBarTool.show(VoiceTranslateActivity.this, VoiceTranslateActivity.this.getResources().getString(R.string.open_audio));
                        return true;
                    }
                }

                // Marks the source side as the speaker, so the later textTranslate callback builds
                // the record with sCode first.
                voiceEntryPosition=1;

                // A picked or cached language's ASR code is the starting value, but zh and en
                // override it. For example, sCode zh always gives mandarin. With nothing picked
                // and a code other than zh or en, playVoiceCode keeps the value from the previous
                // touch.
                if(originalLanguage!=null)
                    playVoiceCode=originalLanguage.getAsr_code();

                if(sCode.equals("zh"))
                    playVoiceCode="mandarin";

                if(sCode.equals("en"))
                    playVoiceCode="en_us";

                // The recorder decides from the event whether to start, cancel or finish. Its
                // return value becomes the listener's, which controls whether the gesture's later
                // events reach this listener.
                return voice_recorder_hint_view.onPressToSpeakBtnTouch(view, motionEvent, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String recognizedText, int engine) {

                        // The recognized text is translated from sCode into tCode. Position 0
                        // tells textTranslate to append a new record rather than edit one.
                        voiceTranslateActivityPresenter.setParameters("1",sCode,tCode,"","YOUR_API_KEY");
                        voiceTranslateActivityPresenter.setTranslationText(recognizedText);
                        voiceTranslateActivityPresenter.textTranslate(0);
                    }

                    @Override
                    public void showDiaLog() {

                        // The isShowing check keeps repeated calls from showing the dialog again.
                        if (qmuiTipDialog != null && !qmuiTipDialog.isShowing()) {
                            qmuiTipDialog.show();
                        }
                    }

                    @Override
                    public void returnFailState() {
                        // On a failed recording the dialog is closed here, because no
                        // textTranslate callback will come to close it.
                        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
                            qmuiTipDialog.dismiss();
                        }
                    }
                },playVoiceCode);
            }
        });

        //译文语音输入布局的触动事件监听
        tr_voice_input_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (!NetDetector.isNetworkConnected(VoiceTranslateActivity.this)) {
                    SnackBarTool.show(VoiceTranslateActivity.this, VoiceTranslateActivity.this.getResources().getString(R.string.net_no_connect));
                    return true;
                }

                if (!AuthorizationTool.isHasPermission(VoiceTranslateActivity.this, Permission.Group.RECORD)) {
                    if (!AuthorizationTool.getSomeOneAuthorization(VoiceTranslateActivity.this, Permission.Group.RECORD)) {
                        SnackBarTool.show(VoiceTranslateActivity.this, VoiceTranslateActivity.this.getResources().getString(R.string.open_audio));
                        return true;
                    }
                }

                // The target side is refused only when a picked target language has isasr_android
                // equal to 0. With no picked language, or a null flag, the check is skipped.
                if(translateLanguage!=null&&translateLanguage.getIsasr_android() != null&& translateLanguage.getIsasr_android().equals("0")){
                    SnackBarTool.show(VoiceTranslateActivity.this,VoiceTranslateActivity.this.getResources().getString(R.string.chinese_and_english_translation));
                    return true;
                }

                // Marks the target side as the speaker. The recognition code is chosen the same
                // way as on the source side, but from tCode and translateLanguage.
                voiceEntryPosition=2;

                if(translateLanguage!=null)
                    playVoiceCode=translateLanguage.getAsr_code();

                if(tCode.equals("zh"))
                    playVoiceCode="mandarin";

                if(tCode.equals("en"))
                    playVoiceCode="en_us";

                return voice_recorder_hint_view.onPressToSpeakBtnTouch(view, motionEvent, new VoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String recognizedText, int engine) {

                        // The codes are reversed here: speech in the target language is translated
                        // back into the source language.
                        voiceTranslateActivityPresenter.setParameters("1",tCode,sCode,"","YOUR_API_KEY");
                        voiceTranslateActivityPresenter.setTranslationText(recognizedText);
                        voiceTranslateActivityPresenter.textTranslate(0);
                    }

                    @Override
                    public void showDiaLog() {

                        if (qmuiTipDialog != null && !qmuiTipDialog.isShowing()) {
                            qmuiTipDialog.show();
                        }
                    }

                    @Override
                    public void returnFailState() {
                        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
                            qmuiTipDialog.dismiss();
                        }
                    }
                },playVoiceCode);
            }
        });
    }

    /**
     * 描述：初始化消息列表
     */
    private void initRecyclerView() {

        // Lets rows be swiped open in the message list.
        msg_recycle_view.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // Loads every saved record, passing homePageTranslateRecordBuildTime as the field name. A
        // null or empty result leaves the list empty.
        List<VoiceTranslateMessageLocal> list = realmHelper.queryAllDatas(new VoiceTranslateMessageLocal(), VoiceTranslateMessageLocal.class, "homePageTranslateRecordBuildTime");
        if (list != null && list.size() > 0) {
            recycleViewAllTranslateRecordData.addAll(list);
        }

        // The cached language list is handed to the adapter as read, and it may be null if it was
        // never cached.
        LanguageList languageList = (LanguageList) ACache.get(this).getAsObject("language_list_key");
        voiceActivityRecyclerViewAdapter = new VoiceActivityRecyclerViewAdapter(this, R.layout.msg_item_layout, recycleViewAllTranslateRecordData,this,languageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        msg_recycle_view.setLayoutManager(linearLayoutManager);
        msg_recycle_view.setAdapter(voiceActivityRecyclerViewAdapter);
        // Opens the list at its last row, where addVoiceTranslateRecord also appends new records.
        msg_recycle_view.scrollToPosition(recycleViewAllTranslateRecordData.size() - 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon: 
                finish();
                break;
            case R.id.original_layout: 
                startActivityForResult(new Intent(VoiceTranslateActivity.this, LanguageChoiceActivity.class),SL_CODE);
                break;
            case R.id.translation_layout: 
                startActivityForResult(new Intent(VoiceTranslateActivity.this, LanguageChoiceActivity.class),TL_CODE);
                break;
            case R.id.switch_icon: 
                // Swapping exchanges the two labels, their hints, sCode with tCode and
                // originalLanguage with translateLanguage, so zh to en becomes en to zh. The cached
                // choices are left as they were.
                String originalTextView_text = original_textview.getText().toString();               
                String translationTextView_text = translation_textview.getText().toString();
                original_textview.setText( translationTextView_text);
                or_voice_input_textview.setText(getString(R.string.say)+original_textview.getText().toString());
                translation_textview.setText( originalTextView_text);
                tr_voice_input_textview.setText(getString(R.string.say)+translation_textview.getText().toString());
                String temporary_variable=sCode;
                sCode=tCode;
                tCode=temporary_variable;
                LanguageList.LangListDataBean temporary_language=originalLanguage;
                originalLanguage=translateLanguage;
                translateLanguage=temporary_language;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is applied whenever data comes back, whatever resultCode is. The picked
        // LanguageList.LangListDataBean arrives under the extra key data.
        super.onActivityResult(requestCode, resultCode, data);

        if (SL_CODE == requestCode && data != null){

            LanguageList.LangListDataBean language = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
            originalLanguage =language;
            original_textview.setText(language.getName());
            or_voice_input_textview.setText(getString(R.string.say) + original_textview.getText().toString());
            sCode=language.getCode();
            // The choice is cached under the same key that configLanguage reads, so it is restored
            // the next time the screen opens. The third argument, 1296000, is passed to ACache as
            // the entry's save time.
            ACache.get(this).put("voice_tr_o_language_key",language, 1296000);
        }

        if (TL_CODE == requestCode && data != null) {

            // The target picker works the same way: it updates the label, the hint and tCode, and
            // caches the choice under the key configLanguage reads for the target.
            LanguageList.LangListDataBean language = (LanguageList.LangListDataBean) data.getSerializableExtra("data");
            translateLanguage=language;
            translation_textview.setText(language.getName());
            tr_voice_input_textview.setText(getString(R.string.say) + translation_textview.getText().toString());
            tCode=language.getCode();
            ACache.get(this).put("voice_tr_t_language_key",language, 1296000);
        }
    }

    @Override
    public void getDataFail() {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
    }

    @Override
    public void languageDistinguishTranslate(TranslationResults result) {

    }

    /**
     * Closes the loading dialog, then branches on translatePosition. A 0, as sent after a
     * recording, appends a new record. Any other value, such as the 1 sent by againEditOneData,
     * rewrites the row at clickedVoiceMsgPosition.
     */
    @Override
    public void textTranslate(TranslationResults result, int translatePosition) {

        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }

        if (0 == translatePosition) {
            addVoiceTranslateRecord(result);
        } else {
            //重新编辑
            VoiceTranslateMessageLocal editedRecord = recycleViewAllTranslateRecordData.get(0 == clickedVoiceMsgPosition ? 0 : clickedVoiceMsgPosition);
            // The edited record loses its voice file path but keeps its build time, which is the
            // key sideslipDeleteOneData deletes by. Both texts come from the new result; the
            // record is then written back to Realm and its row refreshed with the record as
            // payload.
            editedRecord.setVoiceFilePath("");
            editedRecord.setBuildTime(editedRecord.getBuildTime());
            editedRecord.setOriginalText(result.getData().getOrig_text());
            editedRecord.setTranslationText(result.getData().getTgt_text());
            realmHelper.updateOneData(editedRecord);
            voiceActivityRecyclerViewAdapter.notifyItemChanged(clickedVoiceMsgPosition, editedRecord);
        }
    }

    /**
     *  描述：添加语音翻译记录
     *
     * @param result
     */
    private void addVoiceTranslateRecord(TranslationResults result){

        // The record is built from voiceEntryPosition. For 1 the codes are stored as sCode then
        // tCode, with the tts flag taken from translateLanguage. For 2 they are stored as tCode
        // then sCode, with the flag taken from originalLanguage, so the flag always belongs to the
        // language translated into. When that language was never picked, the flag is "1".
        String originalTextViewText = result.getData().getOrig_text();
        String translationTextViewText = result.getData().getTgt_text();
        VoiceTranslateMessageLocal voiceTranslateMessageLocal = null;

        if (1 == voiceEntryPosition) {

            if(translateLanguage==null){

                voiceTranslateMessageLocal = new VoiceTranslateMessageLocal( originalTextViewText, translationTextViewText,StringTool.getRecordTime(),"",sCode,tCode,1,"","1");

            }else{

                voiceTranslateMessageLocal = new VoiceTranslateMessageLocal( originalTextViewText, translationTextViewText,StringTool.getRecordTime(),"",sCode,tCode,1,"",translateLanguage.getIstts_android());
            }

        }

        if (2 == voiceEntryPosition) {

            if(originalLanguage==null){

                voiceTranslateMessageLocal = new VoiceTranslateMessageLocal( originalTextViewText, translationTextViewText,StringTool.getRecordTime(),"",tCode,sCode,2,"","1");

            }else{

                voiceTranslateMessageLocal = new VoiceTranslateMessageLocal( originalTextViewText, translationTextViewText,StringTool.getRecordTime(),"",tCode,sCode,2,"",originalLanguage.getIstts_android());
            }

        }

        // The new record is added to the adapter, scrolled to as the adapter's last row, and then
        // saved to Realm.
        voiceActivityRecyclerViewAdapter.addDataNotifyDataSetChanged(voiceTranslateMessageLocal);
        msg_recycle_view.scrollToPosition(voiceActivityRecyclerViewAdapter.getTotalDatas().size() - 1);
        realmHelper.addOneData(voiceTranslateMessageLocal);
    }

    @Override
    public void voiceSynthesis(VoiceSynthesis voiceSynthesis) {

    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the presenter.
        // Detaching runs before super.onDestroy.
        if (voiceTranslateActivityPresenter != null)
            voiceTranslateActivityPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void sideslipDeleteOneData(VoiceTranslateMessageLocal voiceTranslateMessageLocal) {
        //侧滑详情数据删除
        realmHelper.deleteOneData(VoiceTranslateMessageLocal.class, voiceTranslateMessageLocal, "homePageTranslateRecordBuildTime", voiceTranslateMessageLocal.getBuildTime());
    }

    @Override
    public void againEditOneData(String editedText, int position) {

        // Unlike the recorder path, this shows the dialog without checking isShowing.
        if(qmuiTipDialog!=null)
            qmuiTipDialog.show();

        clickedVoiceMsgPosition = position;
        VoiceTranslateMessageLocal voiceTranslateMessageLocal = recycleViewAllTranslateRecordData.get(position);
        // The edited text is translated with the stored record's own from and to codes, not the
        // current sCode and tCode. Passing 1 makes textTranslate update the row at position
        // instead of adding a new one.
        voiceTranslateActivityPresenter.setParameters("1",voiceTranslateMessageLocal.getFrom(), voiceTranslateMessageLocal.getTo(),"","YOUR_API_KEY");
        voiceTranslateActivityPresenter.setTranslationText(editedText);
        voiceTranslateActivityPresenter.textTranslate(1);
    }


}
