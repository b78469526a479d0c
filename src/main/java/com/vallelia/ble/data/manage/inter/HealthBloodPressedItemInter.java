/*
 * Item-level contract: a day holds many HealthBloodPressedItem rows, so every get returns a list,
 * and addTx and updateTx take whole lists at once. Besides single days, deletes and gets accept a
 * range, given either as two year, month, day triples or as two Dates.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthBloodPressedItem rows, each scoped to the device id passed first.
 */
public interface HealthBloodPressedItemInter {
    void add(long did, HealthBloodPressedItem healthBloodPressedItem);

    void addTx(long did, List<HealthBloodPressedItem> list);

    void delete(long did, int year, int month, int day);

    void delete(long did, int sYear, int sMonth, int sDay, int eYear, int eMonth, int eDay);

    void delete(long did, Date startDate, Date endDate);

    void update(long did, HealthBloodPressedItem healthBloodPressedItem);

    void updateTx(long did, List<HealthBloodPressedItem> list);

    List<HealthBloodPressedItem> get(long did, int year, int month, int day);

    /**
     * As in the other interfaces, cond1 forces at least one WhereCondition, and the device id is a
     * separate argument rather than one of the conditions.
     */
    List<HealthBloodPressedItem> get(long did, WhereCondition cond1, WhereCondition... condMore);

    List<HealthBloodPressedItem> get(long did, int sYear, int sMonth, int sDay, int eYear, int eMonth, int eDay);

    List<HealthBloodPressedItem> get(long did, Date startDate, Date endDate);

    List<HealthBloodPressedItem> getWeekList(long did, int week, int weekStartDay);

    List<HealthBloodPressedItem> getMonthList(long did, int year, int month);

    List<HealthBloodPressedItem> getYearList(long did, int year);
}
