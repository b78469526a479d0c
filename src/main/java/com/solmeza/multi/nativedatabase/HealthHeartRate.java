/*
 * Holds one HEALTH_HEART_RATE row: a long dId, an optional Date and a long rateDataId.
 * HealthHeartRateDao stores them in that column order, and only the date may be null.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_HEART_RATE".
 */
public class HealthHeartRate {

    private long dId;
    private Date date;
    /**
     * A primitive, so a value that was never set is stored as 0 in the NOT NULL RATE_DATA_ID
     * column.
     */
    private long rateDataId;

    public HealthHeartRate() {
    }

    public HealthHeartRate(long dId, Date date, long rateDataId) {
        this.dId = dId;
        this.date = date;
        this.rateDataId = rateDataId;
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

    public long getRateDataId() {
        return rateDataId;
    }

    public void setRateDataId(long rateDataId) {
        this.rateDataId = rateDataId;
    }

}
