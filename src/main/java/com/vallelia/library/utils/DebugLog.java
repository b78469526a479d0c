package com.vallelia.library.utils;

import android.util.Log;

/**
 * Logcat output tagged with the calling class; each message starts with the calling method and
 * line, e.g. {@code [onCreate:42] text}.
 */
public class DebugLog {

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, msg);
    }

    private static void log(int priority, String msg) {
        // [0] is this method, [1] d/i/e, [2] their caller.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.println(priority, tag, "[" + caller.getMethodName() + ":" + caller.getLineNumber() + "] " + msg);
    }
}
