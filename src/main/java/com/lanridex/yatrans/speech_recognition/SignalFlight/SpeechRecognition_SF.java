/*
 * Wraps the platform SpeechRecognizer and TextToSpeech behind one shared instance. startListening
 * builds a fresh recogniser each time and turns its callbacks into volume levels, one best result
 * or a failure. startSynthesis builds a fresh speech engine whose initialisation then speaks the
 * text. The isListening and isSpeaking flags are set at start and cleared by the callbacks or by
 * the stop and cancel calls. Speech completion goes through one stored listener that is cleared
 * after it fires or on stop.
 */
package com.lanridex.yatrans.speech_recognition.SignalFlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.List;
import java.util.Locale;

/**
 * @Description: 普通话、美式英语的语音识别与语音合成, on the platform's SpeechRecognizer and
 * TextToSpeech; a new recogniser or speech engine for each session.
 */
public class SpeechRecognition_SF {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile SpeechRecognition_SF speechRecognition_sf;

    private Context context;
    private SpeechRecognizer speechRecognizer;
    private TextToSpeech textToSpeech;
    private boolean isListening;
    private boolean isSpeaking;
    private int lastVolume = -1;
    private VoicePlayCompletedListener voicePlayCompletedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One instance for the app; it works with the application context of the latest caller.
     */
    public static SpeechRecognition_SF getInstance(Context context) {
        if (speechRecognition_sf == null) {
            synchronized (SpeechRecognition_SF.class) {
                if (speechRecognition_sf == null) {
                    speechRecognition_sf = new SpeechRecognition_SF();
                }
            }
        }
        // Replaced on every call; the application context keeps the singleton from holding on to
        // an activity.
        speechRecognition_sf.context = context.getApplicationContext();
        return speechRecognition_sf;
    }

    /**
     * 开始识别: accent "mandarin" (普通话) or "en_us" (美式英语). Results and levels come on the main thread.
     */
    public void startListening(String accent, final SFRecognitionResultsListener listener) {
        // Any earlier recogniser is cancelled and destroyed first, so only one is live at a time.
        releaseRecognizer();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            public void onReadyForSpeech(Bundle params) {
            }

            public void onBeginningOfSpeech() {
            }

            public void onRmsChanged(float rmsdB) {
                // about -2..10 dB -> level 0..6, reported when it changes
                int volume = Math.max(0, Math.round(rmsdB / 2));
                // Only changes are reported: rmsdB 5.2 gives 2.6, rounded to 3, and later frames
                // at level 3 stay silent until the level moves.
                if (volume != lastVolume) {
                    lastVolume = volume;
                    listener.returnVolume(volume);
                }
            }

            public void onBufferReceived(byte[] buffer) {
            }

            public void onEndOfSpeech() {
            }

            // Any error code ends the session as a failure.
            public void onError(int error) {
                isListening = false;
                listener.returnFailState();
            }

            public void onResults(Bundle results) {
                isListening = false;
                List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // The first entry is the recogniser's best candidate; a missing or empty list or
                // an empty first text counts as failure.
                if (texts == null || texts.isEmpty() || texts.get(0).isEmpty()) {
                    listener.returnFailState();
                } else {
                    listener.returnRecognitionResults(texts.get(0));
                }
            }

            public void onPartialResults(Bundle partialResults) {
            }

            public void onEvent(int eventType, Bundle params) {
            }
        });
        isListening = true;
        // Any accent other than "mandarin", including null, selects US English.
        speechRecognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mandarin".equals(accent) ? "zh-CN" : "en-US"));
    }

    public boolean isListening() {
        return isListening;
    }

    /**
     * 停止录音: the result of what was said follows.
     */
    public void stopListening() {
        // isListening stays true here and is cleared by onResults or onError when the recogniser
        // answers.
        if (speechRecognizer != null) speechRecognizer.stopListening();
    }

    /**
     * 取消识别: no result follows.
     */
    public void cancelListening() {
        isListening = false;
        releaseRecognizer();
    }

    /**
     * 语音合成: speaks text in "zh" or "en"; completed() follows when it ends or fails.
     */
    public void startSynthesis(String language, final String text, VoicePlayCompletedListener listener) {
        if (textToSpeech != null) textToSpeech.shutdown();
        voicePlayCompletedListener = listener;
        isSpeaking = true;
        // Any language other than "zh" speaks in US English.
        final Locale locale = "zh".equals(language) ? Locale.CHINA : Locale.US;
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(locale);
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        public void onStart(String utteranceId) {
                        }

                        public void onDone(String utteranceId) {
                            // Progress callbacks may arrive off the main thread; posting moves
                            // completion onto the main looper.
                            handler.post(() -> playCompleted());
                        }

                        public void onError(String utteranceId) {
                            handler.post(() -> playCompleted());
                        }
                    });
                    // When queueing succeeds, completion is left to the progress listener. A
                    // failed init or a rejected speak falls through and reports completion at
                    // once.
                    if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "sf") == TextToSpeech.SUCCESS) return;
                }
                playCompleted();
            }
        });
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    /**
     * 停止播放
     */
    public void stopSpeak() {
        isSpeaking = false;
        // Clearing the listener first means that an onDone or onError following the stop reports
        // to no one.
        voicePlayCompletedListener = null;
        if (textToSpeech != null) textToSpeech.stop();
    }

    /**
     * 释放识别与合成资源
     */
    public void releaseResources() {
        cancelListening();
        stopSpeak();
        // After stopSpeak the engine is shut down and dropped, so the next startSynthesis builds a
        // new one.
        if (textToSpeech != null) textToSpeech.shutdown();
        textToSpeech = null;
    }

    private void playCompleted() {
        isSpeaking = false;
        if (voicePlayCompletedListener != null) voicePlayCompletedListener.completed();
        voicePlayCompletedListener = null;
    }

    private void releaseRecognizer() {
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    /**
     * 识别结果、失败与音量回调
     */
    public interface SFRecognitionResultsListener {
        void returnVolume(int volume);

        void returnRecognitionResults(String result);

        void returnFailState();
    }

    /**
     * 播放完成回调
     */
    public interface VoicePlayCompletedListener {
        void completed();
    }
}
