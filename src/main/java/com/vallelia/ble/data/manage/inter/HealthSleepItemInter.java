/*
 * Sleep item contract with many HealthSleepItem rows per day: gets return lists, addTx and
 * updateTx take a whole itemList, and deletes and gets can cover one day or a range from a start
 * to an end date.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthSleepItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthSleepItem rows, each scoped to the device id passed first.
 */
public interface HealthSleepItemInter {
    void add(long dId, HealthSleepItem item);

    void addTx(long dId, List<HealthSleepItem> itemList);

    void delete(long dId, int year, int month, int day);

    void delete(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);

    /**
     * The Date overloads take the range bounds as java.util.Date rather than as year, month and
     * day fields.
     */
    void delete(long dId, Date startDate, Date endDate);

    void update(long dId, HealthSleepItem item);

    void updateTx(long dId, List<HealthSleepItem> itemList);

    List<HealthSleepItem> get(long dId, int year, int month, int day);

    List<HealthSleepItem> get(long dId, WhereCondition cond, WhereCondition... condMore);

    List<HealthSleepItem> get(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);

    List<HealthSleepItem> get(long dId, Date startDate, Date endDate);

    List<HealthSleepItem> getWeekList(long dId, int week, int firstDayOfWeek);

    List<HealthSleepItem> getMonthList(long dId, int year, int month);

    List<HealthSleepItem> getYearList(long dId, int year);
}
