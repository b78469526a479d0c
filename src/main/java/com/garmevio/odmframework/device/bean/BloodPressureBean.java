/*
 * Public fields with setters for the scalars. items has no setter and stays null until it is
 * assigned directly; each entry is one BloodPressureBeanItem.
 */
package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * Blood pressure of one day as uploaded to the server, with its readings.
 */
public class BloodPressureBean {
    public String userId;
    public String createTime;
    public int diastolicPressure;
    public int systolicPressure;
    public List<BloodPressureBeanItem> items;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }
}
