package com.galrobex.yasmart.tools.string;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device id sent with the login requests.
 */
public class DeviceIdUtil {
    private static final String PREFS_NAME = "device_id";
    private static final String KEY_UUID = "uuid";

    private DeviceIdUtil() {
    }

    /**
     * The ANDROID_ID of the device; when that is missing, a random UUID created on the first call
     * and kept in SharedPreferences, so the id stays the same until the app data is cleared.
     */
    public static synchronized String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_UUID, null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, saved).apply();
        }
        return saved;
    }
}
