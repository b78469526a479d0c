/*
 * Holds one HEALTH_SPORT_ITEM row as mutable fields with getters and setters, filled and read by
 * HealthSportItemDao. Field for field it has the same shape as HealthSport, with stepCount,
 * calory, distance and activeTime in place of the totals.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 运动明细：一天中的一个时段。
 */
public class HealthSportItem {
    /**
     * Named like HealthSport's key, but HealthSportItemDao treats it as this table's own
     * AUTOINCREMENT primary key. Its numbering is therefore independent of HealthSport ids.
     */
    private Long sportDataId;
    private long dId;
    /**
     * May be null. The constructor and setDate keep the caller's Date object itself, so changes to
     * that object show up here.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    /**
     * Starts at 0 with the no-argument constructor, and 0 is what the NOT NULL column receives if
     * it is never set.
     */
    private int stepCount;
    private int calory;
    private int distance;
    private int activeTime;

    public HealthSportItem() {
    }

    /**
     * Argument order matches the columns HealthSportItemDao.readEntity reads; pass a null
     * sportDataId for an item not yet stored.
     */
    public HealthSportItem(Long sportDataId, long dId, Date date, int year, int month, int day, int stepCount, int calory, int distance, int activeTime) {
        this.sportDataId = sportDataId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.stepCount = stepCount;
        this.calory = calory;
        this.distance = distance;
        this.activeTime = activeTime;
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

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getCalory() {
        return calory;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }
}
