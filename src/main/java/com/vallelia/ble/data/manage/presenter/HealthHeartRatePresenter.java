/*
 * Keeps one heart-rate summary row per device and calendar day through greenDAO. add treats the
 * Year/Month/Day triple as the row's identity. It looks up the day's row, then either inserts the
 * item or copies the stored key onto it and updates, so a repeated add for the same day overwrites
 * the earlier one. Reads filter by device id plus the day columns, an inclusive Date range for a
 * week, or conditions from the caller. They sort newest first by Date, and the DAO comes from
 * BasePresenter's session on each call.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateDao;
import com.vallelia.ble.data.manage.inter.HealthHeartRateInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthHeartRatePresenter extends BasePresenter implements HealthHeartRateInter {

    private static HealthHeartRatePresenter instance = null;

    private HealthHeartRatePresenter() {

    }

    public static synchronized HealthHeartRatePresenter getInstance() {
        if (instance == null) {
            instance = new HealthHeartRatePresenter();
        }
        return instance;
    }

    private HealthHeartRateDao getDao() {
        return getDaoSession().getHealthHeartRateDao();
    }

    @Override
    public void add(long dId, HealthHeartRate item) {
        if (item != null) {
            // The lookup uses unique(), which returns null when the day has no row and throws if
            // more than one row matches. add therefore depends on there being at most one row per
            // device and day.
            HealthHeartRate tempItem = get(dId, item.getYear(), item.getMonth(), item.getDay());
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
                // Copying the stored key makes update overwrite that row; any key the incoming
                // item carried is replaced.
                item.setRateDataId(tempItem.getRateDataId());
                update(dId, item);
            }
        }
    }

    @Override
    public void delete(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> qb = getDao().queryBuilder();
        // Deletes by the calendar columns only, without detaching entities already cached in the
        // session.
        DeleteQuery<HealthHeartRate> dq = qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year), HealthHeartRateDao.Properties.Month.eq(month), HealthHeartRateDao.Properties.Day.eq(day))).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthHeartRate item) {
        if (item != null) {
            // A keyless item is ignored here. add sets the key before calling this method, so add
            // never falls into that case.
            if (item.getRateDataId() != null) {
                item.setDId(dId);
                getDao().update(item);
            }
        }
    }

    @Override
    public HealthHeartRate get(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year), HealthHeartRateDao.Properties.Month.eq(month), HealthHeartRateDao.Properties.Day.eq(day)));
        qb.orderDesc(HealthHeartRateDao.Properties.Date);
        return qb.unique();
    }

    @Override
    public List<HealthHeartRate> getWeekList(long dId, int week, int firstDayOfWeek) {
        // Week bounds come from BasePresenter's helpers, and rows are matched with an inclusive
        // ge/le on Date between them.
        Date start = getWeekStartDate(week, firstDayOfWeek);
        Date end = getWeekEndDate(week, firstDayOfWeek);

        QueryBuilder<HealthHeartRate> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Date.ge(start), HealthHeartRateDao.Properties.Date.le(end)));
        qb.orderDesc(HealthHeartRateDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRate> get(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthHeartRate> qb = getDao().queryBuilder();
        // The device filter is ANDed with cond and every condition in condMore.
        qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), cond, condMore));
        qb.orderDesc(HealthHeartRateDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRate> getMonthList(long dId, int year, int month) {
        QueryBuilder<HealthHeartRate> qb = getDao().queryBuilder();
        // Only Year and Month are compared, so every day of that month matches; results are newest
        // first.
        qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year), HealthHeartRateDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthHeartRateDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthHeartRate> getYearList(long dId, int year) {
        QueryBuilder<HealthHeartRate> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthHeartRateDao.Properties.DId.eq(dId), HealthHeartRateDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthHeartRateDao.Properties.Date);
        return qb.list();
    }
}
