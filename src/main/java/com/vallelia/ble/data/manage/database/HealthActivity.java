/*
 * Plain entity for one HEALTH_ACTIVITY row, read and written only through HealthActivityDao. The
 * full constructor's parameters follow the table's column order, which lets readEntity build an
 * instance in one call from cursor columns 0 to 14. The setters let the DAO refill an existing
 * object and store the generated key after an insert.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 一次活动（运动记录），按开始时刻的年月日时分秒区分。
 */
public class HealthActivity {
    /**
     * Null until the row is inserted; HealthActivityDao.hasKey tests it, and updateKeyAfterInsert
     * fills it with the new row id.
     */
    private Long activityId;
    /**
     * Primitive, so it is never null and defaults to 0; its column is NOT NULL.
     */
    private long dId;
    /**
     * Nullable. It is stored as epoch milliseconds, and a null date leaves the column NULL.
     */
    private Date date;
    /**
     * The year through second fields default to 0 and are stored exactly as set. TimeUtil's day
     * bounds read month as 1-based, so a month stored 0-based would not match those queries.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int type;
    private int durations;
    private int calories;
    private int distance;
    private int avg_hr_value;
    /**
     * Stored as TEXT without being parsed on either path; null stays SQL NULL.
     */
    private String hr_data_vlaue_json;

    public HealthActivity() {
    }

    /**
     * Parameter order must match readEntity's cursor columns 0 to 14, so adding a field means
     * changing the DAO's DDL, Properties, bind and read code together.
     */
    public HealthActivity(Long activityId, long dId, Date date, int year, int month, int day, int hour, int minute, int second, int type, int durations, int calories, int distance, int avg_hr_value, String hr_data_vlaue_json) {
        this.activityId = activityId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.type = type;
        this.durations = durations;
        this.calories = calories;
        this.distance = distance;
        this.avg_hr_value = avg_hr_value;
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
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

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvg_hr_value() {
        return avg_hr_value;
    }

    public void setAvg_hr_value(int avg_hr_value) {
        this.avg_hr_value = avg_hr_value;
    }

    public String getHr_data_vlaue_json() {
        return hr_data_vlaue_json;
    }

    public void setHr_data_vlaue_json(String hr_data_vlaue_json) {
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }
}
