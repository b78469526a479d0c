/*
 * Fields are set once in the constructor and only read afterwards, since no setters are declared.
 */
package com.garmevio.odmframework.device.bean;

/**
 * A GPS point of an old-format workout.
 */
public class GpsBean {
    private double longitude;
    private double latitude;
    private String time;

    /**
     * Longitude comes first, before latitude, the reverse of the usual "lat,lon" order.
     */
    public GpsBean(double longitude, double latitude, String time) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.time = time;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getTime() {
        return time;
    }
}
