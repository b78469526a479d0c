/*
 * Plain data holder for one row of HEALTH_SLEEP_ITEM. healthSleepItemDao builds it with the
 * four-argument constructor or refills it through the setters when reading a cursor, and reads the
 * getters when binding statements. The no-argument constructor leaves date null and the three
 * numbers zero.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_SLEEP_ITEM".
 */
public class healthSleepItem {

    /**
     * May be null, in which case the DAO stores SQL NULL; it is the only column the table allows
     * to be NULL.
     */
    private Date date;
    private long sleepDataId;
    private int offsetMinute;
    private int sleepStatus;

    public healthSleepItem() {
    }

    public healthSleepItem(Date date, long sleepDataId, int offsetMinute, int sleepStatus) {
        this.date = date;
        this.sleepDataId = sleepDataId;
        this.offsetMinute = offsetMinute;
        this.sleepStatus = sleepStatus;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(long sleepDataId) {
        this.sleepDataId = sleepDataId;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

}
