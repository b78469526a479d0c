/*
 * Holds one heart-rate sample as a plain mutable bean that HealthHeartRateItemDao copies to and
 * from HEALTH_HEART_RATE_ITEM. It uses the same key, dId and date layout as the other tables in
 * this package, plus offsetMinute and heartRaveValue. The no-argument constructor leaves the key
 * and date null and both ints zero.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 心率明细：offsetMinute 分钟处测得的心率。
 */
public class HealthHeartRateItem {
    /**
     * Null until insertion, after which the DAO stores the generated row id here.
     */
    private Long heartRateDataId;
    private long dId;
    /**
     * Kept by reference and independent of year, month and day; nothing in this class reconciles
     * them.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    /**
     * No range is enforced here, so any int value is stored as given.
     */
    private int offsetMinute;
    private int heartRaveValue;

    public HealthHeartRateItem() {
    }

    public HealthHeartRateItem(Long heartRateDataId, long dId, Date date, int year, int month, int day, int offsetMinute, int heartRaveValue) {
        this.heartRateDataId = heartRateDataId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.offsetMinute = offsetMinute;
        this.heartRaveValue = heartRaveValue;
    }

    public Long getHeartRateDataId() {
        return heartRateDataId;
    }

    public void setHeartRateDataId(Long heartRateDataId) {
        this.heartRateDataId = heartRateDataId;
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

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public void setHeartRaveValue(int heartRaveValue) {
        this.heartRaveValue = heartRaveValue;
    }
}
