/*
 * Holds one record of heart rate values as plain private fields: an id, dId, a date also kept as
 * separate year, month and day ints, a resting value, and a threshold and minutes pair for each of
 * three zones. There is no logic here, so values get in only through the full constructor or the
 * setters, and nothing checks that the date agrees with year, month and day.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 每日心率汇总：静息心率及各心率区间的阈值与分钟数。
 */
public class HealthHeartRate {
    /**
     * The only boxed field, so it alone can be null; the no-arg constructor leaves it null.
     */
    private Long rateDataId;
    private long dId;
    /**
     * Set independently of year, month and day, so whoever fills the record must keep the two
     * forms in step.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    private int silentHeart;
    /**
     * Each zone is a threshold followed by its minutes; the accessors keep the underscore names,
     * so renaming a field means renaming its getter and setter too.
     */
    private int aerobic_threshold;
    private int aerobic_mins;
    private int burn_fat_threshold;
    private int burn_fat_mins;
    private int limit_threshold;
    private int limit_mins;

    /**
     * Leaves every int at 0 and date null, so a zero value cannot be told apart from one never
     * set.
     */
    public HealthHeartRate() {
    }

    /**
     * Arguments follow field order, with twelve values after the id all of type long or int, so
     * swapping two neighbours, such as a zone's threshold and minutes, still compiles.
     */
    public HealthHeartRate(Long rateDataId, long dId, Date date, int year, int month, int day, int silentHeart, int aerobic_threshold, int aerobic_mins, int burn_fat_threshold, int burn_fat_mins, int limit_threshold, int limit_mins) {
        this.rateDataId = rateDataId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.silentHeart = silentHeart;
        this.aerobic_threshold = aerobic_threshold;
        this.aerobic_mins = aerobic_mins;
        this.burn_fat_threshold = burn_fat_threshold;
        this.burn_fat_mins = burn_fat_mins;
        this.limit_threshold = limit_threshold;
        this.limit_mins = limit_mins;
    }

    public Long getRateDataId() {
        return rateDataId;
    }

    public void setRateDataId(Long rateDataId) {
        this.rateDataId = rateDataId;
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

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public int getAerobic_threshold() {
        return aerobic_threshold;
    }

    public void setAerobic_threshold(int aerobic_threshold) {
        this.aerobic_threshold = aerobic_threshold;
    }

    public int getAerobic_mins() {
        return aerobic_mins;
    }

    public void setAerobic_mins(int aerobic_mins) {
        this.aerobic_mins = aerobic_mins;
    }

    public int getBurn_fat_threshold() {
        return burn_fat_threshold;
    }

    public void setBurn_fat_threshold(int burn_fat_threshold) {
        this.burn_fat_threshold = burn_fat_threshold;
    }

    public int getBurn_fat_mins() {
        return burn_fat_mins;
    }

    public void setBurn_fat_mins(int burn_fat_mins) {
        this.burn_fat_mins = burn_fat_mins;
    }

    public int getLimit_threshold() {
        return limit_threshold;
    }

    public void setLimit_threshold(int limit_threshold) {
        this.limit_threshold = limit_threshold;
    }

    public int getLimit_mins() {
        return limit_mins;
    }

    public void setLimit_mins(int limit_mins) {
        this.limit_mins = limit_mins;
    }
}
