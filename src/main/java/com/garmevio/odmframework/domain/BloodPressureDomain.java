/*
 * Holds one blood-pressure reading for a user and device as plain fields with getters and setters.
 * Instances sort newest first through compareTo, which compares only the date timestamp.
 */
package com.garmevio.odmframework.domain;

import android.support.annotation.NonNull;

public class BloodPressureDomain implements Comparable<BloodPressureDomain> {

    /** 用户唯一标识 */
    private String userId;
    private String deviceId;
    private int upload;
    private long date;// 每个血压记录对应的时间戳
    private int systolicPressure; //高压/收缩压
    private int offSet;//当前时区的偏移量
    private int diastolicPressure;//低压/舒张压
    private int isAppSave;
    /**
     * Free text carried alongside the reading; nothing in this class parses it.
     */
    private String items;

    public int getIsAppSave() {
        return isAppSave;
    }

    public void setIsAppSave(int isAppSave) {
        this.isAppSave = isAppSave;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getOffSet() {
        return offSet;
    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    /**
     * Arguments follow the field declaration order. offSet comes between systolicPressure and
     * diastolicPressure, so positional calls must keep that order.
     */
    public BloodPressureDomain(String userId, String deviceId, int upload, long date, int systolicPressure, int offSet, int diastolicPressure, int isAppSave, String items) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.upload = upload;
        this.date = date;
        this.systolicPressure = systolicPressure;
        this.offSet = offSet;
        this.diastolicPressure = diastolicPressure;
        this.isAppSave = isAppSave;
        this.items = items;
    }

    /**
     * Leaves the strings null and the numeric fields zero until the setters run.
     */
    public BloodPressureDomain() {
    }

    /**
     * Prints every field, with strings in single quotes, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "BloodPressureDomain{" +
                "userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", upload=" + upload +
                ", date=" + date +
                ", systolicPressure=" + systolicPressure +
                ", offSet=" + offSet +
                ", diastolicPressure=" + diastolicPressure +
                ", isAppSave=" + isAppSave +
                ", items='" + items + '\'' +
                '}';
    }

    /**
     * Orders by date, descending. If this.date is 200 and o.date is 100, it returns -1, so sorting
     * puts the 200 reading first. Equal dates return 0 whatever the other fields hold, and a null
     * o throws NullPointerException on o.date.
     */
    @Override
    public int compareTo(@NonNull BloodPressureDomain o) {
        return date > o.date ? -1 : (date == o.date ? 0 : 1);
    }
}
