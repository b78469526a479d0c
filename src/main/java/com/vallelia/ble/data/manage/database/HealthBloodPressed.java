/*
 * Plain entity for one HEALTH_BLOOD_PRESSED row, holding a key, dId, a date and the day it falls
 * on as year, month and day. HealthBloodPressedDao copies these fields by position to and from the
 * table's six columns.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 每日血压汇总：一台设备一天一行。
 */
public class HealthBloodPressed {
    /**
     * Null until inserted; the DAO's updateKeyAfterInsert sets it from the row id.
     */
    private Long bloodPressedId;
    private long dId;
    private Date date;
    private int year;
    private int month;
    private int day;

    public HealthBloodPressed() {
    }

    /**
     * Parameter order matches the DAO's cursor columns 0 to 5; readEntity depends on it.
     */
    public HealthBloodPressed(Long bloodPressedId, long dId, Date date, int year, int month, int day) {
        this.bloodPressedId = bloodPressedId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public Long getBloodPressedId() {
        return bloodPressedId;
    }

    public void setBloodPressedId(Long bloodPressedId) {
        this.bloodPressedId = bloodPressedId;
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

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
