package com.solmeza.multi.entity;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * A watch found by a scan, as the bind screens list it. Two entries are the same device when their
 * MAC addresses match; lists sort the strongest signal first.
 */
public class BleDevice implements Comparable<BleDevice> {
    public String mDeviceName;
    public String mDeviceAddress;
    public int mRssi;

    public static BleDevice BLEDevice2BleDevice(BLEDevice device) {
        BleDevice bleDevice = new BleDevice();
        bleDevice.mDeviceName = device.mDeviceName;
        bleDevice.mDeviceAddress = device.mDeviceAddress;
        bleDevice.mRssi = device.mRssi;
        return bleDevice;
    }

    @Override
    public int compareTo(BleDevice another) {
        return another.mRssi - mRssi;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BleDevice)) {
            return false;
        }
        String address = ((BleDevice) o).mDeviceAddress;
        return mDeviceAddress == null ? address == null : mDeviceAddress.equals(address);
    }

    @Override
    public int hashCode() {
        return mDeviceAddress == null ? 0 : mDeviceAddress.hashCode();
    }

    @Override
    public String toString() {
        return "BleDevice [mDeviceName=" + mDeviceName + ", mDeviceAddress=" + mDeviceAddress + ", mRssi=" + mRssi + "]";
    }
}
