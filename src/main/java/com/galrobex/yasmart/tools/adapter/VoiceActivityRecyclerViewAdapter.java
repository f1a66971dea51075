/*
 * Shows voice translation messages as a chat list. Each row shows a trimmed build time, then the
 * original and translated text on the left (position 1) or the right (position 2). Tapping
 * translated text speaks it. Tapping original text opens an edit dialog, and confirmed text goes
 * to the ItemHandleListener for retranslation. A long press copies the text, and the delete button
 * removes the row and reports it. The list given to the constructor is kept and changed in place.
 * Row positions are read from the holder at tap time. English and Chinese are spoken by the
 * SpeechRecognition_SF engine and other languages by SpeechSynthesis_N, while HornAnimation shows
 * playback on side 1 or 2.
 */
package com.galrobex.yasmart.tools.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanridex.yatrans.speech_recognition.Nuance.SpeechSynthesis_N;
import com.lanridex.yatrans.speech_recognition.SignalFlight.SpeechRecognition_SF;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.entity.activity_voice_translate.VoiceTranslateMessageLocal;
import com.galrobex.yasmart.tools.animation.HornAnimation;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.StringTool;
import com.galrobex.yasmart.view.activity_voice_translate.VoiceTranslateActivity;
import com.galrobex.yasmart.widget.snackbar.SnackBarTool;
import com.galrobex.yasmart.widget.text_view.JustifyTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

public class VoiceActivityRecyclerViewAdapter extends RecyclerViewCommonAdapter<VoiceTranslateMessageLocal> implements View.OnLongClickListener {

    private Context context;
    private List<VoiceTranslateMessageLocal> datas;
    /**
     * Receives the row deletions and the confirmed re-edits; it is called without a null check, so
     * it must be set.
     */
    private ItemHandleListener itemHandleListener;
    /**
     * 0 shows the time line; in convert 1 hides it, and updateOneData hides it for any value other
     * than 0.
     */
    public int isTimeShow = 0;
    public String lastShowTime = "1980/01/01 00:00:00";
    /**
     * Used by StringTool.getVoiceSynthesisCode to turn a target language into a code for
     * SpeechSynthesis_N.
     */
    private LanguageList languageList;


    public VoiceActivityRecyclerViewAdapter(Context context, int mLayoutId, List<VoiceTranslateMessageLocal> datas, ItemHandleListener itemHandleListener,LanguageList languageList) {
        super(context, mLayoutId, datas);
        this.context = context;
        this.datas = datas;
        this.itemHandleListener = itemHandleListener;
        this.languageList = languageList;
    }

