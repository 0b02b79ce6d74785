/*
 * Dispatches runnables either to the Android main thread or to a shared background thread pool.
 */
package io.android.utils.util;

import android.os.Handler;
import android.os.Looper;

import io.android.utils.bean.Globals;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Tasks {

    /**
     * This handler is bound to the main looper when the class loads, so its posts land on the UI
     * thread whichever thread first uses Tasks.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A cached pool grows with demand and reuses idle threads. Nothing in this class shuts it
     * down.
     */
    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    private Tasks() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers detects the main thread. Running inline there avoids a queue delay and
        // keeps call order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnThreadPool(Runnable runnable) {
        THREAD_POOL.execute(runnable);
    }
}
