// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Plays a session's speech: a TextToSpeech engine per request, its progress reported to the
 * listener on the main thread.
 */
public class AudioPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    private Listener listener;

    public interface Listener {
        void onBeginPlaying(AudioPlayer audioPlayer, Audio audio);

        void onFinishedPlaying(AudioPlayer audioPlayer, Audio audio);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (textToSpeech != null) textToSpeech.stop();
    }

    void speak(Context context, final String text, final Language language, final Transaction transaction) {
        if (textToSpeech != null) textToSpeech.shutdown();
        // The Audio given to the listener carries no sound data in this stub (resource 0, no
        // format), unlike SpeechKit's, which holds the speech audio.
        final Audio audio = new Audio(context, 0, null);
        textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.forLanguageTag(language.code));
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        public void onStart(String utteranceId) {
                            handler.post(() -> { if (listener != null) listener.onBeginPlaying(AudioPlayer.this, audio); });
                        }

                        public void onDone(String utteranceId) {
                            handler.post(() -> { if (listener != null) listener.onFinishedPlaying(AudioPlayer.this, audio); });
                        }

                        public void onError(String utteranceId) {
                            handler.post(() -> transaction.listener.onError(transaction, "speech error", new TransactionException("speech error")));
                        }
                    });
                    if (textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speechkit") == TextToSpeech.SUCCESS) return;
                }
                transaction.listener.onError(transaction, "no speech engine", new TransactionException("no speech engine"));
            }
        });
    }
}
