/*
 * Sleep record contract keyed by device id and day: the date get yields one HealthSleep, and the
 * week, month, year and condition queries yield lists.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthSleep;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthSleep rows, each scoped to the device id passed first.
 */
public interface HealthSleepInter {
    void add(long dId, HealthSleep item);

    void delete(long dId, int year, int month, int day);

    void update(long dId, HealthSleep item);

    HealthSleep get(long dId, int year, int month, int day);

    /**
     * week is passed together with firstDayOfWeek.
     */
    List<HealthSleep> getWeekList(long dId, int week, int firstDayOfWeek);

    List<HealthSleep> get(long dId, WhereCondition cond, WhereCondition... condMore);

    List<HealthSleep> getMonthList(long dId, int year, int month);

    List<HealthSleep> getYearList(long dId, int year);
}
