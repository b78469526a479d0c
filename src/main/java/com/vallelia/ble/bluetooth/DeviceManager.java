package com.vallelia.ble.bluetooth;

import com.vallelia.ble.bluetooth.connect.ConnectStateHelper;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.DeviceSharedPreferences;
import com.vallelia.ble.data.manage.SPDataUtils;

/**
 * Static face of the connection: the bind flag, the connected state and the connect actions, all
 * read from and sent to the one ConnectStateHelper.
 */
public class DeviceManager {

    public static boolean isBind() {
        return DeviceSharedPreferences.getInstance().isBind();
    }

    public static boolean isConnected() {
        return ConnectStateHelper.getHelper().isConnectedAndReady();
    }

    /**
     * Looks for the bound watch, which is the last one connected. Without one (none connected
     * yet, or the watch unbound) the address is empty and the attempt fails with onConnectFailed.
     */
    public static void autoConnect() {
        BLEDevice bleDevice = isBind() ? SPDataUtils.getInstance().getLastConnectedDeviceInfo() : null;
        ConnectStateHelper.getHelper().toAutoConnect(bleDevice == null ? "" : bleDevice.mDeviceAddress);
    }

    public static void connect(BLEDevice bleDevice) {
        ConnectStateHelper.getHelper().toStraightConnect(bleDevice);
    }

    public static void disConnect() {
        ConnectStateHelper.getHelper().toDisconnect();
    }

    public static void writeBytes(byte[] bytes) {
        ConnectStateHelper.getHelper().writeBytes(bytes);
    }
}
