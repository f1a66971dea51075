/*
 * Shows a short, centered toast built from a custom layout, with the given text placed in its text
 * view. One static Toast object is reused across calls, and each call gives it a freshly inflated
 * view. The context is cast to Activity to get an inflater, so any other context throws; the
 * exception is caught and printed, and no toast appears.
 */
package com.soltetia.voicerecorder.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetia.voicerecorder.R;

public class CustomToast {
    /**
     * Created from the first context passed to show and kept for later calls, so each new message
     * replaces the view on the same toast.
     */
    private static Toast toast = null;

    public static void show(Context context, String content) {
        try {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.custom_toast, null);
            if (toast == null) {
                toast = new Toast(context);
            }
            toast.setView(layout);
            TextView custom_toast_tv = layout.findViewById(R.id.costom_toast);
            custom_toast_tv.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
