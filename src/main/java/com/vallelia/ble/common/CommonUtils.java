package com.vallelia.ble.common;

import android.content.Context;

/**
 * Holds the application context for the SDK. Set once from BLEManager.onApplicationCreate and
 * read wherever the SDK needs a context (scan, DFU, database).
 */
public class CommonUtils {
    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
