package com.vallelia.ble.logs;

import android.util.Log;

/**
 * The SDK's log output: p for the normal trace, e for errors.
 */
public class LogTool {
    public static void p(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
