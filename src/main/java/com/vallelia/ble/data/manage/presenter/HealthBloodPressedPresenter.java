/*
 * Keeps one HealthBloodPressed row per did and calendar day when writes go through add, and reads
 * rows back singly, by week, month or year, or by custom conditions via greenDAO. add is an upsert
 * keyed by year, month and day. It looks the row up with get and inserts when none is found.
 * Otherwise it copies the stored key onto the incoming object and calls update. Every list read is
 * ordered by Date, newest first.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedDao;
import com.vallelia.ble.data.manage.inter.HealthBloodPressedInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthBloodPressedPresenter extends BasePresenter implements HealthBloodPressedInter {
    /**
     * Single instance, created lazily and shared by all callers through the synchronized
     * getInstance.
     */
    private static HealthBloodPressedPresenter instance = null;


    public static synchronized HealthBloodPressedPresenter getInstance() {
        if (instance == null) {
            instance = new HealthBloodPressedPresenter();
        }
        return instance;
    }

    private HealthBloodPressedPresenter() {

    }

    private HealthBloodPressedDao getDao() {
        return getDaoSession().getHealthBloodPressedDao();
    }

    /**
     * Null input is ignored. Example: adding for did 3 on a day that already has a row overwrites
     * that row's values instead of creating a second one, because the stored BloodPressedId is
     * reused.
     */
    @Override
    public void add(long did, HealthBloodPressed healthBloodPressed) {
        boolean add = true;

        if (healthBloodPressed != null) {
            // unique() throws when more than one row matches, so this lookup depends on the day
            // holding at most one row.
            HealthBloodPressed query = get(did, healthBloodPressed.getYear(),
                    healthBloodPressed.getMonth(), healthBloodPressed.getDay());

            if (query != null) {
                add = false;
            }

            if (add) {
                healthBloodPressed.setDId(did);
                getDao().insert(healthBloodPressed);
            } else {
                healthBloodPressed.setBloodPressedId(query.getBloodPressedId());
                update(did,healthBloodPressed);
            }
        }
    }

    /**
     * Deletes directly in SQL without detaching, so objects already loaded into the session cache
     * stay in memory after their rows are removed.
     */
    @Override
    public void delete(long did, int year, int month, int day) {
        QueryBuilder<HealthBloodPressed> qb = getDao().queryBuilder();
        DeleteQuery<HealthBloodPressed> dq = qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(did),
                        HealthBloodPressedDao.Properties.Year.eq(year),
                        HealthBloodPressedDao.Properties.Month.eq(month),
                        HealthBloodPressedDao.Properties.Day.eq(day)))
                .buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Does nothing for null input or a missing BloodPressedId, because update needs the primary
     * key. Otherwise DId is reassigned to did before writing.
     */
    @Override
    public void update(long did, HealthBloodPressed healthBloodPressed) {
        if (healthBloodPressed != null) {
            if ( healthBloodPressed.getBloodPressedId() != null ) {
                healthBloodPressed.setDId(did);
                getDao().update(healthBloodPressed);
            }
        }
    }

    /**
     * Returns null when the day has no row for this did; add relies on that null to choose insert.
     */
    @Override
    public HealthBloodPressed get(long did, int year, int month, int day) {
        QueryBuilder<HealthBloodPressed> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(did),
                        HealthBloodPressedDao.Properties.Year.eq(year),
                        HealthBloodPressedDao.Properties.Month.eq(month),
                        HealthBloodPressedDao.Properties.Day.eq(day)));
        return qb.unique();
    }

    /**
     * The week bounds come from BasePresenter and are matched inclusively against the Date column.
     */
    @Override
    public List<HealthBloodPressed> getWeekList(long did, int week, int weekStartDay) {
        Date startDate = getWeekStartDate(week, weekStartDay);
        Date endDate = getWeekEndDate(week, weekStartDay);

        QueryBuilder<HealthBloodPressed> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Date.ge(startDate),
                HealthBloodPressedDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    /**
     * The caller's conditions are ANDed after the DId match, so results stay within the given did.
     */
    @Override
    public List<HealthBloodPressed> get(long did, WhereCondition cond1, WhereCondition... condMore) {
        QueryBuilder<HealthBloodPressed> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(did), cond1, condMore));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    /**
     * Filters on the stored Year and Month columns rather than on Date, then sorts by Date.
     */
    @Override
    public List<HealthBloodPressed> getMonthList(long did, int year, int month) {
        QueryBuilder<HealthBloodPressed> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressed> getYearList(long did, int year) {
        QueryBuilder<HealthBloodPressed> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }
}
