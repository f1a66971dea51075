// Stand-in for the Umeng analytics SDK's MobclickAgent, written for this app (the served SDK's classes fail JVM bytecode verification).
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Page sessions of the analytics SDK: onResume starts a screen's session and onPause ends it,
 * logging the screen and how long it was shown. Nothing is sent anywhere.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        Log.d(TAG, context.getClass().getSimpleName() + " session: "
                + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
    }
}
