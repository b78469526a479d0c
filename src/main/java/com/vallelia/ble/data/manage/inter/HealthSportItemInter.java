/*
 * Sport item contract: each get returns a list of HealthSportItem, addTx and updateTx take a list,
 * and deletes and gets cover one day, two year, month, day triples or two Dates.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthSportItem rows, each scoped to the device id passed first.
 */
public interface HealthSportItemInter {
    void add(long did, HealthSportItem item);

    void addTx(long did, List<HealthSportItem> list);

    void delete(long did, int year, int month, int day);

    /**
     * The two triples, year1 to day1 and year2 to day2, bound the range here in place of the
     * startDate and endDate of the Date overload.
     */
    void delete(long did, int year1, int month1, int day1, int year2, int month2, int day2);

    void delete(long did, Date startDate, Date endDate);

    void update(long did, HealthSportItem item);

    void updateTx(long did, List<HealthSportItem> list);

    List<HealthSportItem> get(long did, int year, int month, int day);

    List<HealthSportItem> get(long did, WhereCondition cond1, WhereCondition... condMore);

    List<HealthSportItem> get(long did, int year1, int month1, int day1, int year2, int month2, int day2);

    List<HealthSportItem> get(long did, Date startDate, Date endDate);

    List<HealthSportItem> getWeekList(long did, int week, int weekStartDay);

    List<HealthSportItem> getMonthList(long did, int year, int month);

    List<HealthSportItem> getYearList(long did, int year);
}
