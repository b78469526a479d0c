/*
 * Plain value holder for one heart-rate sample row: a nullable date, a long id, a minute offset
 * and an int reading. HealthHeartRateItemDao fills it either through the all-fields constructor or
 * through the no-arg constructor plus the setters.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_HEART_RATE_ITEM".
 */
public class HealthHeartRateItem {

    /**
     * Nullable; when it is null, the DAO stores SQL NULL in the DATE column.
     */
    private Date date;
    private long rateDataId;
    private int offsetMinute;
    /**
     * No range is checked here; any int is kept as given.
     */
    private int heartRaveValue;

    public HealthHeartRateItem() {
    }

    public HealthHeartRateItem(Date date, long rateDataId, int offsetMinute, int heartRaveValue) {
        this.date = date;
        this.rateDataId = rateDataId;
        this.offsetMinute = offsetMinute;
        this.heartRaveValue = heartRaveValue;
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

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }

}
