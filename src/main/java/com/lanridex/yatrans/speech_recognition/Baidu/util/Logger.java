/*
 * Static logging facade that writes INFO and ERROR messages to logcat under a tag (default
 * "Logger") and, once setHandler is called, also posts each message to that Handler as text such
 * as "[INFO]msg\n"; setEnable(false) silences both outputs.
 */
package com.lanridex.yatrans.speech_recognition.Baidu.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * @Description: 日志打印输出类
 */


public class Logger {
    private static Handler handler;


    private static boolean ENABLE = true;

    private static final String INFO = "INFO";

    private static final String ERROR = "ERROR";

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        log(INFO, tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        log(ERROR, tag, msg);
    }

    public static void setHandler(Handler handler) {
        Logger.handler = handler;
    }

    private static final String TAG = "Logger";

    /**
     * A level other than INFO or ERROR skips logcat but still reaches the handler; each call
     * obtains a fresh Message, and the tag is left out of the handler text.
     */
    private static void log(String level, String tag, String msg) {
        if (!ENABLE) {
            return;
        }
        if (level.equals(INFO)) {
            Log.i(tag, msg);
        } else if (level.equals(ERROR)) {
            Log.e(tag, msg);
        }
        if (handler != null) {
            Message message = Message.obtain();
            String s = "[" + level + "]" + msg;
            s += "\n";
            message.obj = s;
            handler.sendMessage(message);
        }

    }

    public static void setEnable(boolean enable) {
        ENABLE = enable;
    }
}
