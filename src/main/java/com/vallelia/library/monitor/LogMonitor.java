package com.vallelia.library.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Main-thread block detector: {@link #startMonitor} arms a timer on a background thread and
 * {@link #removeMonitor} disarms it. When the timer fires first, the main thread has been busy
 * longer than {@link #BLOCK_MILLIS}, and its stack at that moment goes to logcat.
 * {@link BlockDetectByPrinter} arms and disarms it around each main-looper message.
 */
public class LogMonitor {

    private static final String TAG = "LogMonitor";
    private static final long BLOCK_MILLIS = 1000;

    private static final LogMonitor INSTANCE = new LogMonitor();

    private final Handler handler;

    private final Runnable dumpMainStack = new Runnable() {
        @Override
        public void run() {
            StringBuilder stack = new StringBuilder("main thread blocked over " + BLOCK_MILLIS + " ms:");
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                stack.append("\n\tat ").append(element);
            }
            Log.e(TAG, stack.toString());
        }
    };

    private LogMonitor() {
        HandlerThread thread = new HandlerThread(TAG);
        // Never keeps a JVM host (tests) alive; on a device it makes no difference.
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LogMonitor getInstance() {
        return INSTANCE;
    }

    public void startMonitor() {
        handler.postDelayed(dumpMainStack, BLOCK_MILLIS);
    }

    public void removeMonitor() {
        handler.removeCallbacks(dumpMainStack);
    }
}
