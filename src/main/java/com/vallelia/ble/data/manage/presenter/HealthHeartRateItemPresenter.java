/*
 * Stores and reads per-sample heart-rate rows for a device through greenDAO, keyed by the device
 * id dId. A single lazily created instance fetches the DAO from BasePresenter's session on every
 * call, so no DAO state is kept here. Writes put dId on each entity before inserting or updating.
 * Deletes and reads AND the device filter with either the exact Year/Month/Day columns or an
 * inclusive range on the Date column. Every list query returns rows newest first by Date, and the
 * calendar-range overloads turn their days into Dates and reuse the Date-range overloads.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateItemDao;
import com.vallelia.ble.data.manage.inter.HealthHeartRateItemInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthHeartRateItemPresenter extends BasePresenter implements HealthHeartRateItemInter {

    /**
     * Created on first use; getInstance is synchronized, so two threads making the first call at
     * the same time still end up with one instance.
     */
    private static HealthHeartRateItemPresenter instance = null;

    private HealthHeartRateItemPresenter() {

    }

    public static synchronized HealthHeartRateItemPresenter getInstance() {
        if (instance == null) {
            instance = new HealthHeartRateItemPresenter();
        }
        return instance;
    }

    /**
     * Looked up from the base class's session on each call instead of being cached in a field.
     */
    private HealthHeartRateItemDao getDao() {
        return getDaoSession().getHealthHeartRateItemDao();
    }

    @Override
    public void add(long dId, HealthHeartRateItem item) {
        // A null item is ignored. Otherwise dId replaces whatever device id the item already had.
        if (item != null) {
            item.setDId(dId);
            getDao().insert(item);
        }
    }

    @Override
    public void addTx(long dId, List<HealthHeartRateItem> itemList) {
        // A null or empty list does nothing. insertInTx writes the whole list in one transaction,
        // so the rows are committed together.
        if (itemList != null && itemList.size() > 0) {
            for (HealthHeartRateItem item : itemList) {
                item.setDId(dId);
            }
            getDao().insertInTx(itemList);
        }
    }

    @Override
    public void delete(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        // Matches only on the device id and the exact Year, Month and Day columns; the Date column
        // plays no part in this delete.
        DeleteQuery<HealthHeartRateItem> dq = qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Year.eq(year), HealthHeartRateItemDao.Properties.Month.eq(month), HealthHeartRateItemDao.Properties.Day.eq(day))).buildDelete();
        // Rows are removed in the database without detaching, so entities already loaded into the
        // session's identity scope stay cached.
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void delete(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // TimeUtil turns the start and end days into Dates, and the Date overload then deletes
        // with ge/le, so both ends are inclusive.
        Date start = TimeUtil.getStartDate(startYear, startMonth, startDay);
        Date end = TimeUtil.getEndDate(endYear, endMonth, endDay);

        delete(dId, start, end);
    }

    @Override
    public void delete(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        // Both bounds are inclusive, so a row whose Date equals endDate is deleted too.
        DeleteQuery<HealthHeartRateItem> dq = qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Date.ge(startDate), HealthHeartRateItemDao.Properties.Date.le(endDate))).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthHeartRateItem item) {
        if (item != null) {
            // An item without a key is skipped: it is neither updated nor inserted.
            if (item.getHeartRateDataId() != null) {
                item.setDId(dId);
                getDao().update(item);
            }
        }
    }

    @Override
    public void updateTx(long dId, List<HealthHeartRateItem> itemList) {
        if (itemList != null && itemList.size() > 0) {
            // Only update when every item already has a database id
            boolean isNew = false;
            for (HealthHeartRateItem item : itemList) {
                // For a list [a, b, c] where b has no key, a gets dId, the loop stops at b, and
                // nothing is written, yet a keeps the new dId in memory.
                if (item.getHeartRateDataId() == null) {
                    isNew = true;
                    break;
                }
                item.setDId(dId);
            }
            if (!isNew) {
                getDao().updateInTx(itemList);
            }
        }
    }

    @Override
    public List<HealthHeartRateItem> get(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Year.eq(year), HealthHeartRateItemDao.Properties.Month.eq(month), HealthHeartRateItemDao.Properties.Day.eq(day)));
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRateItem> get(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        // The device filter is ANDed with cond and every extra condition. For example, passing
        // Properties.Day.eq(5) returns this device's rows with Day 5 in every month and year.
        qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), cond, condMore));
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRateItem> get(long dId, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Date start = TimeUtil.getStartDate(startYear, startMonth, startDay);
        Date end = TimeUtil.getEndDate(endYear, endMonth, endDay);
        return get(dId, start, end);
    }

    @Override
    public List<HealthHeartRateItem> get(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Date.ge(startDate), HealthHeartRateItemDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRateItem> getWeekList(long dId, int week, int firstDayOfWeek) {
        // Week bounds come from BasePresenter's helpers, and rows are matched with an inclusive
        // ge/le on Date between them.
        Date start = getWeekStartDate(week, firstDayOfWeek);
        Date end = getWeekEndDate(week, firstDayOfWeek);

        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Date.ge(start), HealthHeartRateItemDao.Properties.Date.le(end)));
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRateItem> getMonthList(long dId, int year, int month) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        // Only Year and Month are compared, so every Day value in that month matches.
        qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Year.eq(year), HealthHeartRateItemDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRateItem> getYearList(long dId, int year) {
        QueryBuilder<HealthHeartRateItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateItemDao.Properties.DId.eq(dId), HealthHeartRateItemDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }
}
