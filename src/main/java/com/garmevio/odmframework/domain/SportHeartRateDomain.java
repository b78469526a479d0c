/*
 * Holds one heart-rate record as eight string fields, set together through the full constructor or
 * one at a time through setters. Every value is kept as a String, so any number parsing or
 * checking is left to callers. The no-argument constructor leaves all eight fields null.
 */
package com.garmevio.odmframework.domain;

public class SportHeartRateDomain {

    private String dateId;
    private String userId;
    private String deviceId;

    /**
     * This field keeps an underscore in its name, so its accessors are getHeart_id/setHeart_id
     * rather than the camelCase form the other fields use.
     */
    private  String  heart_id;
    private  String currentTime;
    private  String isUpload;
    private  String offsetMinute;
    /**
     * The field name starts with a capital, so setHeartRaveValue assigns it without this; the
     * parameter name differs in case.
     */
    private  String  HeartRaveValue;

    public String getHeartRaveValue() {
        return HeartRaveValue;
    }

    public void setHeartRaveValue(String heartRaveValue) {
        HeartRaveValue = heartRaveValue;
    }

    public String getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(String offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getHeart_id() {
        return heart_id;
    }

    public void setHeart_id(String heart_id) {
        this.heart_id = heart_id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    /**
     * The parameter order is the order of the field declarations above. Passing the arguments in
     * another order would swap values silently, since all eight are Strings.
     */
    public SportHeartRateDomain(String dateId, String userId, String deviceId, String heart_id, String currentTime, String isUpload, String offsetMinute, String heartRaveValue) {
        this.dateId = dateId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.heart_id = heart_id;
        this.currentTime = currentTime;
        this.isUpload = isUpload;
        this.offsetMinute = offsetMinute;
        HeartRaveValue = heartRaveValue;
    }

    public SportHeartRateDomain() {
    }
}
