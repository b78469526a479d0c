/*
 * Reports the result of a request to enter DFU mode, keyed on event codes 400 and 401 through
 * isDfuType. handleIntResult ignores the event type and the value and maps only the error code.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.EnterDfuModeCallback;

final class EnterDfuModeHandler {

    public static boolean isDfuType(int evt_type) {
        return evt_type == 400 || evt_type == 401;
    }

    public static void handleIntResult(int evt_type, int error, int value) {
        // For example, an error of 7 or -1 matches none of 0 to 3 and falls to the final branch,
        // which reports PARA_OTHER.
        if (error == 0) {
            EnterDfuModeCallback.onSuccess();
        } else if (error == 1) {
            EnterDfuModeCallback.onError(EnterDfuModeCallback.DfuError.LOW_BATTERY);
        } else if (error == 2) {
            EnterDfuModeCallback.onError(EnterDfuModeCallback.DfuError.DEVICE_NOT_SUPPORT);
        } else if (error == 3) {
            EnterDfuModeCallback.onError(EnterDfuModeCallback.DfuError.PARA_ERROR);
        } else {
            EnterDfuModeCallback.onError(EnterDfuModeCallback.DfuError.PARA_OTHER);
        }
    }

    public static void handleJsonResult(int type, byte[] data, int error) {

    }

}
