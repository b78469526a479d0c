/*
 * Holds one HEALTH_BLOOD_PRESSED_ITEM row: a single Date, possibly null, that
 * HealthBloodPressedItemDao stores as milliseconds.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_BLOOD_PRESSED_ITEM".
 */
public class HealthBloodPressedItem {

    private Date date;

    public HealthBloodPressedItem() {
    }

    public HealthBloodPressedItem(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
