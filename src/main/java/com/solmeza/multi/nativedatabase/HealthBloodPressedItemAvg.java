/*
 * Holds one HEALTH_BLOOD_PRESSED_ITEM_AVG row: a single Date, possibly null, that
 * HealthBloodPressedItemAvgDao stores as epoch milliseconds.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_BLOOD_PRESSED_ITEM_AVG".
 */
public class HealthBloodPressedItemAvg {

    private Date date;

    public HealthBloodPressedItemAvg() {
    }

    public HealthBloodPressedItemAvg(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
