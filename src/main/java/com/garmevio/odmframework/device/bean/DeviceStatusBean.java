package com.garmevio.odmframework.device.bean;

/**
 * A status report of a watch: a status code and three readings.
 */
public class DeviceStatusBean {
    public String deviceId;
    public char status;
    public int battery;
    public int signal;
    public int storage;

    public DeviceStatusBean(String deviceId, char status, int battery, int signal, int storage) {
        this.deviceId = deviceId;
        this.status = status;
        this.battery = battery;
        this.signal = signal;
        this.storage = storage;
    }
}
