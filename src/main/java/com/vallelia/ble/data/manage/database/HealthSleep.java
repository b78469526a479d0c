/*
 * Holds a day's sleep summary as a plain mutable bean: minute totals, period counts, and an end
 * time kept as separate hour and minute ints. Alongside these it carries the key, dId and date
 * fields used by the other entities in this package. The no-argument constructor leaves the key
 * and date null and every int zero. Nothing recalculates or checks any value, so the totals and
 * their parts are only as consistent as the caller makes them.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 每日睡眠汇总：一台设备一天一行，sleepEndedTimeH/M 为醒来时刻。
 */
public class HealthSleep {
    /**
     * A boxed Long so it can be null, which the DAOs in this package treat as an entity with no
     * key yet.
     */
    private Long sleepDataId;
    private long dId;
    /**
     * Stored by reference and separate from year, month and day; setting one does not update the
     * others.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    /**
     * Not computed from deepSleepMinutes and lightSleepMinutes. A caller may set 420 total with
     * 120 deep and 240 light, and this class keeps all three exactly as given.
     */
    private int totalSleepMinutes;
    private int deepSleepMinutes;
    private int lightSleepMinutes;
    private int deepSleepCount;
    private int lightSleepCount;
    private int awakeCount;
    /**
     * Hour and minute are separate ints with no range check, so a time such as 7:05 is stored as 7
     * and 5, and combining them is left to the caller.
     */
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;

    public HealthSleep() {
    }

    /**
     * Assigns the arguments positionally in field order, so swapping two int arguments still
     * compiles and silently swaps the stored values.
     */
    public HealthSleep(Long sleepDataId, long dId, Date date, int year, int month, int day, int totalSleepMinutes, int deepSleepMinutes, int lightSleepMinutes, int deepSleepCount, int lightSleepCount, int awakeCount, int sleepEndedTimeH, int sleepEndedTimeM) {
        this.sleepDataId = sleepDataId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalSleepMinutes = totalSleepMinutes;
        this.deepSleepMinutes = deepSleepMinutes;
        this.lightSleepMinutes = lightSleepMinutes;
        this.deepSleepCount = deepSleepCount;
        this.lightSleepCount = lightSleepCount;
        this.awakeCount = awakeCount;
        this.sleepEndedTimeH = sleepEndedTimeH;
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public Long getSleepDataId() {
        return sleepDataId;
    }

    public void setSleepDataId(Long sleepDataId) {
        this.sleepDataId = sleepDataId;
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

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }
}
