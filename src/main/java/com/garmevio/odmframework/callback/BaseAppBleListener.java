package com.garmevio.odmframework.callback;

import android.bluetooth.BluetoothGatt;

/**
 * No-op listener of the Bluetooth link, so subclasses override only the states they need.
 */
public class BaseAppBleListener {

    public void onBLEConnecting(String bleAddress) {

    }

    public void onBLEConnected(BluetoothGatt gatt) {

    }

    public void onBLEDisConnected(String bleAddress) {

    }
}
