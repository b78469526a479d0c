/*
 * Keeps one sport summary record per device and calendar day in the greenDAO session, scoped by
 * the device id did. add works as an upsert: it looks the day up with get, then either inserts the
 * entity or copies the stored primary key onto it and updates through update, which stamps did.
 * Lists are filtered by did with either a Date range or the Year/Month columns, and they come back
 * newest first by Date.
 */
package com.vallelia.ble.data.manage.presenter;

import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportDao;
import com.vallelia.ble.data.manage.inter.HealthSportInter;
import com.vallelia.ble.data.manage.presenter.base.BasePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class HealthSportPresenter extends BasePresenter implements HealthSportInter {

    /**
     * A lazily created shared instance with no state of its own. The session is looked up on each
     * call through getDao.
     */
    private static HealthSportPresenter instance = null;

    private HealthSportPresenter() {
        super();
    }

    public static synchronized HealthSportPresenter getInstance() {
        if (instance == null) {
            instance = new HealthSportPresenter();
        }
        return instance;
    }

    private HealthSportDao getDao() {
        return getDaoSession().getHealthSportDao();
    }

    @Override
    public void add(long did, HealthSport healthSport) {
        if (healthSport != null) {
            // The lookup uses unique(), so two stored rows for the same device and day make it
            // throw instead of picking one.
            HealthSport query = get(did,
                    healthSport.getYear(),
                    healthSport.getMonth(),
                    healthSport.getDay());
            // A null result means no row exists for that day yet.
            boolean isAdd = (query == null);
            if (isAdd) {
                healthSport.setDId(did);
                getDao().insert(healthSport);
            } else {
                // Reusing the stored key makes the incoming entity replace the existing row, and
                // all of its columns overwrite the old values.
                healthSport.setSportDataId(query.getSportDataId());
                update(did, healthSport);
            }
        }
    }

    @Override
    public void delete(long did, int year, int month, int day) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthSport> deleteQuery = queryBuilder.where(
                queryBuilder.and(HealthSportDao.Properties.DId.eq(did),
                        HealthSportDao.Properties.Year.eq(year),
                        HealthSportDao.Properties.Month.eq(month),
                        HealthSportDao.Properties.Day.eq(day))
        ).buildDelete();
        // Deletes in SQL without detaching loaded entities, so instances cached in the session are
        // not cleared.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long did, HealthSport healthSport) {
        // Without a primary key the DAO cannot locate the row, so such entities are ignored.
        if (healthSport != null && healthSport.getSportDataId() != null) {
            healthSport.setDId(did);
            getDao().update(healthSport);
        }
    }

    @Override
    public HealthSport get(long did, int year, int month, int day) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(HealthSportDao.Properties.DId.eq(did),
                        HealthSportDao.Properties.Year.eq(year),
                        HealthSportDao.Properties.Month.eq(month),
                        HealthSportDao.Properties.Day.eq(day))
        );
        // Returns null when the day has no row, which add relies on to choose an insert.
        return queryBuilder.unique();
    }

    @Override
    public List<HealthSport> get(long did, WhereCondition cond1, WhereCondition... condMore) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        // The extra conditions are ANDed with the device filter.
        queryBuilder.where(
                queryBuilder.and(HealthSportDao.Properties.DId.eq(did), cond1, condMore)
        );
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSport> getWeekList(long did, int week, int weekStartDay) {
        // The bounds run from 00:00:00 on the week's first day to 23:59:59 six days later, both
        // inclusive. The sign of week is ignored.
        Date dateStart = getWeekStartDate(week, weekStartDay);
        Date dateEnd = getWeekEndDate(week, weekStartDay);
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(HealthSportDao.Properties.DId.eq(did),
                        HealthSportDao.Properties.Date.ge(dateStart),
                        HealthSportDao.Properties.Date.le(dateEnd))
        );
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSport> getMonthList(long did, int year, int month) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        // Filters on the stored Year and Month columns rather than on Date.
        queryBuilder.where(
                queryBuilder.and(HealthSportDao.Properties.DId.eq(did),
                        HealthSportDao.Properties.Year.eq(year),
                        HealthSportDao.Properties.Month.eq(month))
        );
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSport> getYearList(long did, int year) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(HealthSportDao.Properties.DId.eq(did),
                        HealthSportDao.Properties.Year.eq(year))
        );
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }
}
