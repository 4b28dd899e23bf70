/*
 * Wraps Android's Log: debug messages go under the caller's tag, and exceptions go at error level
 * under the LogUtils tag.
 */
package com.android.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logException(Exception e) {
        // String.valueOf logs a null exception message as the text "null" instead of failing.
        Log.e("LogUtils", String.valueOf(e.getMessage()), e);
    }
}
