/*
 * Holds one day's steps in public fields, with a getter and setter for each, except userId and
 * deviceId, which have setters only. All counts are ints.
 */
package com.garmevio.odmframework.device.bean;

/**
 * Steps of one day as uploaded to and read from the server. date is "yyyy-MM-dd"; items is the
 * day's intervals as a JSON string.
 */
public class StepBean {
    public String userId;
    public String deviceId;
    public String date;
    public int steps;
    public int calories;
    public int distances;
    /**
     * In seconds, so 3600 is one hour.
     */
    public int totalSeconds;
    /**
     * Each interval here matches one StepItemBean: an id with its calories, steps and distances.
     */
    public String items;

    /**
     * Leaves strings null and the counts at 0.
     */
    public StepBean() {
    }

    /**
     * deviceId comes before userId, the reverse of the field order. Both are Strings, so swapping
     * them still compiles.
     */
    public StepBean(String deviceId, String userId, String date, int steps, int calories, int distances, int totalSeconds, String items) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.date = date;
        this.steps = steps;
        this.calories = calories;
        this.distances = distances;
        this.totalSeconds = totalSeconds;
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

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
