/*
 * Plain value holder for one HEALTH_SPORT row: a long dId, a nullable date and a long data id,
 * filled by HealthSportDao through the constructor or the setters.
 */
package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Entity mapped to table "HEALTH_SPORT".
 */
public class HealthSport {

    /**
     * Kept in a NOT NULL column, but HealthSportDao does not mark it as a primary key.
     */
    private long dId;
    private Date date;
    private long sportDataId;

    public HealthSport() {
    }

    public HealthSport(long dId, Date date, long sportDataId) {
        this.dId = dId;
        this.date = date;
        this.sportDataId = sportDataId;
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

    public long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(long sportDataId) {
        this.sportDataId = sportDataId;
    }

}
