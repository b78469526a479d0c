/*
 * Holds one night's sleep in public fields, with a getter and setter for each, except that userId
 * and deviceId have setters only. The minute totals are shorts, and a day's 1440 minutes stay far
 * below their 32767 limit.
 */
package com.garmevio.odmframework.device.bean;

/**
 * Sleep of one night as uploaded to and read from the server. endedDatetime is the wake-up time
 * in minutes of the day; items is a JSON array of [offset minute, status] pairs.
 */
public class SleepBean {
    public String userId;
    public String deviceId;
    public String date;
    /**
     * Stored as a String; "450" would mean waking at 07:30, 450 minutes after midnight.
     */
    public String endedDatetime;
    public short totalMinutes;
    public short lightSleepMinutes;
    public short deepSleepMinutes;
    public short awakeSleepMinutes;
    /**
     * Each pair is [offset minute, status]; SleepItemBean holds one such pair, with offset as
     * minutes since the previous phase.
     */
    public String items;

    /**
     * Leaves strings null and the minute counts at 0.
     */
    public SleepBean() {
    }

    /**
     * deviceId precedes userId, the reverse of the field order. Both are Strings, so a swap still
     * compiles.
     */
    public SleepBean(String deviceId, String userId, String date, String endedDatetime, short totalMinutes, short lightSleepMinutes, short deepSleepMinutes, short awakeSleepMinutes, String items) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.date = date;
        this.endedDatetime = endedDatetime;
        // totalMinutes is passed separately from the three phase counts, and nothing here checks
        // that it equals their sum.
        this.totalMinutes = totalMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.awakeSleepMinutes = awakeSleepMinutes;
        this.items = items;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEndedDatetime() {
        return endedDatetime;
    }

    public void setEndedDatetime(String endedDatetime) {
        this.endedDatetime = endedDatetime;
    }

    public short getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(short totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public short getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(short lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public short getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(short deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public short getAwakeSleepMinutes() {
        return awakeSleepMinutes;
    }

    public void setAwakeSleepMinutes(short awakeSleepMinutes) {
        this.awakeSleepMinutes = awakeSleepMinutes;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
