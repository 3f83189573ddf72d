/*
 * Forwards to android.util.Log. The one-argument e logs under the fixed tag "Log", and the other
 * methods use the caller's tag.
 */
package com.dalrovio.utils;

/**
 * Debug logging under one default tag.
 */
public class Log {

    private static final String TAG = "Log";

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
