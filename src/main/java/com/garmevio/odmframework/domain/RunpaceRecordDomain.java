/*
 * Plain mutable holder for one pace sample of a run, with eight String fields set by the
 * constructor or by setters and no checks. Pace, time and the upload flag are all kept as text, so
 * callers parse or compare them themselves.
 */
package com.garmevio.odmframework.domain;

/**
 * A pace record of a run.
 */
public class RunpaceRecordDomain {
    private String dateId;
    private String rpId;
    private String latlngId;
    private String userId;
    private String deviceId;
    /**
     * Held as text, not a number; no unit or format is enforced here.
     */
    private String runningPace;
    private String currentTime;
    /**
     * A String rather than a boolean, so its meaning depends on the exact text callers store and
     * test for.
     */
    private String isUpload;

    public RunpaceRecordDomain() {
    }

    /**
     * Takes eight Strings in field order. Because they all share one type, a misordered call
     * compiles and silently puts a value in the wrong field.
     */
    public RunpaceRecordDomain(String dateId, String rpId, String latlngId, String userId, String deviceId, String runningPace, String currentTime, String isUpload) {
        this.dateId = dateId;
        this.rpId = rpId;
        this.latlngId = latlngId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.runningPace = runningPace;
        this.currentTime = currentTime;
        this.isUpload = isUpload;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }

    public String getRpId() {
        return rpId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public String getLatlngId() {
        return latlngId;
    }

    public void setLatlngId(String latlngId) {
        this.latlngId = latlngId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRunningPace() {
        return runningPace;
    }

    public void setRunningPace(String runningPace) {
        this.runningPace = runningPace;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

}
