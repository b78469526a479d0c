package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.ConnectCallBack;

/**
 * The codec answers the connect event (1) once the watch has taken it, after which commands can
 * go out.
 */
final class ConnectHandler {

    public static void handleIntResult(int evt_type, int error, int value) {
        if (evt_type == 1 && error == 0) {
            ConnectCallBack.onInitCompleted();
        }
    }

    static boolean isConnectType(int type) {
        return type == 1 || type == 2;
    }
}
