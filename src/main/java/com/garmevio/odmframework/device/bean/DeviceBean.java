/*
 * Public fields with an all-argument constructor and setters for five of them. mode, battery and
 * model are set only through the constructor or the fields.
 */
package com.garmevio.odmframework.device.bean;

/**
 * The bound watch as sent to the server (device/add).
 */
public class DeviceBean {
    public String id;
    public short type;
    public String macAddress;
    public String showName;
    public char mode;
    public int battery;
    public String name;
    public String model;

    public DeviceBean() {
    }

    public DeviceBean(String id, short type, String macAddress, String showName, char mode, int battery, String name, String model) {
        this.id = id;
        this.type = type;
        this.macAddress = macAddress;
        this.showName = showName;
        this.mode = mode;
        this.battery = battery;
        this.name = name;
        this.model = model;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(short type) {
        this.type = type;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
