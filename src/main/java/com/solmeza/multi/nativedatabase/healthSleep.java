/*
 * Holds one HEALTH_SLEEP row: two primitive longs, dId and sleepDataId, and a nullable Date.
 * Neither long is a table key. The DAO stores date as epoch milliseconds and creates a new Date on
 * each read.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_SLEEP".
 */
public class healthSleep {

    private long dId;
    private Date date;
    private long sleepDataId;

    public healthSleep() {
    }

    public healthSleep(long dId, Date date, long sleepDataId) {
        this.dId = dId;
        this.date = date;
        this.sleepDataId = sleepDataId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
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

}
