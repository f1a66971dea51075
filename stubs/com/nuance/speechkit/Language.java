// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

/**
 * A language code, handed to the platform engines as a language tag.
 */
public class Language {
    final String code;

    public Language(String code) {
        this.code = code;
    }
}
