/*
 * Reports a reboot event's outcome through RebootCallback, true only when error is zero;
 * is0xF0RebootType matches code 403 alone, and event type and value are ignored.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.RebootCallback;

final class RebootHandler {

    public static void handleIntResult(int evt_type, int error, int value) {
        if (error == 0) {
            RebootCallback.onCallBack(true);
        } else {
            RebootCallback.onCallBack(false);
        }
    }

    public static void handleJsonResult(int type, byte[] jsonData, int errorCode) {

    }

    public static boolean is0xF0RebootType(int type) {
        return type == 403;
    }
}
