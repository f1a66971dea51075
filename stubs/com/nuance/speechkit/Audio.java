// Stand-in for Nuance SpeechKit (not served by any registry): recognition and speech run on the platform's SpeechRecognizer and TextToSpeech.
package com.nuance.speechkit;

import android.content.Context;

/**
 * A sound: a raw resource (earcons) in the given format, or the speech being played.
 */
public class Audio {
    final int rawResource;
    final PcmFormat format;

    public Audio(Context context, int rawResource, PcmFormat format) {
        this.rawResource = rawResource;
        this.format = format;
    }
}
