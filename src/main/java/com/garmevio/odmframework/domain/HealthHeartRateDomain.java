/*
 * Holds one day's heart rate record for a user and device: the readings as a JSON string with
 * their start time, silentHeartRate, three zone thresholds with the minutes spent in each zone,
 * and an upload value. The summary numbers are stored next to items rather than derived from it
 * here, so whoever fills the object keeps them consistent. With the no-argument constructor every
 * int starts at 0 and every String at null, so 0 cannot be told from an unset value.
 */
package com.garmevio.odmframework.domain;

/**
 * Heart rate of one day; items is the JSON list of readings.
 */
public class HealthHeartRateDomain {
    private String userId;
    private long date;
    private String items;
    private String deviceId;
    private int upload;
    private int silentHeartRate;
    /**
     * Each threshold pairs with the minutes field of the same prefix: burnFat, aerobic and limit.
     */
    private int burnFatThreshold;
    private int aerobicThreshold;
    private int limitThreshold;
    /**
     * Zone minutes are separate ints, and this class does not check their sum against items or any
     * total.
     */
    private int burnFatMinutes;
    private int aerobicMinutes;
    private int limitMinutes;
    /**
     * Start time of items kept as a String, so its format is set by the code that writes it.
     */
    private String itemsStartTime;

    public HealthHeartRateDomain() {
    }

    /**
     * Thirteen parameters, eight of them int in a row after deviceId; arguments must follow the
     * field order, as a swapped int pair still compiles.
     */
    public HealthHeartRateDomain(String userId, long date, String items, String deviceId, int upload, int silentHeartRate, int burnFatThreshold, int aerobicThreshold, int limitThreshold, int burnFatMinutes, int aerobicMinutes, int limitMinutes, String itemsStartTime) {
        this.userId = userId;
        this.date = date;
        this.items = items;
        this.deviceId = deviceId;
        this.upload = upload;
        this.silentHeartRate = silentHeartRate;
        this.burnFatThreshold = burnFatThreshold;
        this.aerobicThreshold = aerobicThreshold;
        this.limitThreshold = limitThreshold;
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.limitMinutes = limitMinutes;
        this.itemsStartTime = itemsStartTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getSilentHeartRate() {
        return silentHeartRate;
    }

    public void setSilentHeartRate(int silentHeartRate) {
        this.silentHeartRate = silentHeartRate;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public int getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public void setBurnFatMinutes(int burnFatMinutes) {
        this.burnFatMinutes = burnFatMinutes;
    }

    public int getAerobicMinutes() {
        return aerobicMinutes;
    }

    public void setAerobicMinutes(int aerobicMinutes) {
        this.aerobicMinutes = aerobicMinutes;
    }

    public int getLimitMinutes() {
        return limitMinutes;
    }

    public void setLimitMinutes(int limitMinutes) {
        this.limitMinutes = limitMinutes;
    }

    public String getItemsStartTime() {
        return itemsStartTime;
    }

    public void setItemsStartTime(String itemsStartTime) {
        this.itemsStartTime = itemsStartTime;
    }

}
