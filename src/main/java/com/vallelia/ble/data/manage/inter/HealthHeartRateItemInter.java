/*
 * Heart-rate item contract: every get returns a list of HealthHeartRateItem, addTx and updateTx
 * work on a whole itemList, and a range can be given as startYear, startMonth, startDay to
 * endYear, endMonth, endDay or as a start and end Date.
 */
package com.vallelia.ble.data.manage.inter;

import com.vallelia.ble.data.manage.database.HealthHeartRateItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Storage operations for HealthHeartRateItem rows, each scoped to the device id passed first.
 */
public interface HealthHeartRateItemInter {
    void add(long dId, HealthHeartRateItem item);

    void addTx(long dId, List<HealthHeartRateItem> itemList);

    void delete(long dId, int year, int month, int day);

    /**
     * The range delete takes the same two forms as the range get, integer fields or Date bounds.
     */
    void delete(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);

    void delete(long dId, Date startDate, Date endDate);

    void update(long dId, HealthHeartRateItem item);

    void updateTx(long dId, List<HealthHeartRateItem> itemList);

    List<HealthHeartRateItem> get(long dId, int year, int month, int day);

    List<HealthHeartRateItem> get(long dId, WhereCondition cond, WhereCondition... condMore);

    List<HealthHeartRateItem> get(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);

    List<HealthHeartRateItem> get(long dId, Date startDate, Date endDate);

    List<HealthHeartRateItem> getWeekList(long dId, int week, int firstDayOfWeek);

    List<HealthHeartRateItem> getMonthList(long dId, int year, int month);

    List<HealthHeartRateItem> getYearList(long dId, int year);
}
