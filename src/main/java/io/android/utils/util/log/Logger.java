/*
 * Thin wrapper over android.util.Log that writes error and info messages, using a fixed default
 * tag unless one is given.
 */
package io.android.utils.util.log;

import android.util.Log;

import io.android.utils.bean.Globals;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    public static void e(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable is also passed as the third argument, so its stack trace follows its
        // string form in the log.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
