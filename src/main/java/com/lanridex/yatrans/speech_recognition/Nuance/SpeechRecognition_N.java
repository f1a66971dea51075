/*
 * Wraps a speech service session for one-shot dictation. getInstance builds one shared object
 * whose session uses the app id and key from the "nuance_info" preferences. startRecognize stores
 * the caller's listener and opens a recognition transaction, and the shared recoListener forwards
 * non-empty text, errors and a volume value to that listener. stopRecording ends audio capture,
 * while cancelRecording abandons the transaction. Each startRecognize replaces both the stored
 * listener and the current transaction, and the same options object is reused across calls.
 */
package com.lanridex.yatrans.speech_recognition.Nuance;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lanridex.yatrans.R;
import com.nuance.speechkit.Audio;
import com.nuance.speechkit.DetectionType;
import com.nuance.speechkit.Language;
import com.nuance.speechkit.Recognition;
import com.nuance.speechkit.RecognitionType;
import com.nuance.speechkit.Session;
import com.nuance.speechkit.Transaction;
import com.nuance.speechkit.TransactionException;

/**
 * @Description: 纽昂斯识别工具类
 */
public class SpeechRecognition_N {
    /**
     * 纽昂斯识别请求类
     */
    private Session speechSession;
    /**
     * 纽昂斯事务请求类
     */
    private Transaction recoTransaction;
    /**
     * 回调
     */
    private NRecognitionResultsListener nRecognitionResultsListener;
    /**
     * 识别选项
     */
    private Transaction.Options options = new Transaction.Options();

    /**
     * Cue sounds handed to the transaction options; they stay null unless loadEarcons runs.
     */
    private Audio startEarcon;
    private Audio stopEarcon;
    private Audio errorEarcon;

    /**
     * Bound to the thread that constructs the instance; stopAudioLevelPoll removes audioPoller
     * from its queue.
     */
    private Handler handler = new Handler();

    private static volatile SpeechRecognition_N speechRecognition_n;

    /**
     * Private; use getInstance. Key and id come from the "nuance_info" preferences and fall back
     * to Configuration when not saved.
     */
    private SpeechRecognition_N(Context context){
        //读取保存的纽昂斯key，未保存时使用默认配置
        SharedPreferences nuanceInfo = context.getSharedPreferences("nuance_info", Context.MODE_PRIVATE);
        String key = nuanceInfo.getString("nuance_app_key",Configuration.APP_KEY);
        String id = nuanceInfo.getString("nuance_app_id",Configuration.APP_ID);
        Uri uri = Uri.parse("nmsps://" + id + "@" + Configuration.SERVER_HOST + ":" + Configuration.SERVER_PORT);
        speechSession = Session.Factory.session(context, uri, key);
    }

    private void loadEarcons(Context context) {
        startEarcon = new Audio(context, R.raw.sk_start, Configuration.PCM_FORMAT);
        stopEarcon = new Audio(context, R.raw.sk_stop, Configuration.PCM_FORMAT);
        errorEarcon = new Audio(context, R.raw.sk_error, Configuration.PCM_FORMAT);
    }

    public static SpeechRecognition_N getInstance(Context context){
        // The context is used only on first creation; later calls return the existing instance
        // whatever context they pass.
        if (speechRecognition_n==null){
            synchronized (SpeechRecognition_N.class){
                speechRecognition_n = new SpeechRecognition_N(context);
            }
        }
        return speechRecognition_n;
    }

    /**
     * 开始语音识别
     */
    public void startRecognize(String languageCode, NRecognitionResultsListener nRecognitionResultsListener){
        this.nRecognitionResultsListener =nRecognitionResultsListener;
        // DetectionType.None requests no end-of-speech detection, so recording is meant to be
        // ended by stopRecording or cancelRecording.
        options.setRecognitionType(RecognitionType.DICTATION);
        options.setDetection(DetectionType.None);
        // languageCode should be a service locale such as "eng-USA", which is what
        // Configuration.setLanguage returns for a supported code.
        options.setLanguage(new Language(languageCode));
        options.setEarcons(startEarcon, stopEarcon, errorEarcon, null);
        // The returned transaction is kept so stopRecording and cancelRecording act on the latest
        // request.
        recoTransaction = speechSession.recognize(options, recoListener);
    }

    /**
     * 识别监听器
     */
    private Transaction.Listener recoListener = new Transaction.Listener() {

        @Override
        public void onStartedRecording(Transaction transaction) {
            Log.e("音量大小",recoTransaction.getAudioLevel()+"");
            if (nRecognitionResultsListener!=null){
                // The value sent is (int)(Math.random()*6), an integer from 0 to 5; the measured
                // audio level is only logged.
                nRecognitionResultsListener.returnVolume((int)(0+ Math.random()*(6-0)));
            }
        }

        @Override
        public void onFinishedRecording(Transaction transaction) {
        }

        @Override
        public void onRecognition(Transaction transaction, Recognition recognition) {
            // Null or empty text is dropped, so the listener receives only non-empty strings.
            if (recognition!=null&&recognition.getText()!=null&&!"".equals(recognition.getText())){
                nRecognitionResultsListener.getRecognitionResults(recognition.getText());
            }
        }

        @Override
        public void onSuccess(Transaction transaction, String s) {
        }

        @Override
        public void onError(Transaction transaction, String s, TransactionException e) {
            nRecognitionResultsListener.recognitionError();
        }

    };

    /**
     * 音量变化
     */
    private Runnable audioPoller = new Runnable() {
        @Override
        public void run() {
            Log.e("音量大小",recoTransaction.getAudioLevel()+"");
            if (nRecognitionResultsListener!=null){
                nRecognitionResultsListener.returnVolume((int)(0+ Math.random()*(6-0)));
            }
        }
    };

    private void startAudioLevelPoll() {
        // Runs the poller once, directly on the calling thread; it does not post itself to handler
        // or repeat.
        audioPoller.run();
    }

    private void stopAudioLevelPoll() {
        handler.removeCallbacks(audioPoller);
    }

    /**
     * 识别结果以及音量大小监听器
     */
    public interface NRecognitionResultsListener{
        void getRecognitionResults(String resultsText);//返回完好识别结果
        void recognitionError();//识别失败
        void returnVolume(int volume);//识别音量大小
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        if (recoTransaction != null) {
            // Ends audio capture but keeps the transaction reference, so its remaining callbacks
            // still go to recoListener.
            recoTransaction.stopRecording();
        }
    }

    /**
     * 取消识别
     */
    public void cancelRecording(){
        if (recoTransaction!=null){
            // The reference is not cleared, so later stop or cancel calls target this same
            // transaction until startRecognize replaces it.
            recoTransaction.cancel();
        }
    }
}
