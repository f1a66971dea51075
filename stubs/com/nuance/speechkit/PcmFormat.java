// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

/**
 * Format of PCM audio: sample format, rate and channel count.
 */
public class PcmFormat {
    public enum SampleFormat { SignedLinear16 }

    final SampleFormat sampleFormat;
    final int sampleRate;
    final int channels;

    public PcmFormat(SampleFormat sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
