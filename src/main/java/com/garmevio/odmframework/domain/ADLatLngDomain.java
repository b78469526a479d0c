/*
 * Stores one GPS sample of a run as private fields behind getters and setters. It has a
 * no-argument constructor and one that sets all eleven fields at once. The two start-time ids tie
 * every point of the same run together, while currentTime and intervalTime place the point within
 * it.
 */
package com.garmevio.odmframework.domain;

/**
 * A GPS point of a run. dateId/latlngId is the run's start time, intervalTime the seconds into the run.
 */
public class ADLatLngDomain {
    private String userId;
    private long dateId;
    private String deviceId;
    /**
     * The field and its accessors keep the spelling longtitude, so any code or mapping that refers
     * to it by name must use that spelling.
     */
    private float longtitude;
    private float latitude;
    private long currentTime;
    private long intervalTime;
    /**
     * upload, kmFlag and dataSource are plain ints with no range checks, so they hold whatever
     * values callers store.
     */
    private int upload;
    private int kmFlag;
    private long latlngId;
    private int dataSource;

    public ADLatLngDomain() {
    }

    /**
     * Takes the fields in declaration order, with longitude before latitude. Swapping those two
     * float arguments compiles without complaint but misplaces the point.
     */
    public ADLatLngDomain(String userId, long dateId, String deviceId, float longtitude, float latitude, long currentTime, long intervalTime, int upload, int kmFlag, long latlngId, int dataSource) {
        this.userId = userId;
        this.dateId = dateId;
        this.deviceId = deviceId;
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.currentTime = currentTime;
        this.intervalTime = intervalTime;
        this.upload = upload;
        this.kmFlag = kmFlag;
        this.latlngId = latlngId;
        this.dataSource = dataSource;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getDateId() {
        return dateId;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public float getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(float longtitude) {
        this.longtitude = longtitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getKmFlag() {
        return kmFlag;
    }

    public void setKmFlag(int kmFlag) {
        this.kmFlag = kmFlag;
    }

    public long getLatlngId() {
        return latlngId;
    }

    public void setLatlngId(long latlngId) {
        this.latlngId = latlngId;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

}
