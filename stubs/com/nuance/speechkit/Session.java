// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

import android.content.Context;
import android.net.Uri;

/**
 * A speech session. The service address and key are kept out of use: recognition runs on the
 * platform's SpeechRecognizer and speech on its TextToSpeech, played by the session's AudioPlayer.
 */
public class Session {

    private final Context context;
    private final AudioPlayer audioPlayer = new AudioPlayer();

    private Session(Context context) {
        this.context = context.getApplicationContext();
    }

    public static class Factory {
        public static Session session(Context context, Uri serverUri, String appKey) {
            return new Session(context);
        }
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * Starts listening in the options' language; the listener hears of it on the main thread.
     */
    public Transaction recognize(Transaction.Options options, Transaction.Listener listener) {
        Transaction transaction = new Transaction(listener);
        transaction.recognize(context, options);
        return transaction;
    }

    /**
     * Speaks the text in the options' language through the session's AudioPlayer.
     */
    public Transaction speakString(String text, Transaction.Options options, Transaction.Listener listener) {
        Transaction transaction = new Transaction(listener);
        audioPlayer.speak(context, text, options.language, transaction);
        return transaction;
    }
}
