// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

/**
 * Kind of recognition; the platform recogniser always takes free dictation.
 */
public enum RecognitionType { DICTATION }
