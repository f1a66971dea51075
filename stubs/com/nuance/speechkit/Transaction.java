// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.List;

/**
 * One recognition or speech request of a Session.
 */
public class Transaction {

    final Listener listener;
    private SpeechRecognizer recognizer;
    private float audioLevel;

    Transaction(Listener listener) {
        this.listener = listener;
    }

    void recognize(Context context, Options options) {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            public void onReadyForSpeech(Bundle params) {
                listener.onStartedRecording(Transaction.this);
            }

            public void onBeginningOfSpeech() {
            }

            public void onRmsChanged(float rmsdB) {
                audioLevel = rmsdB;
            }

            public void onBufferReceived(byte[] buffer) {
            }

            public void onEndOfSpeech() {
                listener.onFinishedRecording(Transaction.this);
            }

            public void onError(int error) {
                recognizer.destroy();
                listener.onError(Transaction.this, "recognition error " + error, new TransactionException("recognition error " + error));
            }

            public void onResults(Bundle results) {
                recognizer.destroy();
                List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                listener.onRecognition(Transaction.this, new Recognition(texts == null || texts.isEmpty() ? "" : texts.get(0)));
                listener.onSuccess(Transaction.this, null);
            }

            public void onPartialResults(Bundle partialResults) {
            }

            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, options.language.code);
        if (options.detection == DetectionType.None) {
            // no end-of-speech detection: the recording lasts until stopRecording
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 60000L);
        }
        recognizer.startListening(intent);
    }

    /**
     * The latest input level in dB while recording.
     */
    public float getAudioLevel() {
        return audioLevel;
    }

    /**
     * Ends the recording; the recognition follows.
     */
    public void stopRecording() {
        if (recognizer != null) recognizer.stopListening();
    }

    /**
     * Drops the request: no recognition follows.
     */
    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    public static class Options {
        RecognitionType recognitionType;
        DetectionType detection;
        Language language;
        Audio[] earcons;

        /**
         * Kept but ignored in this stub, which always asks the platform for free-form dictation.
         */
        public void setRecognitionType(RecognitionType recognitionType) {
            this.recognitionType = recognitionType;
        }

        public void setDetection(DetectionType detection) {
            this.detection = detection;
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

        /**
         * Only stored in this stub: no earcon sounds when recording starts, stops, fails or is
         * cancelled, unlike SpeechKit.
         */
        public void setEarcons(Audio start, Audio stop, Audio error, Audio cancel) {
            this.earcons = new Audio[]{start, stop, error, cancel};
        }
    }

    /**
     * Events of a transaction; each does nothing unless overridden.
     */
    public abstract static class Listener {
        public void onStartedRecording(Transaction transaction) {
        }

        public void onFinishedRecording(Transaction transaction) {
        }

        public void onRecognition(Transaction transaction, Recognition recognition) {
        }

        /**
         * Never called in this stub, unlike SpeechKit: TextToSpeech plays the speech directly.
         */
        public void onAudio(Transaction transaction, Audio audio) {
        }

        public void onSuccess(Transaction transaction, String suggestion) {
        }

        public void onError(Transaction transaction, String suggestion, TransactionException e) {
        }
    }
}
