/*
 * Holds a single long dId, the primary key of one HEART_RATE_MODE row, which HeartRateModeDao sets
 * after an insert.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "HEART_RATE_MODE".
 */
public class HeartRateMode {

    private long dId;

    public HeartRateMode() {
    }

    public HeartRateMode(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
