/*
 * Writes a debug log whose tag is the given string, or the simple class name of any other object.
 */
package cn.com.elrotor.mobile.base.utils;

import android.util.Log;

/**
 * 日志工具，以对象的类名作为标签
 */
public class LogUtils {

    public static void log(Object tag, String msg) {
        Log.d(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg);
    }
}
