/*
 * Holds one workout in the deprecated upload format as public fields, filled in one step by the
 * all-arguments constructor. The step, heart-rate and GPS samples travel as strings rather than as
 * structured lists.
 */
package com.garmevio.odmframework.device.bean;

/**
 * A workout in the old upload format (train/recordTrains).
 */
@Deprecated
public class TrainBean {
    public String deviceId;
    public String userId;
    public String date;
    public int stepCount;
    public int duration;
    public char type;
    public int calories;
    public int distances;
    public int averageHeartRate;
    public int maxHeartRate;
    public int minHeartRate;
    public int burnFatMinutes;
    public int aerobicMinutes;
    public int limitMinutes;
    public char mapSource;
    public String steps;
    public String heartRates;
    public String gps;

    /**
     * Copies each of the 18 arguments into the field of the same name without checks, so null
     * strings and zero or negative numbers are stored as given. Callers must pass the arguments in
     * the declared order, because swapping neighbouring int parameters compiles without complaint
     * and stores the values in the wrong fields.
     */
    public TrainBean(String deviceId, String userId, String date, int stepCount, int duration, char type, int calories, int distances, int averageHeartRate, int maxHeartRate, int minHeartRate, int burnFatMinutes, int aerobicMinutes, int limitMinutes, char mapSource, String steps, String heartRates, String gps) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.date = date;
        this.stepCount = stepCount;
        this.duration = duration;
        this.type = type;
        this.calories = calories;
        this.distances = distances;
        this.averageHeartRate = averageHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.burnFatMinutes = burnFatMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.limitMinutes = limitMinutes;
        this.mapSource = mapSource;
        this.steps = steps;
        this.heartRates = heartRates;
        this.gps = gps;
    }
}
