/*
 * Adds year, month and day to the library's Alarm, with setters for them but no getters.
 */
package com.garmevio.odmframework.device.bean;

import com.vallelia.ble.protocol.model.Alarm;

/**
 * An alarm with the date it next rings.
 */
public class PlusAlarmBean extends Alarm {
    private int year;
    private int month;
    private int day;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
