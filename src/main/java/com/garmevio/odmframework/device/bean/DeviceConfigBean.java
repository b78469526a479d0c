package com.garmevio.odmframework.device.bean;

/**
 * The device settings of a user on the server; items is a JSON string of the settings.
 */
public class DeviceConfigBean {
    public String userId;
    public String items;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
