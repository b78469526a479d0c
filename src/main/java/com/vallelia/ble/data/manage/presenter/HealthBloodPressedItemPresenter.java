/*
 * Stores and reads HealthBloodPressedItem rows through greenDAO, scoped by did, where many rows
 * may share a day. add and addTx always insert without checking for existing rows, so repeated
 * calls produce duplicates unless the day or range is cleared first with a delete overload. Range
 * operations take either calendar parts, which TimeUtil turns into Date bounds, or Date bounds
 * directly, and match Date inclusively at both ends. Every list read is ordered by Date,
 * descending.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItemDao;
import com.vallelia.ble.data.manage.inter.HealthBloodPressedItemInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthBloodPressedItemPresenter extends BasePresenter implements HealthBloodPressedItemInter {
    /**
     * Single instance, created lazily and shared by all callers through the synchronized
     * getInstance.
     */
    private static HealthBloodPressedItemPresenter instance = null;

    public static synchronized HealthBloodPressedItemPresenter getInstance() {
        if (instance == null) {
            instance = new HealthBloodPressedItemPresenter();
        }
        return instance;
    }

    private HealthBloodPressedItemPresenter() {

    }

    /**
     * Looked up from the BasePresenter session on each call, so this presenter keeps no DAO state
     * of its own.
     */
    private HealthBloodPressedItemDao getDao() {
        return getDaoSession().getHealthBloodPressedItemDao();
    }

    /**
     * Null is ignored. There is no existence check, so calling this twice with equal values stores
     * two rows.
     */
    @Override
    public void add(long did, HealthBloodPressedItem healthBloodPressedItem) {
        if (healthBloodPressedItem != null) {
            healthBloodPressedItem.setDId(did);
            getDao().insert(healthBloodPressedItem);
        }
    }

    @Override
    public void addTx(long did, List<HealthBloodPressedItem> list) {
        if (list != null && list.size() > 0) {
            for (HealthBloodPressedItem item : list) {
                item.setDId(did);
            }

            getDao().insertInTx(list);
        }
    }

    /**
     * Matches on the stored Year, Month and Day columns rather than on Date, so it removes every
     * reading logged under that day for the did.
     */
    @Override
    public void delete(long did, int year, int month, int day) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        DeleteQuery<HealthBloodPressedItem> wbq = qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                        HealthBloodPressedItemDao.Properties.Year.eq(year),
                        HealthBloodPressedItemDao.Properties.Month.eq(month),
                        HealthBloodPressedItemDao.Properties.Day.eq(day)))
                .buildDelete();

        wbq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * The start parts go through getStartDate and the end parts through getEndDate, then the Date
     * overload runs, so both delete paths share one query.
     */
    @Override
    public void delete(long did, int sYear, int sMonth, int sDay, int eYear, int eMonth, int eDay) {
        Date startDate = TimeUtil.getStartDate(sYear, sMonth, sDay);
        Date endDate = TimeUtil.getEndDate(eYear, eMonth, eDay);
        delete(did, startDate, endDate);
    }

    /**
     * Both bounds are inclusive (ge and le). If startDate is after endDate, nothing matches and
     * nothing is deleted.
     */
    @Override
    public void delete(long did, Date startDate, Date endDate) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        DeleteQuery<HealthBloodPressedItem> wbq = qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                        HealthBloodPressedItemDao.Properties.Date.ge(startDate),
                        HealthBloodPressedItemDao.Properties.Date.le(endDate)))
                .buildDelete();
        wbq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long did, HealthBloodPressedItem healthBloodPressedItem) {
        if (healthBloodPressedItem != null) {
            if ( healthBloodPressedItem.getBloodPressedItemId() != null ) {
                healthBloodPressedItem.setDId(did);
                getDao().update(healthBloodPressedItem);
            }
        }
    }

    /**
     * The batch is all or nothing: one item with a null BloodPressedItemId cancels the whole
     * update. Example: in a list of three whose second item lacks an id, the loop sets DId on the
     * first item, stops at the second, and never calls updateInTx. The first item still keeps its
     * new DId in memory.
     */
    @Override
    public void updateTx(long did, List<HealthBloodPressedItem> list) {
        if (list != null && list.size() > 0) {
            boolean allAdd = true;
            for (HealthBloodPressedItem bloodPressedItem : list) {
                if (bloodPressedItem.getBloodPressedItemId() == null) {
                    allAdd = false;
                    break;
                }
                bloodPressedItem.setDId(did);
            }
            if (allAdd) {
                getDao().updateInTx(list);
            }
        }
    }

    /**
     * Day lookup returns every reading for that day, latest Date first, and an empty list when
     * none exist.
     */
    @Override
    public List<HealthBloodPressedItem> get(long did, int year, int month, int day) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                        HealthBloodPressedItemDao.Properties.Year.eq(year),
                        HealthBloodPressedItemDao.Properties.Month.eq(month),
                        HealthBloodPressedItemDao.Properties.Day.eq(day)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    /**
     * The caller's conditions are ANDed after the DId match, so results never cross did values.
     */
    @Override
    public List<HealthBloodPressedItem> get(long did, WhereCondition cond1, WhereCondition... condMore) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did), cond1, condMore));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    /**
     * Uses the same TimeUtil conversion as the range delete, so a get and a delete called with the
     * same parts cover the same rows.
     */
    @Override
    public List<HealthBloodPressedItem> get(long did, int sYear, int sMonth, int sDay, int eYear, int eMonth, int eDay) {
        Date startDate = TimeUtil.getStartDate(sYear, sMonth, sDay);
        Date endDate = TimeUtil.getEndDate(eYear, eMonth, eDay);
        return get(did, startDate, endDate);
    }

    @Override
    public List<HealthBloodPressedItem> get(long did, Date startDate, Date endDate) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Date.ge(startDate),
                HealthBloodPressedItemDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    /**
     * The week bounds come from BasePresenter and are matched inclusively against the Date column.
     */
    @Override
    public List<HealthBloodPressedItem> getWeekList(long did, int week, int weekStartDay) {
        Date startDate = getWeekStartDate(week,weekStartDay);
        Date endDate = getWeekEndDate(week, weekStartDay);
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Date.ge(startDate),
                HealthBloodPressedItemDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    /**
     * The month and year lists filter on the stored Year and Month columns, not on Date, but are
     * still sorted by Date.
     */
    @Override
    public List<HealthBloodPressedItem> getMonthList(long did, int year, int month) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> getYearList(long did, int year) {
        QueryBuilder<HealthBloodPressedItem> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }
}
