// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

/**
 * End-of-speech detection: None keeps recording until Transaction.stopRecording.
 */
public enum DetectionType { None }
