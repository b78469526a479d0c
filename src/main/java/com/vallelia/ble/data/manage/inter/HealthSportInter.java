/*
 * Sport record contract per device and day: get by year, month and day returns one HealthSport,
 * while the condition query and getWeekList, getMonthList and getYearList return lists.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthSport;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthSport rows, each scoped to the device id passed first.
 */
public interface HealthSportInter {
    void add(long did, HealthSport healthSport);

    void delete(long did, int year, int month, int day);

    void update(long did, HealthSport healthSport);

    HealthSport get(long did, int year, int month, int day);

    /**
     * cond1 is a required first condition ahead of condMore.
     */
    List<HealthSport> get(long did, WhereCondition cond1, WhereCondition... condMore);

    List<HealthSport> getWeekList(long did, int week, int weekStartDay);

    List<HealthSport> getMonthList(long did, int year, int month);

    List<HealthSport> getYearList(long did, int year);
}
