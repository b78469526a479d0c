/*
 * Describes the watch bound to a user as private fields with getters and setters. The
 * all-arguments constructor takes the fields in the same order as the t_device columns that
 * DeviceDomainDao reads back.
 */
package com.garmevio.odmframework.domain;

/**
 * The bound watch. The app keeps it as JSON in the preferences (BING_DEVICE_KEY).
 */
public class DeviceDomain {
    private String userId;
    private String deviceId;
    private String name;
    private String showName;
    private String macAddress;
    /**
     * battStatus, deviceType and firmwareVersion are primitive ints, so an unset value reads as 0
     * rather than null, and the matching table columns are declared NOT NULL.
     */
    private int battStatus;
    private int deviceType;
    private int firmwareVersion;

    public DeviceDomain() {
    }

    /**
     * Assigns every argument without checks. Keep the parameter order in step with
     * DeviceDomainDao.readEntity, which passes cursor columns by position; reordering here would
     * swap values such as name and showName without a compile error.
     */
    public DeviceDomain(String userId, String deviceId, String name, String showName, String macAddress, int battStatus, int deviceType, int firmwareVersion) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.name = name;
        this.showName = showName;
        this.macAddress = macAddress;
        this.battStatus = battStatus;
        this.deviceType = deviceType;
        this.firmwareVersion = firmwareVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getBattStatus() {
        return battStatus;
    }

    public void setBattStatus(int battStatus) {
        this.battStatus = battStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

}
