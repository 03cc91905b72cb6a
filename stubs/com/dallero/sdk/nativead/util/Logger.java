package com.dallero.sdk.nativead.util;

import android.util.Log;

/**
 * Stand-in for the Dallero ad SDK's logger (no registry serves the SDK): writes to logcat.
 */
public class Logger {
    private static final String TAG = "Dallero";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
