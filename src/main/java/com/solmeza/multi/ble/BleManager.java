package com.solmeza.multi.ble;

import android.content.Context;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.common.CommonUtils;

/**
 * The connection as this face shows it. It keeps no state: the link is com.vallelia.ble's, read and
 * closed through BLEManager.
 */
public class BleManager {
    private static BleManager instance;

    private BleManager() {
    }

    /**
     * Hands the context to the SDK this face forwards into.
     */
    public static void init(Context context) {
        CommonUtils.init(context);
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public boolean isDeviceConnected() {
        return BLEManager.isConnected();
    }

    public void disconnection() {
        BLEManager.disConnect();
    }
}
