// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

/**
 * Why a transaction failed.
 */
public class TransactionException extends Exception {
    public TransactionException(String message) {
        super(message);
    }
}
