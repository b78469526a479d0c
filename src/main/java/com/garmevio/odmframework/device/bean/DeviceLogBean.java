/*
 * Collects app, phone and watch details through setters only, then serializes itself with Gson in
 * toString. No getters are declared, so the JSON is the only way the values come back out.
 */
package com.garmevio.odmframework.device.bean;

import com.google.gson.Gson;

/**
 * A record of the app, phone and watch sent after binding; toString gives its JSON.
 */
public class DeviceLogBean {
    private String appName;
    private String appVersion;
    private String createTime;
    private String deviceId;
    private int firmwareVersion;
    private String name;
    private String macAddress;
    private String showName;
    private String userId;
    private int type;
    private String ip;
    private String mobileBrand;
    private int os;
    private String osVersion;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirmwareVersion(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        // A new Gson with default settings is built on each call. Keys are the field names and
        // null fields are left out, but the int fields always appear. With only appName set to
        // "A", the result holds appName plus firmwareVersion, type and os at 0. Renaming a field
        // changes its key.
        return new Gson().toJson(this);
    }
}
