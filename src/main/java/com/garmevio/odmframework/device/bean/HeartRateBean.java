/*
 * Carries one day's heart rate in public fields, with matching accessors for most of them.
 * itemsStartTime is reachable only through the field or the all-argument constructor. The
 * thresholds and minute counts are shorts, which hold up to 32767, well above the 1440 minutes in
 * a day.
 */
package com.garmevio.odmframework.device.bean;

/**
 * Heart rate of one day as uploaded to and read from the server. items is a JSON array of
 * [offset minute, heart rate] pairs.
 */
public class HeartRateBean {
    public String userId;
    public String deviceId;
    public String date;
    public short silentHeartRate;
    /**
     * Three thresholds, each paired by name with a minutes field below it: burnFat, aerobic,
     * limit.
     */
    public short burnFatThreshold;
    public short aerobicThreshold;
    public short limitThreshold;
    public short burnFatMinutes;
    public short aerobicMinutes;
    public short limitMinutes;
    /**
     * No getter or setter; set through the field or the constructor's eleventh argument.
     */
    public String itemsStartTime;
    /**
     * A JSON array such as [[0,68],[5,72]] is two readings: 68 at offset minute 0 and 72 at minute
     * 5.
     */
    public String items;

    /**
     * Leaves strings null and every short at 0.
     */
    public HeartRateBean() {
    }

    /**
     * deviceId comes before userId here, the reverse of the field order. Both are Strings, so
     * swapping them still compiles.
     */
    public HeartRateBean(String deviceId, String userId, String date, short silentHeartRate, short burnFatThreshold, short aerobicThreshold, short limitThreshold, short burnFatMinutes, short aerobicMinutes, short limitMinutes, String itemsStartTime, String items) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.date = date;
        this.silentHeartRate = silentHeartRate;
        this.burnFatThreshold = burnFatThreshold;
        this.aerobicThreshold = aerobicThreshold;
        this.limitThreshold = limitThreshold;
        // The three minute arguments follow the three thresholds in the same burnFat, aerobic,
        // limit order.
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.limitMinutes = limitMinutes;
        this.itemsStartTime = itemsStartTime;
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

    public short getSilentHeartRate() {
        return silentHeartRate;
    }

    public void setSilentHeartRate(short silentHeartRate) {
        this.silentHeartRate = silentHeartRate;
    }

    public short getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(short burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public short getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(short aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public short getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(short limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public short getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(short burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public short getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(short aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public short getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(short limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
