/*
 * Holds one night's sleep record for a user and device: the phases as a JSON string, the time
 * sleep ended, minutes and counts per phase kind, and an upload value. The totals sit alongside
 * items and are not computed from it in this class, so the code that fills the object keeps them
 * in step. Entries in items take the form of HealthSleepDomainItem. With the no-argument
 * constructor every int starts at 0 and every String at null.
 */
package com.garmevio.odmframework.domain;

/**
 * Sleep of one night; items is the JSON list of phases.
 */
public class HealthSleepDomain {
    private String userId;
    private long date;
    private String items;
    private String deviceId;
    private int upload;
    /**
     * The end time is split into hour and minute ints, e.g. 7:05 is stored as 7 and 5.
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    /**
     * Stored on its own: nothing here makes it equal lightSleepMinutes + deepSleepMinutes +
     * awakeSleepMinutes, e.g. 200 + 120 + 20 = 340.
     */
    private int totalMinutes;
    private int lightSleepMinutes;
    private int deepSleepMinutes;
    private int awakeSleepMinutes;
    /**
     * Counts of phases of each kind, kept apart from the minutes.
     */
    private int lightSleepCount;
    private int deepSleepCount;
    private int awakeCount;

    public HealthSleepDomain() {
    }

    /**
     * Fourteen parameters, ten of them int in a row from upload to awakeCount; arguments must
     * follow the field order, since swapped ints still compile.
     */
    public HealthSleepDomain(String userId, long date, String items, String deviceId, int upload, int sleepEndedTimeH, int sleepEndedTimeM, int totalMinutes, int lightSleepMinutes, int deepSleepMinutes, int awakeSleepMinutes, int lightSleepCount, int deepSleepCount, int awakeCount) {
        this.userId = userId;
        this.date = date;
        this.items = items;
        this.deviceId = deviceId;
        this.upload = upload;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
        this.totalMinutes = totalMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.awakeSleepMinutes = awakeSleepMinutes;
        this.lightSleepCount = lightSleepCount;
        this.deepSleepCount = deepSleepCount;
        this.awakeCount = awakeCount;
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

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getAwakeSleepMinutes() {
        return awakeSleepMinutes;
    }

    public void setAwakeSleepMinutes(int awakeSleepMinutes) {
        this.awakeSleepMinutes = awakeSleepMinutes;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

}
