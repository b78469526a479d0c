/*
 * Carries one workout record as plain fields with getters and setters. It holds the owner and
 * device ids, the start time as a long, counts and heart-rate figures as ints, and text fields for
 * heart rates, paces and a GPS picture. No value is computed or checked: every setter stores its
 * argument as given.
 */
package com.garmevio.odmframework.domain;

/**
 * A workout; date is its start time. dataSource: 1 watch, 2 watch with fine time, else the app.
 */
public class TrainDomain {
    private String userId;
    /**
     * The only long field; every other number here is an int.
     */
    private long date;
    private int upload;
    private String deviceId;
    private int type;
    private int stepCount;
    private int duration;
    private int calories;
    private int distances;
    private int averateHeartRate;
    private int maxHeartRate;
    private int burnFatMinutes;
    private int aerobicMinutes;
    private int limitMinutes;
    private int mapSource;
    private String heartRates;
    private int isGps;
    private int isAppStart;
    /**
     * These three string fields are public as well as having accessors, so code can change them
     * without going through the setters.
     */
    public String pacesMetric;
    public String pacesBritish;
    public String gpsPicture;
    private int dataSource;
    private int maxHeartThreshold;

    /**
     * Leaves every int at 0 and every string null. For example, dataSource 0 falls into the "else
     * the app" case of the class comment.
     */
    public TrainDomain() {
    }

    /**
     * Takes all 23 values by position in field declaration order. Many neighbours are ints
     * (stepCount, duration, calories, distances), so swapping two still compiles and silently
     * stores the wrong figures.
     */
    public TrainDomain(String userId, long date, int upload, String deviceId, int type, int stepCount, int duration, int calories, int distances, int averateHeartRate, int maxHeartRate, int burnFatMinutes, int aerobicMinutes, int limitMinutes, int mapSource, String heartRates, int isGps, int isAppStart, String pacesMetric, String pacesBritish, String gpsPicture, int dataSource, int maxHeartThreshold) {
        this.userId = userId;
        this.date = date;
        this.upload = upload;
        this.deviceId = deviceId;
        this.type = type;
        this.stepCount = stepCount;
        this.duration = duration;
        this.calories = calories;
        this.distances = distances;
        this.averateHeartRate = averateHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.limitMinutes = limitMinutes;
        this.mapSource = mapSource;
        this.heartRates = heartRates;
        this.isGps = isGps;
        this.isAppStart = isAppStart;
        this.pacesMetric = pacesMetric;
        this.pacesBritish = pacesBritish;
        this.gpsPicture = gpsPicture;
        this.dataSource = dataSource;
        this.maxHeartThreshold = maxHeartThreshold;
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

    /**
     * Stored as given, with no unit conversion or range check.
     */
    public void setDate(long date) {
        this.date = date;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public int getAverateHeartRate() {
        return averateHeartRate;
    }

    public void setAverateHeartRate(int averateHeartRate) {
        this.averateHeartRate = averateHeartRate;
    }

    /**
     * Returned as stored; nothing ties it to averateHeartRate or maxHeartThreshold.
     */
    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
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

    public int getMapSource() {
        return mapSource;
    }

    public void setMapSource(int mapSource) {
        this.mapSource = mapSource;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    /**
     * An int flag, kept as stored; nothing here limits it to 0 or 1.
     */
    public int getIsGps() {
        return isGps;
    }

    public void setIsGps(int isGps) {
        this.isGps = isGps;
    }

    public int getIsAppStart() {
        return isAppStart;
    }

    /**
     * Takes any int; nothing restricts it to two values.
     */
    public void setIsAppStart(int isAppStart) {
        this.isAppStart = isAppStart;
    }

    public String getPacesMetric() {
        return pacesMetric;
    }

    /**
     * Writes the same public field that callers may also assign directly.
     */
    public void setPacesMetric(String pacesMetric) {
        this.pacesMetric = pacesMetric;
    }

    public String getPacesBritish() {
        return pacesBritish;
    }

    public void setPacesBritish(String pacesBritish) {
        this.pacesBritish = pacesBritish;
    }

    public String getGpsPicture() {
        return gpsPicture;
    }

    public void setGpsPicture(String gpsPicture) {
        this.gpsPicture = gpsPicture;
    }

    public int getDataSource() {
        return dataSource;
    }

    /**
     * Any int is accepted; values other than 1 and 2 land in the app case of the class comment.
     */
    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public int getMaxHeartThreshold() {
        return maxHeartThreshold;
    }

    /**
     * Not compared with maxHeartRate or any other field; any int is kept.
     */
    public void setMaxHeartThreshold(int maxHeartThreshold) {
        this.maxHeartThreshold = maxHeartThreshold;
    }

}
