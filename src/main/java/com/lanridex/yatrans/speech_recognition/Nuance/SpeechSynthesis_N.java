/*
 * Speaks text through the speech service with a five-second watchdog. startSpeechSynthesis
 * registers a player listener, then starts the timer and opens a speakString transaction when none
 * is held. The player's begin callback cancels the timer and sets the static isPlay flag, and its
 * finish callback reports playFinished and clears the transaction. If playback has not begun
 * within five seconds, the timer reports synthesisFail; a transaction error cancels the timer and
 * reports playFail, then synthesisFail. ttsTransaction serves as the busy marker, so every path
 * that ends a request must null it before the next call can speak.
 */
package com.lanridex.yatrans.speech_recognition.Nuance;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;

import com.nuance.speechkit.Audio;
import com.nuance.speechkit.AudioPlayer;
import com.nuance.speechkit.Language;
import com.nuance.speechkit.Session;
import com.nuance.speechkit.Transaction;
import com.nuance.speechkit.TransactionException;

/**
 * 纽昂斯语音合成工具类
 *
 */
public class SpeechSynthesis_N {
    /**
     * 识别请求类
     */
    private Session speechSession;

    /**
     * 事务请求类
     */
    private Transaction ttsTransaction;

    private NSpeechSynthesisStateListener nSpeechSynthesisStateListener;

    private static volatile SpeechSynthesis_N speechSynthesis_n;

    /**
     * Static, so it is shared by all instances; set true when playback begins and false when it
     * finishes.
     */
    public static boolean isPlay = false;

    /**
     * Public, so callers can build extra instances, each with its own session and timer;
     * getInstance returns the shared one.
     */
    public SpeechSynthesis_N(Context context){
        //读取保存的纽昂斯key，未保存时使用默认配置
        SharedPreferences nuanceInfo = context.getSharedPreferences("nuance_info", Context.MODE_PRIVATE);
        String key = nuanceInfo.getString("nuance_app_key",Configuration.APP_KEY);
        String id = nuanceInfo.getString("nuance_app_id",Configuration.APP_ID);
        Uri uri = Uri.parse("nmsps://" + id + "@" + Configuration.SERVER_HOST + ":" + Configuration.SERVER_PORT);

        speechSession = Session.Factory.session(context, uri, key);
    }

    public static SpeechSynthesis_N getInstance(Context context){
        // The inner null test stops a thread that waited on the lock from building a second
        // instance.
        if (speechSynthesis_n==null){
            synchronized (SpeechSynthesis_N.class){
                if (speechSynthesis_n==null){
                    speechSynthesis_n = new SpeechSynthesis_N(context);
                }
            }
        }
        return speechSynthesis_n;
    }

    /**
     * Five-second countdown with one-second ticks that do nothing; only onFinish acts, reporting
     * synthesisFail unless playback start or an error cancelled the timer first.
     */
    private CountDownTimer cdt = new CountDownTimer(5 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (nSpeechSynthesisStateListener!=null){
                nSpeechSynthesisStateListener.synthesisFail();
            }
        }
    };

    public interface NSpeechSynthesisStateListener{
        void startHornAnimation();
        void readyPlay();
        void playFail();
        void playFinished();
        void synthesisFail();
    }

    public void startSpeechSynthesis(String languageCode , String text, NSpeechSynthesisStateListener nSpeechSynthesisStateListener){
        this.nSpeechSynthesisStateListener = nSpeechSynthesisStateListener;
        // Kept in a local so the finish callback reports to the listener of the call that
        // registered it, even after a later call overwrites the field.
        NSpeechSynthesisStateListener listenerOfThisCall = nSpeechSynthesisStateListener;

        this.nSpeechSynthesisStateListener.startHornAnimation();

        // The player listener is replaced on every call, even when no new synthesis starts, so
        // only the latest call's listener hears playback begin and end.
        speechSession.getAudioPlayer().setListener(new AudioPlayer.Listener() {
            @Override
            public void onBeginPlaying(AudioPlayer audioPlayer, Audio audio) {
                if (cdt!=null){
                    cdt.cancel();//播放开始定时器取消
                }
                isPlay = true;
            }

            @Override
            public void onFinishedPlaying(AudioPlayer audioPlayer, Audio audio) {
                listenerOfThisCall.playFinished();
                isPlay = false;
                // Clearing the transaction marks the instance idle, so the next
                // startSpeechSynthesis starts a new synthesis.
                ttsTransaction = null;
            }
        });

        // A new synthesis starts only when no transaction is held, and only then runs the timer.
        // Otherwise this call only stops current playback, if any, and does not speak the text.
        if (ttsTransaction == null) {
            if (cdt!=null){
                cdt.start();//设置定时器，五秒之后不播放便报错
            }
            initSpeechSynthesis(languageCode,text);
        }else {
            // A second call while audio plays stops it and reports playFinished through cancel; a
            // third call then speaks, because cancel cleared the transaction.
            if (isPlay == true) {
                cancel();//停止正在播放的音频
            }
        }

    }

    /**
     * 取消当前播放
     */
    public void cancel() {
        //存在合成事务(ttsTransaction != null)时停止播放
        if (ttsTransaction != null) {
            speechSession.getAudioPlayer().stop();
        }
        // Cleared even when already null, and playFinished is reported regardless, so calling
        // cancel while idle still notifies the listener.
        ttsTransaction = null;
        if (nSpeechSynthesisStateListener!=null){
            nSpeechSynthesisStateListener.playFinished();
        }
    }

    /**
     * 文本转语音合成
     */
    private void initSpeechSynthesis(String languageCode, String text){
        Transaction.Options ttsOptions = new Transaction.Options();
        ttsOptions.setLanguage(new Language(languageCode));
        // Start and end of playback arrive through the session AudioPlayer listener set in
        // startSpeechSynthesis, not through this transaction listener.
        ttsTransaction = speechSession.speakString(text, ttsOptions, new Transaction.Listener() {
            public void onAudio(Transaction transaction, Audio audio) {
            }
            public void onSuccess(Transaction transaction, String s) {

            }
            public void onError(Transaction transaction, String s, TransactionException e) {
                // Clearing the transaction lets the next startSpeechSynthesis begin a new one. The
                // failure is reported here, so the timer is cancelled and does not report it again.
                ttsTransaction = null;
                if (cdt!=null){
                    cdt.cancel();
                }
                nSpeechSynthesisStateListener.playFail();
                if (nSpeechSynthesisStateListener!=null){
                    nSpeechSynthesisStateListener.synthesisFail();
                }
            }
        });
    }
}
