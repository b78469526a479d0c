/*
 * Hooks the main Looper's message logging so that a LogMonitor check starts when each message is
 * dispatched and is removed when it finishes.
 */
package com.vallelia.library.monitor;

import android.os.Looper;
import android.util.Printer;

/**
 * <p>
 * 利用Looper的Printer
 * </p>
 */
public class BlockDetectByPrinter {

    public static void start() {
        // setMessageLogging holds one Printer, so calling start replaces any printer already set
        // on the main Looper.
        Looper.getMainLooper().setMessageLogging(new Printer() {

            private static final String START = ">>>>> Dispatching";
            private static final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(START)) {
                    LogMonitor.getInstance()
                            .startMonitor();
                }

                if (x.startsWith(END)) {
                    LogMonitor.getInstance()
                            .removeMonitor();
                }
            }
        });
    }

}
