/*
 * Gives empty handlers for every connection stage, from connect start to init completion, and for
 * the DFU-mode notice. Subclasses override only the stages they handle.
 */
package com.garmevio.odmframework.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

public class BaseConnCallBack implements ConnectCallBack.ICallBack {

    @Override
    public void onConnectStart() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onConnectBreak() {

    }

    @Override
    public void onInDfuMode(BLEDevice bleDevice) {

    }

    @Override
    public void onInitCompleted() {

    }
}
