/*
 * Carries a workout between the app and the sports history on the server as public fields, with
 * getters and setters over most of them. Several accessors do not match their field names, and a
 * few fields have only a getter or only a setter. Code may therefore reach the data either through
 * an accessor or through the field directly.
 */
package com.garmevio.odmframework.device.bean;

import com.garmevio.odmframework.vo.GpsPictureBean;

/**
 * A workout as the sports history of the server holds it. The accessors for distance and
 * calorie are named getDistances/getCalories. latlngs is a JSON array of [seconds, latitude,
 * longitude] triples, heartRates and the paces JSON arrays of pairs.
 */
public class TrainNewBean {
    public String userId;
    public int sportType;
    /**
     * Has a getter but no setter; writers assign the public field.
     */
    public String date;
    /**
     * Read and written through getDistances and setDistances, not through a getDistance pair, so
     * renaming this field means editing both accessors.
     */
    public int distance;
    public String startTime;
    /**
     * Has a setter but no getter, so readers use the public field.
     */
    public String endTime;
    public int totalTime;
    /**
     * Backs getCalories and setCalories, so the accessor names carry a plural that the field
     * lacks.
     */
    public int calorie;
    /**
     * Read-only through getLatlngs. The JSON string stays unparsed here, and splitting it into
     * points is left to the caller.
     */
    public String latlngs;
    public String heartRates;
    /**
     * pacesMetric and pacesBritish are both read-only through getters. They are kept as separate
     * strings rather than converted from one another.
     */
    public String pacesMetric;
    public String pacesBritish;
    public int burnFatMinutes;
    public int aerobicMinutes;
    public int limitMinutes;
    public int averageHeartRate;
    public int maxHeartRate;
    public int goalType;
    public int goalValue;
    public int dataSources;
    /**
     * Only a getter exists; the picture is assigned through the public field.
     */
    public GpsPictureBean gpsPicture;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getDate() {
        return date;
    }

    public int getDistances() {
        return distance;
    }

    public void setDistances(int distances) {
        this.distance = distances;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getCalories() {
        return calorie;
    }

    public void setCalories(int calories) {
        this.calorie = calories;
    }

    public String getLatlngs() {
        return latlngs;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getPacesMetric() {
        return pacesMetric;
    }

    public String getPacesBritish() {
        return pacesBritish;
    }

    public int getBurnFatMinutes() {
        return burnFatMinutes;
    }

    public int getAerobicMinutes() {
        return aerobicMinutes;
    }

    public int getLimitMinutes() {
        return limitMinutes;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public int getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
    }

    public int getDataSources() {
        return dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public GpsPictureBean getGpsPicture() {
        return gpsPicture;
    }
}
