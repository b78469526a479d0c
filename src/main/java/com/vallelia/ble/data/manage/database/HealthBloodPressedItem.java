/*
 * Holds one blood-pressure reading as a plain mutable bean. HealthBloodPressedItemDao copies it to
 * and from the HEALTH_BLOOD_PRESSED_ITEM table one column at a time. The no-argument constructor
 * leaves the key and date null and every int at zero. The full constructor takes its values in the
 * same order that the DAO reads cursor columns.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Date;

/**
 * 血压明细：offset 处测得的收缩压与舒张压。
 */
public class HealthBloodPressedItem {
    /**
     * Null until the entity is inserted; the DAO then writes the new row id back here. While it is
     * null, an insert lets the database choose the key.
     */
    private Long bloodPressedItemId;
    private long dId;
    /**
     * The setter keeps the caller's Date object itself, not a copy, and nothing in this class
     * keeps it in step with year, month and day.
     */
    private Date date;
    private int year;
    private int month;
    private int day;
    private int offset;
    private int sys_blood;
    private int dias_blood;

    public HealthBloodPressedItem() {
    }

    public HealthBloodPressedItem(Long bloodPressedItemId, long dId, Date date, int year, int month, int day, int offset, int sys_blood, int dias_blood) {
        this.bloodPressedItemId = bloodPressedItemId;
        this.dId = dId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.offset = offset;
        this.sys_blood = sys_blood;
        this.dias_blood = dias_blood;
    }

    public Long getBloodPressedItemId() {
        return bloodPressedItemId;
    }

    public void setBloodPressedItemId(Long bloodPressedItemId) {
        this.bloodPressedItemId = bloodPressedItemId;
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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSys_blood() {
        return sys_blood;
    }

    public void setSys_blood(int sys_blood) {
        this.sys_blood = sys_blood;
    }

    public int getDias_blood() {
        return dias_blood;
    }

    public void setDias_blood(int dias_blood) {
        this.dias_blood = dias_blood;
    }
}
