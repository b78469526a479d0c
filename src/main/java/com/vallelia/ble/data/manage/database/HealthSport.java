/*
 * Carries one HEALTH_SPORT row as mutable fields with plain getters and setters. HealthSportDao
 * builds it with the ten-argument constructor when loading, refreshes it through the setters, and
 * reads the getters when binding insert or update parameters.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 每日运动汇总：一台设备一天一行。
 */
public class HealthSport {
    /**
     * Null for an object not yet stored. HealthSportDao.updateKeyAfterInsert sets it to the row id
     * after insert, and hasKey tests it.
     */
    private Long sportDataId;
    private long dId;
    /**
     * Besides the key, the only field that may be null. The constructor and setDate keep the
     * caller's object rather than a copy.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    /**
     * Primitive ints start at 0 with the no-argument constructor, so an unset total is stored as 0
     * in its NOT NULL column rather than as NULL.
     */
    private int totalStepCount;
    private int totalCalory;
    private int totalDistance;
    private int totalActiveTime;

    public HealthSport() {
    }

    /**
     * Argument order matches the column order HealthSportDao.readEntity reads. Passing a null
     * sportDataId marks the object as not yet inserted.
     */
    public HealthSport(Long sportDataId, long dId, Date date, int year, int month, int day, int totalStepCount, int totalCalory, int totalDistance, int totalActiveTime) {
        this.sportDataId = sportDataId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalStepCount = totalStepCount;
        this.totalCalory = totalCalory;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
    }

    public Long getSportDataId() {
        return sportDataId;
    }

    public void setSportDataId(Long sportDataId) {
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

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public int getTotalCalory() {
        return totalCalory;
    }

    public void setTotalCalory(int totalCalory) {
        this.totalCalory = totalCalory;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }
}
