package com.soltetia.voicerecorder.core;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.lanridex.yatrans.speech_recognition.Nuance.SpeechRecognition_N;
import com.lanridex.yatrans.speech_recognition.SignalFlight.SpeechRecognition_SF;

/**
 * 语音识别录音: starts the recogniser of a language (SF for "mandarin" and "en_us", Nuance for the
 * others) and keeps whether a session is running. The engines are static so the view can stop or
 * cancel the one in use.
 */
public class VoiceRecorder {

    public static SpeechRecognition_SF speechRecognition_sf;
    public static SpeechRecognition_N speechRecognition_n;

    private final Handler micImageHandler;
    private AudioRecorder audioRecorder;
    private boolean isRecording;
    private long startTime;

    /**
     * @param micImageHandler 麦克风音量图片的 Handler; each session starts it at level 0
     */
    public VoiceRecorder(Handler micImageHandler) {
        this.micImageHandler = micImageHandler;
    }

    /**
     * 普通话、英语识别
     */
    public void startSFDistinguish(Context context, String language, SFSpeechResultCallBack callBack) {
        speechRecognition_sf = SpeechRecognition_SF.getInstance(context);
        start();
        speechRecognition_sf.startListening(language, callBack);
    }

    /**
     * 其他语种识别 (Nuance), language = the language's asr_code
     */
    public void startNuanceDistinguish(Context context, String language, final NuanceSpeechResultCallBack callBack) {
        speechRecognition_n = SpeechRecognition_N.getInstance(context);
        start();
        speechRecognition_n.startRecognize(language, new SpeechRecognition_N.NRecognitionResultsListener() {
            @Override
            public void getRecognitionResults(String resultsText) {
                callBack.returnRecognitionResults(resultsText);
            }

            @Override
            public void recognitionError() {
                callBack.returnFailState();
            }

            @Override
            public void returnVolume(int volume) {
                callBack.returnVolume(volume);
            }
        });
    }

    /**
     * 录音到文件 (16 kHz PCM, AudioRecorder)
     */
    public void startRecording(Context context) {
        audioRecorder = AudioRecorder.getInstance(context);
        start();
        audioRecorder.startRecord();
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 结束录音, returns the seconds it lasted
     */
    public int stopRecoding() {
        isRecording = false;
        if (audioRecorder != null) audioRecorder.stopRecord();
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    /**
     * 放弃录音 (the file of startRecording is deleted)
     */
    public void discardRecording() {
        isRecording = false;
        if (audioRecorder != null) audioRecorder.discardRecording();
    }

    private void start() {
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        micImageHandler.sendEmptyMessage(0);
    }

    public interface SFSpeechResultCallBack extends SpeechRecognition_SF.SFRecognitionResultsListener {
    }

    public interface NuanceSpeechResultCallBack {
        void returnVolume(int volume);

        void returnRecognitionResults(String result);

        void returnFailState();
    }
}
