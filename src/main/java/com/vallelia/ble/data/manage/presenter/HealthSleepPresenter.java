/*
 * Keeps one sleep summary row per device and calendar day through greenDAO. add looks up the day's
 * row by Year/Month/Day and either inserts the item or gives it the stored key and updates, so a
 * second add for the same day replaces the first. Reads filter by device id plus the day columns,
 * an inclusive Date range for a week, or conditions from the caller. None of the reads applies a
 * sort.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepDao;
import com.vallelia.ble.data.manage.inter.HealthSleepInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthSleepPresenter extends BasePresenter implements HealthSleepInter {

    private static HealthSleepPresenter instance = null;

    private HealthSleepPresenter() {

    }

    public static synchronized HealthSleepPresenter getInstance() {
        if (instance == null) {
            instance = new HealthSleepPresenter();
        }
        return instance;
    }

    private HealthSleepDao getDao() {
        return getDaoSession().getHealthSleepDao();
    }

    @Override
    public void add(long dId, HealthSleep item) {
        if (item != null) {
            // unique() returns null when the day has no row and throws when more than one row
            // matches, so add depends on at most one row per device and day.
            HealthSleep tempItem = get(dId, item.getYear(), item.getMonth(), item.getDay());
            boolean isNew;
            if (tempItem == null) {
                isNew = true;
            } else {
                isNew = false;
            }

            if (isNew) {
                item.setDId(dId);
                getDao().insert(item);
            } else {
                // Reusing the stored key makes update overwrite the existing row instead of adding
                // a second one.
                item.setSleepDataId(tempItem.getSleepDataId());
                update(dId, item);
            }
        }
    }

    @Override
    public void delete(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleep> qb = getDao().queryBuilder();
        DeleteQuery<HealthSleep> dq = qb.where(qb.and(HealthSleepDao.Properties.DId.eq(dId), HealthSleepDao.Properties.Year.eq(year), HealthSleepDao.Properties.Month.eq(month), HealthSleepDao.Properties.Day.eq(day))).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSleep item) {
        if (item != null) {
            // A keyless item is ignored. add fills in the key before calling here.
            if (item.getSleepDataId() != null) {
                item.setDId(dId);
                getDao().update(item);
            }
        }
    }

    @Override
    public HealthSleep get(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleep> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSleepDao.Properties.DId.eq(dId), HealthSleepDao.Properties.Year.eq(year), HealthSleepDao.Properties.Month.eq(month), HealthSleepDao.Properties.Day.eq(day)));
        // Yields a single row or null for the device and day.
        return qb.unique();
    }

    @Override
    public List<HealthSleep> getWeekList(long dId, int week, int firstDayOfWeek) {
        Date start = getWeekStartDate(week, firstDayOfWeek);
        Date end = getWeekEndDate(week, firstDayOfWeek);

        QueryBuilder<HealthSleep> qb = getDao().queryBuilder();
        // Bounds from BasePresenter's week helpers are inclusive on both ends, and no ordering is
        // applied to the results.
        qb.where(qb.and(HealthSleepDao.Properties.DId.eq(dId), HealthSleepDao.Properties.Date.ge(start), HealthSleepDao.Properties.Date.le(end)));
        return qb.list();
    }

    @Override
    public List<HealthSleep> get(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSleep> qb = getDao().queryBuilder();
        // The device filter is ANDed with cond and every condition in condMore; no sort is added.
        qb.where(qb.and(HealthSleepDao.Properties.DId.eq(dId), cond, condMore));
        return qb.list();
    }

    @Override
    public List<HealthSleep> getMonthList(long dId, int year, int month) {
        QueryBuilder<HealthSleep> qb = getDao().queryBuilder();
        // Only Year and Month are compared, so every day of that month matches.
        qb.where(qb.and(HealthSleepDao.Properties.DId.eq(dId), HealthSleepDao.Properties.Year.eq(year), HealthSleepDao.Properties.Month.eq(month)));
        return qb.list();
    }

    @Override
    public List<HealthSleep> getYearList(long dId, int year) {
        QueryBuilder<HealthSleep> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSleepDao.Properties.DId.eq(dId), HealthSleepDao.Properties.Year.eq(year)));
        return qb.list();
    }
}
