/*
 * Holds one day's step record for a user and device: the intervals as a JSON string, daily totals
 * for steps, calories, distances and totalTime, and an upload value. The totals are plain ints set
 * by the caller, not summed from items here. With the no-argument constructor all ints start at 0
 * and Strings at null.
 */
package com.garmevio.odmframework.domain;

/**
 * Steps of one day; items is the JSON list of the day's intervals.
 */
public class HealthSportDomain {
    private String userId;
    private long date;
    private String items;
    private String deviceId;
    private int upload;
    private int steps;
    private int calories;
    /**
     * An int, so a fractional distance has to be scaled by whoever fills it; the unit is not fixed
     * here.
     */
    private int distances;
    private int totalTime;

    public HealthSportDomain() {
    }

    /**
     * Nine parameters, five of them int in a row after deviceId; argument order must equal field
     * order.
     */
    public HealthSportDomain(String userId, long date, String items, String deviceId, int upload, int steps, int calories, int distances, int totalTime) {
        this.userId = userId;
        this.date = date;
        this.items = items;
        this.deviceId = deviceId;
        this.upload = upload;
        this.steps = steps;
        this.calories = calories;
        this.distances = distances;
        this.totalTime = totalTime;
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

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

}
