/*
 * Stores and reads HealthActivity rows through greenDAO. Each row belongs to a did value and is
 * located by its year, month, day, hour, minute and second. Every query ANDs the DId match with
 * its other conditions, so callers only see rows for the did they pass. add works as an upsert: it
 * looks for an existing row with the seven-field get, then either inserts or hands off to update,
 * which needs a primary key. The week, month and year reads return rows by Date, newest first.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityDao;
import com.vallelia.ble.data.manage.inter.HealthActivityInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthActivityPresenter extends BasePresenter implements HealthActivityInter<HealthActivity> {
    /**
     * Single instance, created lazily and shared by all callers; getInstance is synchronized so
     * only one instance can be created.
     */
    private static HealthActivityPresenter instance = null;

    public static synchronized HealthActivityPresenter getInstance() {
        if (instance == null) {
            instance = new HealthActivityPresenter();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain this presenter.
     */
    private HealthActivityPresenter() {

    }

    /**
     * Takes the DAO from the session held by BasePresenter on every call instead of caching it
     * here.
     */
    private HealthActivityDao getDao() {
        return getDaoSession().getHealthActivityDao();
    }

    /**
     * Null input is ignored. Example: two adds for did 7 with identical year-through-second fields
     * leave a single row. The first call inserts; the second finds that row, takes over its
     * ActivityId and updates it in place.
     */
    @Override
    public void add(long did, HealthActivity healthActivity) {
        boolean add = true;

        if (healthActivity != null) {
            // The lookup uses unique(), so greenDAO throws if two rows already share this did and
            // timestamp, rather than picking one.
            HealthActivity query = get(did, healthActivity.getYear(),
                    healthActivity.getMonth(), healthActivity.getDay(),
                    healthActivity.getHour(), healthActivity.getMinute(), healthActivity.getSecond());

            if (query != null) {
                add = false;
            }

            if (add) {
                healthActivity.setDId(did);
                getDao().insert(healthActivity);
            } else {
                // Copying the stored key is what lets update go ahead, because update skips any
                // entity whose ActivityId is null.
                healthActivity.setActivityId(query.getActivityId());
                update(did, healthActivity);
            }
        }
    }

    /**
     * Deletes directly in SQL without detaching, so HealthActivity objects already loaded into the
     * session's identity scope stay in memory after their rows are gone.
     */
    @Override
    public void delete(long did, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        DeleteQuery<HealthActivity> dq = qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did),
                        HealthActivityDao.Properties.Year.eq(year),
                        HealthActivityDao.Properties.Month.eq(month),
                        HealthActivityDao.Properties.Day.eq(day),
                        HealthActivityDao.Properties.Hour.eq(hour),
                        HealthActivityDao.Properties.Minute.eq(minute),
                        HealthActivityDao.Properties.Second.eq(second)))
                .buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every record for the given day and did, whatever its hour, minute or second.
     */
    @Override
    public void delete(long did, int year, int month, int day) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        DeleteQuery<HealthActivity> dq = qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did),
                        HealthActivityDao.Properties.Year.eq(year),
                        HealthActivityDao.Properties.Month.eq(month),
                        HealthActivityDao.Properties.Day.eq(day)))
                .buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Does nothing for null input or an entity without an ActivityId. Otherwise it overwrites DId
     * with did before writing, so this call can move a row to another did.
     */
    @Override
    public void update(long did, HealthActivity healthActivity) {
        if (healthActivity != null) {
            if ( healthActivity.getActivityId() != null ) {
                healthActivity.setDId(did);
                getDao().update(healthActivity);
            }
        }
    }

    @Override
    public HealthActivity get(long did, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did),
                        HealthActivityDao.Properties.Year.eq(year),
                        HealthActivityDao.Properties.Month.eq(month),
                        HealthActivityDao.Properties.Day.eq(day),
                        HealthActivityDao.Properties.Hour.eq(hour),
                        HealthActivityDao.Properties.Minute.eq(minute),
                        HealthActivityDao.Properties.Second.eq(second)));
        return qb.unique();
    }

    @Override
    public List<HealthActivity> get(long did, int year, int month, int day) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did),
                        HealthActivityDao.Properties.Year.eq(year),
                        HealthActivityDao.Properties.Month.eq(month),
                        HealthActivityDao.Properties.Day.eq(day)));
        return qb.list();
    }

    /**
     * The caller's conditions are ANDed after the DId match, so results never cross did values;
     * unlike the week, month and year lists, this query applies no ordering.
     */
    @Override
    public List<HealthActivity> get(long did, WhereCondition cond1, WhereCondition... condMore) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did), cond1, condMore));
        return qb.list();
    }

    /**
     * The week bounds come from BasePresenter and both are inclusive. This query filters on the
     * Date column, while the month and year queries filter on the Year and Month columns, so a row
     * appears consistently only when those fields agree.
     */
    @Override
    public List<HealthActivity> getWeekList(long did, int week, int weekStartDay) {
        Date startDate = getWeekStartDate(week, weekStartDay);
        Date endDate = getWeekEndDate(week, weekStartDay);

        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did), HealthActivityDao.Properties.Date.ge(startDate), HealthActivityDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthActivityDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthActivity> getMonthList(long did, int year, int month) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did),
                        HealthActivityDao.Properties.Year.eq(year),
                        HealthActivityDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthActivityDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthActivity> getYearList(long did, int year) {
        QueryBuilder<HealthActivity> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(did),
                        HealthActivityDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthActivityDao.Properties.Date);
        return qb.list();
    }

}
