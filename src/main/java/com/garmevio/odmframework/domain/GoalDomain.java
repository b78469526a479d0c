/*
 * Holds a user's step, sleep and weight goals for a device from a given date, with defaults
 * supplied by field initializers.
 */
package com.garmevio.odmframework.domain;

/**
 * A user's goals from a date on; upload 0 means not yet sent to the server. A new goal is 8000
 * steps, 8 hours of sleep and 65 kg.
 */
public class GoalDomain {
    /**
     * The no-argument constructor leaves date at 0 and userId and deviceId null.
     */
    private long date;
    private String userId;
    private String deviceId;
    /**
     * goalStep and goalSleep are public, so code can change them without the setters; goalWeight
     * is private.
     */
    public int goalStep = 8000;
    public int goalSleep = 480;
    private int goalWeight = 65;
    /**
     * Left at 0 by the no-argument constructor.
     */
    private int upload;

    public GoalDomain() {
    }

    /**
     * Initializers run before this body, so every default is replaced: passing goalStep 0 yields
     * 0, not 8000.
     */
    public GoalDomain(long date, String userId, String deviceId, int goalStep, int goalSleep, int goalWeight, int upload) {
        this.date = date;
        this.userId = userId;
        this.deviceId = deviceId;
        this.goalStep = goalStep;
        this.goalSleep = goalSleep;
        this.goalWeight = goalWeight;
        this.upload = upload;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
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

    public int getGoalStep() {
        return goalStep;
    }

    public void setGoalStep(int goalStep) {
        this.goalStep = goalStep;
    }

    public int getGoalSleep() {
        return goalSleep;
    }

    public void setGoalSleep(int goalSleep) {
        this.goalSleep = goalSleep;
    }

    public int getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(int goalWeight) {
        this.goalWeight = goalWeight;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

}
