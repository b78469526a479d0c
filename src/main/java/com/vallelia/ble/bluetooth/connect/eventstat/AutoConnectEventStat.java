package com.vallelia.ble.bluetooth.connect.eventstat;

import com.vallelia.ble.event.stat.EventStatConstant;

/**
 * The same statistics for the reconnects the SDK starts by itself, sent as the automatic type.
 */
public class AutoConnectEventStat extends StraightConnectEventStat {
    public AutoConnectEventStat() {
        super(EventStatConstant.CONNECT_TYPE_AUTO);
    }
}
