/*
 * Stores and reads individual sleep records for a device through greenDAO, keyed by the device id
 * dId. Writes put dId on each entity, then insert or update either one entity or a whole list in a
 * single transaction. Deletes and reads AND the device filter with the exact Year/Month/Day
 * columns, an inclusive Date range, or conditions from the caller. TimeUtil turns calendar-day
 * ranges into Dates that go to the Date-range overloads, and the week list reuses the Date-range
 * get as well. Every list query sorts newest first by Date, and the DAO comes from BasePresenter's
 * session through a single lazily created instance.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepItemDao;
import com.vallelia.ble.data.manage.inter.HealthSleepItemInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthSleepItemPresenter extends BasePresenter implements HealthSleepItemInter {

    private static HealthSleepItemPresenter instance = null;

    private HealthSleepItemPresenter() {

    }

    public static synchronized HealthSleepItemPresenter getInstance() {
        if (instance == null) {
            instance = new HealthSleepItemPresenter();
        }
        return instance;
    }

    private HealthSleepItemDao getDao() {
        return getDaoSession().getHealthSleepItemDao();
    }

    @Override
    public void add(long dId, HealthSleepItem item) {
        // A null item is ignored. Otherwise dId replaces the item's device id.
        if (item != null) {
            item.setDId(dId);
            getDao().insert(item);
        }
    }

    @Override
    public void addTx(long dId, List<HealthSleepItem> itemList) {
        // A null or empty list does nothing. insertInTx commits all items in one transaction.
        if (itemList != null && itemList.size() > 0) {
            for (HealthSleepItem item : itemList) {
                item.setDId(dId);
            }
            getDao().insertInTx(itemList);
        }
    }

    @Override
    public void delete(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        // Matches on the device id and the exact day columns; Date plays no part in this delete.
        DeleteQuery<HealthSleepItem> dq = qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Year.eq(year), HealthSleepItemDao.Properties.Month.eq(month), HealthSleepItemDao.Properties.Day.eq(day))).buildDelete();
        // Rows are deleted in the database while any entities already loaded stay in the session's
        // identity scope.
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void delete(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // Both day bounds become Dates, and the Date overload's ge/le keeps the two ends
        // inclusive.
        Date start = TimeUtil.getStartDate(startYear, startMonth, startDay);
        Date end = TimeUtil.getEndDate(endYear, endMonth, endDay);

        delete(dId, start, end);
    }

    @Override
    public void delete(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        // A row whose Date equals startDate or endDate is deleted too.
        DeleteQuery<HealthSleepItem> dq = qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Date.ge(startDate), HealthSleepItemDao.Properties.Date.le(endDate))).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSleepItem item) {
        // There is no key check here; the item goes straight to the DAO's update, which matches
        // the row by the entity's key.
        if (item != null) {
            item.setDId(dId);
            getDao().update(item);
        }
    }

    @Override
    public void updateTx(long dId, List<HealthSleepItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            // Every item gets dId before the single updateInTx call, and none of their keys are
            // checked.
            for (HealthSleepItem item : itemList) {
                item.setDId(dId);
            }
            getDao().updateInTx(itemList);
        }
    }


    @Override
    public List<HealthSleepItem> get(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Year.eq(year), HealthSleepItemDao.Properties.Month.eq(month), HealthSleepItemDao.Properties.Day.eq(day)));
        qb.orderDesc(HealthSleepItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSleepItem> get(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        // The device filter is ANDed with cond and every extra condition. For example,
        // Properties.Day.eq(5) returns Day-5 records from every month and year.
        qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), cond, condMore));
        qb.orderDesc(HealthSleepItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSleepItem> get(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Date start = TimeUtil.getStartDate(startYear, startMonth, startDay);
        Date end = TimeUtil.getEndDate(endYear, endMonth, endDay);
        return get(dId, start, end);
    }

    @Override
    public List<HealthSleepItem> get(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Date.ge(startDate), HealthSleepItemDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthSleepItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSleepItem> getWeekList(long dId, int week, int firstDayOfWeek) {
        // Routed through the Date-range get, so the week's bounds are inclusive and the results
        // are newest first.
        Date start = getWeekStartDate(week, firstDayOfWeek);
        Date end = getWeekEndDate(week, firstDayOfWeek);

        return get(dId, start, end);
    }

    @Override
    public List<HealthSleepItem> getMonthList(long dId, int year, int month) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        // Compares Year and Month only, so every Day value in that month matches.
        qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Year.eq(year), HealthSleepItemDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthSleepItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSleepItem> getYearList(long dId, int year) {
        QueryBuilder<HealthSleepItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthSleepItemDao.Properties.Date);
        return qb.list();
    }
}
