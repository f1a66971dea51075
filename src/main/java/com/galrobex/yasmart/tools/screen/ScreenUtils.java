package com.galrobex.yasmart.tools.screen;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
