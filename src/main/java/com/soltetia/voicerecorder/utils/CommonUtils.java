package com.soltetia.voicerecorder.utils;

import android.os.Environment;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 检测SD卡是否存在 (external storage mounted and writable)
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