    /**
     * The message is added at the end, and then every row is rebound, not only the new one.
     */
    public void addDataNotifyDataSetChanged(VoiceTranslateMessageLocal message) {
        this.datas.add(message);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller show up in the adapter.
     */
    public List<VoiceTranslateMessageLocal> getTotalDatas(){
        return datas;
    }

    @Override
    protected int comparisonTime(int position) {
        return 0;
    }

    /**
     * Rebinds only the time and the texts; it does not change which side's layout is visible and
     * sets no listeners.
     */
    @Override
    protected void updateOneData(RecyclerViewCommonViewHolder holder, VoiceTranslateMessageLocal message) {

        TextView  timeTextView = holder.getView(R.id.time);
        if (isTimeShow ==0){
            // Drops the first five characters and then the last three. For a value shaped like
            // lastShowTime, "yyyy/MM/dd HH:mm:ss" (19 characters) becomes "MM/dd HH:mm:ss" and
            // then "MM/dd HH:mm". A build time shorter than eight characters throws
            // StringIndexOutOfBoundsException.
            String nowTime = message.getBuildTime().substring(5,message.getBuildTime().length());
            timeTextView.setText(nowTime.substring(0,nowTime.length()-3));
        }else {
            timeTextView.setVisibility(View.GONE);
        }
        
        // Position 1 fills the left views and 2 the right; any other value leaves the texts as
        // they were.
        if (message.getPosition() == 1) {
            JustifyTextView leftOriginalTextView = holder.getView(R.id.left_original_text_textview);
            JustifyTextView leftTranslationTextView = holder.getView(R.id.left_translation_textview);
            leftOriginalTextView.setText(message.getOriginalText());
            leftTranslationTextView.setText(message.getTranslationText());
        }
        
        if (message.getPosition() == 2) {
            JustifyTextView rightOriginalTextView = holder.getView(R.id.right_original_text_textview);
            JustifyTextView rightTranslationTextView = holder.getView(R.id.right_translation_textview);
            rightOriginalTextView.setText(message.getOriginalText());
            rightTranslationTextView.setText(message.getTranslationText());
        }
    }

    @Override
    public void convert(RecyclerViewCommonViewHolder holder, VoiceTranslateMessageLocal message ){

        /**
         *  对时间进行处理,同一时间不重复现实，只显示一次
         */
        TextView  timeTextView = holder.getView(R.id.time);
        // Visibility is set in both cases because a recycled holder keeps its last state; a value
        // other than 0 or 1 leaves it unchanged.
        if (isTimeShow ==0){ //需要显示当前时间
            timeTextView.setVisibility(View.VISIBLE);
            String nowTime = message.getBuildTime().substring(5,message.getBuildTime().length());
            timeTextView.setText(nowTime.substring(0,nowTime.length()-3));
        }
        if (isTimeShow ==1){ //隐藏当前时间
            timeTextView.setVisibility(View.GONE);
        }
        /**
         * 判断左边布局是否显示
         */
        if (message.getPosition() == 1){
            // Both layouts are set because a recycled row may have shown the other side.
            holder.getView(R.id.left_msg_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.right_msg_layout).setVisibility(View.GONE);

            JustifyTextView leftOriginalTextView = holder.getView(R.id.left_original_text_textview);
            // The adapter itself handles long clicks (onLongClick), so the original and the
            // translated text can both be copied.
            leftOriginalTextView.setOnLongClickListener(this);
            // The row's adapter position is read when the text is tapped, so it follows deletes.
            leftOriginalTextView.setOnClickListener(new AgainEditOnClickListener(holder));
            JustifyTextView leftTranslationTextView = holder.getView(R.id.left_translation_textview);
            leftTranslationTextView.setOnLongClickListener(this);

            // Listeners are attached before the text is set; the text must come from this message
            // because the holder may be recycled.
            leftOriginalTextView.setText(message.getOriginalText());
            leftTranslationTextView.setText(message.getTranslationText());

        }
        /**
         * 右边
         */
        if (message.getPosition() == 2){

            // Mirrors the left branch; the right side's original text also opens the edit dialog.
            holder.getView(R.id.right_msg_layout).setVisibility(View.VISIBLE);
            holder.getView(R.id.left_msg_layout).setVisibility(View.GONE);

            JustifyTextView rightOriginalTextView = holder.getView(R.id.right_original_text_textview);
            rightOriginalTextView.setOnLongClickListener(this);
            rightOriginalTextView.setOnClickListener(new AgainEditOnClickListener(holder));
            JustifyTextView rightTranslationTextView = holder.getView(R.id.right_translation_textview);
            rightTranslationTextView.setOnLongClickListener(this);


            rightOriginalTextView.setText(message.getOriginalText());
            rightTranslationTextView.setText(message.getTranslationText());

        }

        /**
         * 侧滑删除
         */
        sideslipDelete(holder,message);

        /**
         * 播放声音
         */
        playVoice(holder);

    }

    private void sideslipDelete(final RecyclerViewCommonViewHolder holder, final VoiceTranslateMessageLocal message) {

        // The listener keeps this holder and message: the holder gives the row position at tap
        // time, and the message is the one reported after deletion.
        TextView deleteText = holder.getView(R.id.delete_textview);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取点击的item对应的position
                int position = holder.getAdapterPosition();
                // A row whose removal is still under way has no position: a second tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                //1、从集合中删除点击的那个item
                VoiceActivityRecyclerViewAdapter.this.datas.remove(position);
                //2、运行这个(可以进行删除动画，不会导致下标错乱)
                notifyItemRemoved(position);
                // Rebinds every row from the removed index to the end. For example, deleting index
                // 1 of 5 leaves 4 items, and rows 1 to 3 are refreshed.
                notifyItemRangeChanged(position, VoiceActivityRecyclerViewAdapter.this.datas.size() - position);

                // Called after the row has left the list, with the message bound to this holder.
                itemHandleListener.sideslipDeleteOneData(message);

            }
        });

    }


    @Override
    public boolean onLongClick(View v) {

        // The cast assumes v is a JustifyTextView, which holds for every view that convert
        // registers with this listener.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("Label", ((JustifyTextView) v).getText().toString()));
        // The context must be a VoiceTranslateActivity, or this cast throws.
        SnackBarTool.show((VoiceTranslateActivity) context, context.getResources().getString(R.string.copy_success));
        // Returning true consumes the long press, so the tap action (playback or edit) does not
        // also run when the finger lifts.
        return true;
    }

    /**
     * 声音播放
     */
    private void playVoice(final RecyclerViewCommonViewHolder holder) {

        // Only the translated text views get the playback listener; each listener also gets its
        // own side's horn icon, so the animation runs on the tapped side.
        ImageView leftVoice = holder.getView(R.id.left_voice);
        JustifyTextView leftTextView = holder.getView(R.id.left_translation_textview);//点击播放的
        FrameLayout leftVoiceLayout = holder.getView(R.id.left_translation_textview_layout);//点击播放的父布局
        leftTextView.setOnClickListener(new PlayVoiceOnClickListener(leftVoice,leftTextView,holder));


        ImageView rightVoice = holder.getView(R.id.right_voice);
        JustifyTextView rightTextView = holder.getView(R.id.right_translation_textview);//点击播放的
        FrameLayout rightVoiceLayout = holder.getView(R.id.right_translation_textview_layout);//点击播放的父布局
        rightTextView.setOnClickListener(new PlayVoiceOnClickListener(rightVoice,rightTextView,holder));
    }

    /**
     * One listener per side of a row: it holds the horn icon to animate, the text view whose text
     * is spoken, and the holder that gives the position at tap time.
     */
    class PlayVoiceOnClickListener implements View.OnClickListener {

        private ImageView hornIcon;
        private JustifyTextView voiceTextView;
        private RecyclerViewCommonViewHolder holder;

        public PlayVoiceOnClickListener(ImageView hornIcon,JustifyTextView voiceTextView,RecyclerViewCommonViewHolder holder) {
            this.hornIcon = hornIcon;
            this.voiceTextView = voiceTextView;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            //必须要有网络
            if (!NetDetector.isNetworkConnected(context)){
                // With no connection, a snackbar is shown and nothing plays; the context must be a
                // VoiceTranslateActivity for this cast.
                SnackBarTool.show((VoiceTranslateActivity)context,context.getString(R.string.connect_net));
                return;
            }
            // The row's position is read at the tap; the guard skips a row being removed (no
            // position) or one past the end.
            int position = holder.getAdapterPosition();
            // Both conditions stop the handler before datas.get, which would otherwise throw.
            if (position == RecyclerView.NO_POSITION || datas.size()<=position){
                //越界
                return;
            }

            //点击左边
            if (R.id.left_translation_textview == v.getId()){

                //点击播放
                //1、根据语言种类判断，回调
                if ("en".equals(datas.get(position).getTo()) ||"zh".equals(datas.get(position).getTo()) ){
                    //说明是英语、中文
                    SpeechSynthesis_N.getInstance(context).cancel();
                    // A tap while the SF engine is speaking stops it, and the next tap starts it
                    // again. SpeechSynthesis_N is cancelled first, so the two engines do not play
                    // at once.
                    if (SpeechRecognition_SF.getInstance(context).isSpeaking()){
                        //正在播放,停止播放
                        HornAnimation.getInstance().stopAnimation(1);
                        SpeechRecognition_SF.getInstance(context).stopSpeak();
                    }else{
                        //播放
                        //1、显示回调
                        HornAnimation.getInstance().showAnimation(hornIcon,1);
                        //2、合成播放
                        SpeechRecognition_SF.getInstance(context).startSynthesis(datas.get(position).getTo(), voiceTextView.getText().toString(), new SpeechRecognition_SF.VoicePlayCompletedListener() {
                            @Override
                            public void completed() {
                                //播放完成后就回调改变声音的样式
                                HornAnimation.getInstance().stopAnimation(1);
                            }
                        });
                    }
                }else {
                    //说明不是英语、中文
                    if (SpeechRecognition_SF.getInstance(context).isSpeaking()){
                        //正在播放,停止播放
                        HornAnimation.getInstance().stopAnimation(1);
                        // For other languages, only the SF engine is checked; if it is not
                        // speaking, SpeechSynthesis_N starts with the code mapped from the
                        // message's target language.
                        SpeechRecognition_SF.getInstance(context).stopSpeak();
                    }else{
                        //开始播放
                        SpeechSynthesis_N.getInstance(context).startSpeechSynthesis(StringTool.getVoiceSynthesisCode(languageList,datas.get(position).getTo()), voiceTextView.getText().toString(), new SpeechSynthesis_N.NSpeechSynthesisStateListener() {
                            // Each engine callback moves the left horn (animation id 1) into or
                            // out of its playing state: start and ready show it, and failure or
                            // finish stops it.
                            @Override
                            public void startHornAnimation() {
                                HornAnimation.getInstance().showAnimation(hornIcon,1);
                            }

                            @Override
                            public void readyPlay() {
                                HornAnimation.getInstance().showAnimation(hornIcon,1);
                            }

                            @Override
                            public void playFail() {
                                HornAnimation.getInstance().stopAnimation(1);
                            }

                            @Override
                            public void playFinished() {
                                HornAnimation.getInstance().stopAnimation(1);
                            }

                            @Override
                            public void synthesisFail() {
                                HornAnimation.getInstance().stopAnimation(1);
                            }
                        });
                    }
                }
            }else {

                // The right side repeats the left logic, with animation id 2 so each side's horn
                // is driven on its own.
                if ("en".equals(datas.get(position).getTo()) ||"zh".equals(datas.get(position).getTo()) ){
                    //说明是英语、中文
                    SpeechSynthesis_N.getInstance(context).cancel();
                    if (SpeechRecognition_SF.getInstance(context).isSpeaking()){
                        //正在播放,停止播放
                        HornAnimation.getInstance().stopAnimation(2);
                        SpeechRecognition_SF.getInstance(context).stopSpeak();
                    }else{
                        //播放
                        //1、显示回调
                        HornAnimation.getInstance().showAnimation(hornIcon,2);
                        //2、合成播放
                        SpeechRecognition_SF.getInstance(context).startSynthesis(datas.get(position).getTo(), voiceTextView.getText().toString(), new SpeechRecognition_SF.VoicePlayCompletedListener() {
                            @Override
                            public void completed() {
                                //播放完成后就回调改变声音的样式
                                HornAnimation.getInstance().stopAnimation(2);
                            }
                        });
                    }
                }else {
                    //说明不是英语、中文
                    if (SpeechRecognition_SF.getInstance(context).isSpeaking()){
                        //正在播放,停止播放
                        HornAnimation.getInstance().stopAnimation(2);
                        SpeechRecognition_SF.getInstance(context).stopSpeak();
                    }else{
                        //开始播放
                        SpeechSynthesis_N.getInstance(context).startSpeechSynthesis(StringTool.getVoiceSynthesisCode(languageList,datas.get(position).getTo()), voiceTextView.getText().toString(), new SpeechSynthesis_N.NSpeechSynthesisStateListener() {
                            @Override
                            public void startHornAnimation() {
                                HornAnimation.getInstance().showAnimation(hornIcon,2);
                            }

                            @Override
                            public void readyPlay() {
                                HornAnimation.getInstance().showAnimation(hornIcon,2);
                            }

                            @Override
                            public void playFail() {
                                HornAnimation.getInstance().stopAnimation(2);
                            }

                            @Override
                            public void playFinished() {
                                HornAnimation.getInstance().stopAnimation(2);
                            }

                            @Override
                            public void synthesisFail() {
                                HornAnimation.getInstance().stopAnimation(2);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 条目操作回调：侧滑删除、重新编辑
     */
    public interface ItemHandleListener{

        /**
         * Called after the row is removed from the list and the view is notified.
         */
        void  sideslipDeleteOneData(VoiceTranslateMessageLocal message);

        /**
         * Gets the trimmed, non-empty edited text and the row position captured when the dialog
         * opened.
         */
        void againEditOneData(String text,int position);

    }

    /**
     * 点击原文，弹框重新编辑后再翻译
     */
    class AgainEditOnClickListener implements View.OnClickListener {

        /**
         * The holder is kept instead of a bound position, so a tap after earlier deletions still
         * gets the row's current index.
         */
        private RecyclerViewCommonViewHolder holder;

        public AgainEditOnClickListener(RecyclerViewCommonViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // Opens an edit dialog prefilled with the tapped original text. Confirming
            // re-translates the text at the row's position read at this tap; a row being removed
            // has none and opens nothing.
            final int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The dialog starts with the tapped original text, which the builder puts into its
            // edit box.
            final QMAutoTestDialogBuilder autoTestDialogBuilder = new QMAutoTestDialogBuilder(context,((JustifyTextView)v).getText().toString());
            autoTestDialogBuilder.addAction(context.getString(R.string.cancle), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    //关闭
                    dialog.dismiss();
                }
            });
            autoTestDialogBuilder.addAction(context.getString(R.string.determine), new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {

                    // The input is trimmed, so text made only of spaces counts as empty: a
                    // snackbar appears and the dialog stays open.
                    String editText = autoTestDialogBuilder.getEditText().getText().toString().trim();
                    if (editText != null && editText.length() > 0){
                        dialog.dismiss();
                        //重新翻译数据
                        itemHandleListener.againEditOneData(editText,position);
                    }else {
                        SnackBarTool.show((VoiceTranslateActivity)context,context.getString(R.string.text_not_empty));
                    }
                }
            });
            // Only the two buttons close the dialog; a tap outside it does nothing.
            autoTestDialogBuilder.setCanceledOnTouchOutside(false);
            autoTestDialogBuilder.create(R.style.QMUI_Dialog).show();
            // Runs after show(), because create() builds the content and mEditText is null until
            // then.
            QMUIKeyboardHelper.showKeyboard(autoTestDialogBuilder.getEditText() , true);
        }
    }

    /**
     * 重新编辑的输入框弹窗
     */
    class QMAutoTestDialogBuilder extends QMUIDialog.AutoResizeDialogBuilder {

        /**
         * mEditText is null until onBuildContent runs during create(), so getEditText returns null
         * before that.
         */
        private Context mContext;
        private EditText mEditText;
        private String text;
        public QMAutoTestDialogBuilder(Context context,String text) {
            super(context);
            mContext = context;
            this.text = text;
        }

        public EditText getEditText(){
            return mEditText;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View onBuildContent(QMUIDialog dialog, Context parent) {
            // A vertical layout with 20dp padding holds the prompt text above the edit box.
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            layout.setPadding(padding, padding, padding, padding);

            TextView tv = new TextView(mContext);
            tv.setLineSpacing(QMUIDisplayHelper.dp2px(context, 4), 1.0f);
            tv.setText(context.getString(R.string.again_translate));
            tv.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(tv);

            mEditText = new EditText(mContext);
            QMUIViewHelper.setBackgroundKeepingPadding(mEditText, QMUIResHelper.getAttrDrawable(mContext, R.attr.qmui_list_item_bg_with_border_bottom));
            //回显
            mEditText.setText(text);
            mEditText.setHighlightColor(ContextCompat.getColor(context, R.color.white));
            LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 15dp bottom margin separates the edit box from the dialog's buttons.
            inputLp.bottomMargin = QMUIDisplayHelper.dp2px(mContext, 15);
            mEditText.setLayoutParams(inputLp);
            layout.addView(mEditText);
            return layout;
        }
    }
}
