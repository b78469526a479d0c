/*
 * Generic over the row type T, so one contract fits any activity row class; a row is found by
 * exact date and time down to the second, while the day, condition, week, month and year queries
 * all return lists.
 */
package com.vallelia.ble.data.manage.inter;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for activity rows, each scoped to the device id passed first.
 */
public interface HealthActivityInter<T> {
    void add(long did, T healthActivity);

    void delete(long did, int year, int month, int day, int hour, int minute, int second);

    void delete(long did, int year, int month, int day);

    void update(long did, T healthActivity);

    T get(long did, int year, int month, int day, int hour, int minute, int second);

    /**
     * Unlike the get above, which names one second, this one names a whole day and so returns a
     * list.
     */
    List<T> get(long did, int year, int month, int day);

    List<T> get(long did, WhereCondition cond1, WhereCondition... condMore);

    List<T> getWeekList(long did, int week, int weekStartDay);

    List<T> getMonthList(long did, int year, int month);

    List<T> getYearList(long did, int year);
}
