package com.zenmevik.activitylib.maintenance.utils;

import android.util.Log;

/**
 * Writes the maintenance app's messages to the Android log under the caller's tag.
 */
public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
