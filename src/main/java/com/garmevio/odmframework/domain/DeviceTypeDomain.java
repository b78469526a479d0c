/*
 * Holds one device type row as three nullable Strings: id, display name and picture.
 * DeviceTypeDomainDao builds it with the three-argument constructor when reading a row and reads
 * its getters when binding one.
 */
package com.garmevio.odmframework.domain;

/**
 * A watch model offered when binding, as the server lists it.
 */
public class DeviceTypeDomain {
    private String deviceId;
    private String deviceName;
    private String devicePic;

    public DeviceTypeDomain() {
    }

    /**
     * Parameter order matches the t_device_type column order that DeviceTypeDomainDao.readEntity
     * passes in.
     */
    public DeviceTypeDomain(String deviceId, String deviceName, String devicePic) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.devicePic = devicePic;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePic() {
        return devicePic;
    }

    public void setDevicePic(String devicePic) {
        this.devicePic = devicePic;
    }

}
