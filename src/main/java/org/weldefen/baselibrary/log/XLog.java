/*
 * Logging facade that writes to Android's log only when the library's BuildConfig.DEBUG is true,
 * so release builds print nothing; the one-argument d uses the fixed tag "XLog".
 */
package org.weldefen.baselibrary.log;

import android.util.Log;

import org.weldefen.baselibrary.BuildConfig;

/**
 * 作用:日志输出，只在调试版本输出
 */
public class XLog {
    private static final String TAG = "XLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf: a null message (e.g. from Exception.getMessage) prints "null".
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
