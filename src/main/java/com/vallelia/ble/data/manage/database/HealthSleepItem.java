/*
 * Holds one HEALTH_SLEEP_ITEM row as mutable fields with plain getters and setters.
 * HealthSleepItemDao fills it from a cursor through the full constructor or the setters, and reads
 * the getters when binding insert or update parameters.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 睡眠明细：从入睡起 offsetMinute 分钟处开始的一段睡眠状态。
 */
public class HealthSleepItem {
    /**
     * Null until the row is inserted, when HealthSleepItemDao sets it to the assigned row id.
     */
    private Long sleepItemId;
    private long dId;
    /**
     * Kept by reference: the constructor and setDate store the caller's Date object, so changing
     * that object later changes this entity too.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    private int offsetMinute;
    private int sleepStatus;

    public HealthSleepItem() {
    }

    /**
     * Parameter order matches the column order HealthSleepItemDao.readEntity reads.
     */
    public HealthSleepItem(Long sleepItemId, long dId, Date date, int year, int month, int day, int offsetMinute, int sleepStatus) {
        this.sleepItemId = sleepItemId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.offsetMinute = offsetMinute;
        this.sleepStatus = sleepStatus;
    }

    public Long getSleepItemId() {
        return sleepItemId;
    }

    public void setSleepItemId(Long sleepItemId) {
        this.sleepItemId = sleepItemId;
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

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public void setOffsetMinute(int offsetMinute) {
        this.offsetMinute = offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }
}
