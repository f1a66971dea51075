package com.galrobex.yasmart.widget.snackbar;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message bar at the bottom of an activity's content.
 */
public class SnackBarTool {

    public static void show(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
                .show();
    }
}
