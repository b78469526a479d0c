/*
 * Plain value holder for one HEALTH_SPORT_ITEM row, pairing a nullable date with a long data id;
 * HealthSportItemDao fills it through the constructor or the setters.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_SPORT_ITEM".
 */
public class HealthSportItem {

    /**
     * May be null, in which case it maps to a NULL DATE column.
     */
    private Date date;
    private long sportDataId;

    public HealthSportItem() {
    }

    public HealthSportItem(Date date, long sportDataId) {
        this.date = date;
        this.sportDataId = sportDataId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(long sportDataId) {
        this.sportDataId = sportDataId;
    }

}
