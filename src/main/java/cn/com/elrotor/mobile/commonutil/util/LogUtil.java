/*
 * Thin wrappers over android.util.Log. The info and debug calls write only while debugEnabled is
 * true, and the error calls always write. Each message passes through String.valueOf, so a null
 * message is logged as the text null.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.util.Log;

/**
 * 日志工具，调试开关关闭时只输出错误日志
 */
public class LogUtil {
    private static final String TAG = "xhn";
    /**
     * Static and on by default, so every caller shares one switch until setDebugEnabled changes
     * it.
     */
    private static boolean debugEnabled = true;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void logInfoAlias(String msg) {
        if (debugEnabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        if (debugEnabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logErrorWithThrowable(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
