/*
 * Carries one stored row: a device id, a date held as a long, and a text payload. ActivityDataDao
 * binds and reads the row through these getters and setters.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "ACTIVITY_DATA".
 */
public class ActivityData {

    private long dId;
    private long date;
    /**
     * May be null; the DAO then stores NULL in the ACTIVITY_DATA column.
     */
    private String activityData;

    public ActivityData() {
    }

    public ActivityData(long dId, long date, String activityData) {
        this.dId = dId;
        this.date = date;
        this.activityData = activityData;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getActivityData() {
        return activityData;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

}
