/*
 * Holds one HEALTH_BLOOD_PRESSED row. HealthBloodPressedDao stores the long dId in a NOT NULL
 * column and the Date as milliseconds; the Date may be null.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_BLOOD_PRESSED".
 */
public class HealthBloodPressed {

    private long dId;
    private Date date;

    public HealthBloodPressed() {
    }

    public HealthBloodPressed(long dId, Date date) {
        this.dId = dId;
        this.date = date;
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

}
