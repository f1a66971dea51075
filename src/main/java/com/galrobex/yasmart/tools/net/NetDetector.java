package com.galrobex.yasmart.tools.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check; needs the ACCESS_NETWORK_STATE permission.
 */
public class NetDetector {

    private NetDetector() {
    }

    /**
     * True when the active network is connected. It says nothing about whether a server is
     * reachable through it.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
