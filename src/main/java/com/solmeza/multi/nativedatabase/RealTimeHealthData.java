/*
 * Holds one REAL_TIME_HEALTH_DATA row, whose only field is the long key dId; the no-argument
 * constructor leaves dId at 0.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "REAL_TIME_HEALTH_DATA".
 */
public class RealTimeHealthData {

    private long dId;

    public RealTimeHealthData() {
    }

    public RealTimeHealthData(long dId) {
        this.dId = dId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

}
