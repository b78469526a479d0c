/*
 * Per-day heart-rate contract: the date get returns one HealthHeartRate, and only the condition,
 * week, month and year queries return lists.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthHeartRate;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthHeartRate rows, each scoped to the device id passed first.
 */
public interface HealthHeartRateInter {
    void add(long dId, HealthHeartRate item);

    void delete(long dId, int year, int month, int day);

    void update(long dId, HealthHeartRate item);

    HealthHeartRate get(long dId, int year, int month, int day);

    List<HealthHeartRate> getWeekList(long dId, int week, int firstDayOfWeek);

    /**
     * cond is required and condMore optional, so the query always has at least one condition.
     */
    List<HealthHeartRate> get(long dId, WhereCondition cond, WhereCondition... condMore);

    List<HealthHeartRate> getMonthList(long dId, int year, int month);

    List<HealthHeartRate> getYearList(long dId, int year);
}
