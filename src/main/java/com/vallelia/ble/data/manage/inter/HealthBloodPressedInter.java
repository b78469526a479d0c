/*
 * Day-level blood-pressure contract: the date-keyed get returns one HealthBloodPressed rather than
 * a list, while the condition query and the week, month and year queries return lists.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthBloodPressed;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthBloodPressed rows, each scoped to the device id passed first.
 */
public interface HealthBloodPressedInter {
    void add(long did, HealthBloodPressed healthBloodPressed);

    void delete(long did, int year, int month, int day);

    void update(long did, HealthBloodPressed healthBloodPressed);

    HealthBloodPressed get(long did, int year, int month, int day);

    List<HealthBloodPressed> getWeekList(long did, int week, int weekStartDay);

    /**
     * cond1 stands apart from the varargs, so every call must pass at least one greenDAO
     * condition.
     */
    List<HealthBloodPressed> get(long did, WhereCondition cond1, WhereCondition... condMore);

    List<HealthBloodPressed> getMonthList(long did, int year, int month);

    List<HealthBloodPressed> getYearList(long did, int year);
}
