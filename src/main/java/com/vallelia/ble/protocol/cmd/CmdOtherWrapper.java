/*
 * Raises connect, disconnect and bond-clearing system events in group 0x2400 through the native
 * wrapper, passing zeros for the last two arguments and ignoring the result.
 */
package com.vallelia.ble.protocol.cmd;

import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;

class CmdOtherWrapper {
    public static void setConnectEvent() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x0001, 0, 0);
    }

    public static void clearDeviceBondInfo() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x0195, 0, 0);
    }

    public static void setDisConnectEvent() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x0002, 0, 0);
    }

}
