package com.vallelia.ble.bluetooth.device;

/**
 * A watch found by scanning or saved as the last connected one. Saved with Gson, so the field
 * names are the stored keys.
 */
public class BLEDevice {
    public String mDeviceName;
    public String mDeviceAddress;
    public int mRssi;
    // 厂商数据前两个字节（低位在前）
    public int mDeviceId;
    // DFU 广播里的类型信息，不在 DFU 模式时为 0
    public int mId;
    public int mIs;
    public int mLen;
    public boolean mIsInDfuMode;

    /**
     * Two devices are the same watch when their addresses are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BLEDevice && mDeviceAddress != null
                && mDeviceAddress.equals(((BLEDevice) o).mDeviceAddress);
    }

    @Override
    public String toString() {
        return "BLEDevice{name=" + mDeviceName + ", address=" + mDeviceAddress + ", rssi=" + mRssi
                + ", deviceId=" + mDeviceId + ", inDfuMode=" + mIsInDfuMode + "}";
    }
}
