package com.vallelia.ble.dfu;

/**
 * What one firmware upgrade needs: the watch's MAC address, the firmware zip and the device id.
 */
public class DFUConfig {
    private String macAddress;
    private String filePath;
    private String deviceId;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
