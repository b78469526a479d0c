package com.vallelia.library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class ThreadUtil {

    /**
     * Runs {@code task} now when called on the main thread, otherwise posts it there.
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }

    /**
     * Runs {@code task} on the main thread after {@code delayMillis}.
     */
    public static void delayTask(long delayMillis, Runnable task) {
        mainHandler().postDelayed(task, delayMillis);
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
