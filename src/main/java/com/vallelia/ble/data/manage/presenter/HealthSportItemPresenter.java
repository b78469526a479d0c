/*
 * Stores and queries per-device sport detail records through the greenDAO session, with every
 * operation scoped by the device id did. Writers stamp did onto each entity before an insert or
 * update, so callers need not set it. Readers filter on did plus either the Year/Month/Day columns
 * or an inclusive Date range, and return rows newest first by Date. Ranges given as year/month/day
 * become Dates via TimeUtil and go to the Date overloads, while week lists take their bounds from
 * the BasePresenter week helpers.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportItemDao;
import com.vallelia.ble.data.manage.inter.HealthSportItemInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthSportItemPresenter extends BasePresenter implements HealthSportItemInter {

    /**
     * Created lazily by getInstance. It holds no state of its own, so every call reads the current
     * session through getDao.
     */
    private static HealthSportItemPresenter instance = null;

    private HealthSportItemPresenter() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized HealthSportItemPresenter getInstance() {
        if (instance == null) {
            instance = new HealthSportItemPresenter();
        }
        return instance;
    }

    /**
     * Fetched on each call rather than cached, so operations use whatever session DataBaseManager
     * currently hands out.
     */
    private HealthSportItemDao getDao() {
        return getDaoSession().getHealthSportItemDao();
    }

    @Override
    public void add(long did, HealthSportItem item) {
        // A null item is ignored. Otherwise the row is always inserted as new, so calling twice
        // with the same data stores duplicates.
        if (item != null) {
            item.setDId(did);
            getDao().insert(item);
        }
    }

    @Override
    public void addTx(long did, List<HealthSportItem> list) {
        // Null and empty lists do nothing. Every item is stamped with did first, so the
        // single-transaction batch insert writes them all under the same device.
        if (list != null && list.size() > 0) {
            for (HealthSportItem item : list) {
                item.setDId(did);
            }
            getDao().insertInTx(list);
        }
    }

    @Override
    public void delete(long did, int year, int month, int day) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthSportItem> deleteQuery = queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did),
                        HealthSportItemDao.Properties.Year.eq(year),
                        HealthSportItemDao.Properties.Month.eq(month),
                        HealthSportItemDao.Properties.Day.eq(day))
        ).buildDelete();
        // Removes the matching rows in SQL without detaching entities that are already loaded, so
        // instances cached in the session are not cleared.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void delete(long did, int year1, int month1, int day1, int year2, int month2, int day2) {
        // Uses the start of the first day and the end of the last day, so the Date overload covers
        // both end days.
        Date date1 = TimeUtil.getStartDate(year1, month1, day1);
        Date date2 = TimeUtil.getEndDate(year2, month2, day2);
        delete(did, date1, date2);
    }

    @Override
    public void delete(long did, Date startDate, Date endDate) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        // Both bounds are inclusive (ge and le). A startDate later than endDate matches nothing.
        DeleteQuery<HealthSportItem> deleteQuery = queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did),
                        HealthSportItemDao.Properties.Date.ge(startDate),
                        HealthSportItemDao.Properties.Date.le(endDate))
        ).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long did, HealthSportItem item) {
        // An update needs the primary key, so items without a SportDataId are skipped instead of
        // being passed to the DAO.
        if (item != null && item.getSportDataId() != null) {
            item.setDId(did);
            getDao().update(item);
        }
    }

    @Override
    public void updateTx(long did, List<HealthSportItem> list) {
        if (list != null && list.size() > 0) {
            // The batch is all or nothing. For [id 5, id null, id 7], item 5 gets did, the loop
            // stops at the second item, and nothing is written.
            boolean isCanUpdate = true;
            for (HealthSportItem item : list) {
                if (item.getSportDataId() != null) {
                    item.setDId(did);
                    continue;
                }
                isCanUpdate = false;
                break;
            }
            if (isCanUpdate) {
                getDao().updateInTx(list);
            }
        }
    }

    @Override
    public List<HealthSportItem> get(long did, int year, int month, int day) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did),
                        HealthSportItemDao.Properties.Year.eq(year),
                        HealthSportItemDao.Properties.Month.eq(month),
                        HealthSportItemDao.Properties.Day.eq(day))
        );
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> get(long did, WhereCondition cond1, WhereCondition... condMore) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        // The extra conditions are ANDed with the device filter, so cond1 and condMore cannot
        // reach rows of other devices.
        queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did), cond1, condMore)
        );
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> get(long did, int year1, int month1, int day1, int year2, int month2, int day2) {
        // Uses the same day-boundary conversion as the range delete, so the two select and remove
        // the same rows.
        Date date1 = TimeUtil.getStartDate(year1, month1, day1);
        Date date2 = TimeUtil.getEndDate(year2, month2, day2);
        return get(did, date1, date2);
    }

    @Override
    public List<HealthSportItem> get(long did, Date startDate, Date endDate) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did),
                        HealthSportItemDao.Properties.Date.ge(startDate),
                        HealthSportItemDao.Properties.Date.le(endDate))
        );
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> getWeekList(long did, int week, int weekStartDay) {
        // The sign of week is ignored, and weekStartDay picks the first day of the week. The
        // bounds run from 00:00:00 on the first day to 23:59:59 on the seventh.
        Date startDate = getWeekStartDate(week, weekStartDay);
        Date endDate = getWeekEndDate(week, weekStartDay);
        return get(did, startDate, endDate);
    }

    @Override
    public List<HealthSportItem> getMonthList(long did, int year, int month) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        // Filters on the stored Year and Month columns rather than on Date, so the results depend
        // on those fields agreeing with Date.
        queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did),
                        HealthSportItemDao.Properties.Year.eq(year),
                        HealthSportItemDao.Properties.Month.eq(month))
        );
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> getYearList(long did, int year) {
        QueryBuilder<HealthSportItem> queryBuilder = getDao().queryBuilder();
        // Like getMonthList, this matches the stored Year column only.
        queryBuilder.where(
                queryBuilder.and(HealthSportItemDao.Properties.DId.eq(did),
                        HealthSportItemDao.Properties.Year.eq(year))
        );
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

}
