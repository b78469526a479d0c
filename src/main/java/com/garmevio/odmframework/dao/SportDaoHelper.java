/*
 * Reads and writes per-day step records for the current user through greenDAO, with one
 * HealthSportDomain row per date and user. Every write goes through saveHealthSportDomain, which
 * deletes any row with the same date and user before inserting, so the lookups that call unique()
 * find at most one row. The week, month and year views build one entry per calendar day, fill gaps
 * with blank records and clear the per-day segment JSON. getStepItemByDate instead expands that
 * JSON into 96 slots. Device-synced records are stored with upload 0, listed by
 * getAllUnUploadSport and flagged 1 by updateUnUploadSport, while live step counts are stored with
 * 1 from the start.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.HealthSportDomainDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Desc:运动的数据处理
 */
public class SportDaoHelper extends DaoHelper {
    public SportDaoHelper(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * 周
     */
    public List<HealthSportDomain> getWeekSportByIndex(int index) {
        // Days come from DateUtil.getWeek on the start day that getWeekStartDay derives from
        // index. Each day yields one entry, stored or blank, so the list has no gaps.
        List<HealthSportDomain> healthSportDomainList        = new ArrayList<>(7);
        long startDay = getWeekStartDay(index);
        for (String day : DateUtil.getWeek(startDay)) {
            long date = DateUtil.formatDateToLong(day);
            HealthSportDomain healthSportDomain = getStepByDate(date);
            if (healthSportDomain == null) {
                healthSportDomain = new HealthSportDomain();
            }
            healthSportDomain.setDate(date);
            // Stored rows also get their segment JSON blanked, but only in memory, since nothing
            // is saved back here. Entries from this list carry daily totals only, and
            // getStepItemByDate reads the segments.
            healthSportDomain.setItems("");
            healthSportDomainList.add(healthSportDomain);
        }
        return healthSportDomainList;
    }

    /**
     * 月
     */
    public List<HealthSportDomain> getMonthSportByIndex(int index) {
        Calendar calendar  = Calendar.getInstance();
        // index shifts from the current month, and negative values go back. Calendar is lenient,
        // so a month above 11 or below 0 rolls into the next or previous year.
        int      realMonth = calendar.get(Calendar.MONTH) + index;
        calendar.set(Calendar.MONTH, realMonth);
        // Day 0 rolls the calendar back to the last day of the previous month, so the first add in
        // the loop lands on day 1 of the target month.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int       dayOfMonth = DateUtil.dayOfMonth(Calendar.getInstance().get(Calendar.YEAR), realMonth);
        List<HealthSportDomain> monthDataVOList = new ArrayList<>(dayOfMonth);

        for (int i = 1; i <= dayOfMonth; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            final long date        = DateUtil.formatDateToLong(calendar.getTime());
            // Each day costs one database query through getStepByDate.
            HealthSportDomain healthSportDomain = getStepByDate(date);
            if (healthSportDomain == null) {
                healthSportDomain = new HealthSportDomain();
            }
            healthSportDomain.setDate(date);
            healthSportDomain.setItems("");
            monthDataVOList.add(healthSportDomain);
        }
        return monthDataVOList;
    }

    /**
     * 年
     */
    public List<HealthSportDomain> getYearSportByIndex(int index) {
        Calendar calendar    = Calendar.getInstance();
        int      realYear = calendar.get(Calendar.YEAR) + index;
        calendar.set(Calendar.YEAR, realYear);
        calendar.set(Calendar.MONTH, 0);
        // This is read while the calendar still sits in the target year, giving 365 or 366 loop
        // steps.
        int dayOfYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // Day 0 of January rolls back to the last day of the previous year, so each add in the
        // loop walks the target year from its first day.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        List<HealthSportDomain> monthDataVOList = new ArrayList<>(dayOfYear);

        HealthSportDomainDao dao = daoSession.getHealthSportDomainDao();
        // The bounds are the year digits followed by 0101 and 1231, so year Y gives the numbers
        // Y0101 and Y1231. One query loads the whole year for the user instead of one query per
        // day.
        int                  startDate = Integer.parseInt(String.valueOf(realYear) + "0101");
        int                  endDate   = Integer.parseInt(String.valueOf(realYear) + "1231");
        WhereCondition       where1    = HealthSportDomainDao.Properties.Date.between(startDate, endDate);
        WhereCondition       where2    = HealthSportDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        List<HealthSportDomain>   list      = dao.queryBuilder().where(dao.queryBuilder().and(where1, where2)).list();
        if (list == null) {
            list = new ArrayList<>();
        }

        for (int i = 1; i <= dayOfYear; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Calendar months are 0-based, hence the + 1 before the date is formatted.
            final int month      = calendar.get(Calendar.MONTH) + 1;
            final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            long date = DateUtil.formatDateToLong(realYear, month, dayOfMonth);
            boolean isFind = false;
            // This is a linear scan for each day, so the cost grows with days times stored rows.
            // The first matching row is reused with its segment JSON blanked.
            for (HealthSportDomain stepVO : list) {
                if (stepVO.getDate() == date) {
                    stepVO.setItems("");
                    monthDataVOList.add(stepVO);
                    isFind = true;
                    break;
                }
            }
            // Days without a row get a blank record that carries only the date. Its items are left
            // at the entity default.
            if(!isFind){
                HealthSportDomain stepVO = new HealthSportDomain();
                stepVO.setDate(DateUtil.formatDateToLong(realYear, month, dayOfMonth));
                monthDataVOList.add(stepVO);
            }
        }

        return monthDataVOList;
    }

    /**
     * 保存实时计步
     */
    public void saveSport(StepBean stepBean) {
        HealthSportDomain healthSportDomain = new HealthSportDomain();
        healthSportDomain.setSteps(stepBean.getSteps());
        healthSportDomain.setDate(DateUtil.formatDateToLong(stepBean.getDate()));
        healthSportDomain.setTotalTime(stepBean.getTotalSeconds());
        healthSportDomain.setCalories(stepBean.getCalories());
        healthSportDomain.setItems(stepBean.getItems());
        healthSportDomain.setDistances(stepBean.getDistances());
        healthSportDomain.setUserId(BusImpl.getInstance().getUserId());
        // Live counts are stored as already uploaded, so getAllUnUploadSport never returns them.
        healthSportDomain.setUpload(1);
        // This replaces any existing row for the same date and user.
        saveHealthSportDomain(healthSportDomain);
    }

    /**
     * 获取一天的分段计步
     */
    public List<HealthSportItem> getStepItemByDate(long date) {
        // The session comes from the DongHaDao singleton, not from the inherited daoSession field,
        // because this local shadows it.
        DaoSession           daoSession           = DongHaDao.getInstance().getDaoSession();
        HealthSportDomainDao healthSportDomainDao = daoSession.getHealthSportDomainDao();

        WhereCondition     whereCondition = HealthSportDomainDao.Properties.Date.eq(date);
        WhereCondition     where2         = HealthSportDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        // unique() returns null when no row matches and throws if several do. The
        // delete-before-insert in saveHealthSportDomain keeps it to one row.
        HealthSportDomain healthSport     = healthSportDomainDao.queryBuilder().where(healthSportDomainDao.queryBuilder().and(whereCondition, where2)).unique();
        // There are always 96 default items, so the result has a fixed length even with no record.
        // Stored segments overwrite slots by their map key.
        List<HealthSportItem> healthSportItemList = new ArrayList<>(96);
        for (int i = 0; i < 96; i++) {
            healthSportItemList.add(new HealthSportItem());
        }

        if (healthSport != null) {
            String items = healthSport.getItems();
            Map<Integer, int[]> map   = sportItem(items);
            Set<Integer>        times = map.keySet();
            for (Integer time : times) {
                int[]           value           = map.get(time);
                HealthSportItem healthSportItem = new HealthSportItem();
                // Only the first four array values are read, and saveSport writes a fifth that is
                // always 0. A key outside 0 to 95 would make set throw, but saveSport only writes
                // keys below 96.
                healthSportItem.setStepCount(value[0]);
                healthSportItem.setCalory(value[1]);
                healthSportItem.setDistance(value[2]);
                healthSportItem.setActiveTime(value[3]);
                healthSportItemList.set(time, healthSportItem);
            }
        }

        return healthSportItemList;
    }

    /**
     * Parses the segment JSON, an object keyed by slot index with int arrays as values. Malformed
     * input falls back to an empty map instead of failing the caller.
     */
    private Map<Integer, int[]> sportItem(String content) {
        Map<Integer, int[]> map;
        try {
            map = new Gson().fromJson(content, new TypeToken<Map<Integer, int[]>>() {}.getType());
        } catch (Exception e) {
            map = new HashMap<>();
        }
        // Gson yields null for null or empty content
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * 按日期获取数据
     * @return HealthSportDomain
     */
    public HealthSportDomain getStepByDate(long date) {
        DaoSession           daoSession           = DongHaDao.getInstance().getDaoSession();
        HealthSportDomainDao healthSportDomainDao = daoSession.getHealthSportDomainDao();

        WhereCondition     whereCondition = HealthSportDomainDao.Properties.Date.eq(date);
        WhereCondition     where2         = HealthSportDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        HealthSportDomain sportVO       = healthSportDomainDao.queryBuilder().where(healthSportDomainDao.queryBuilder().and(whereCondition, where2)).unique();
        return sportVO;
    }

    /**
     * 执行插入
     */
    public void saveHealthSportDomain(HealthSportDomain healthSportDomain) {
        HealthSportDomainDao healthSportDomainDao = DongHaDao.getInstance().getDaoSession().getHealthSportDomainDao();
        // Deleting and then inserting acts as an upsert keyed on date and user, which keeps one
        // row per day. The user id here comes from getUserId(), while the reads use BusImpl's.
        WhereCondition       whereCondition       = HealthSportDomainDao.Properties.Date.eq(healthSportDomain.getDate());
        WhereCondition       where2               = HealthSportDomainDao.Properties.UserId.eq(getUserId());
        DeleteQuery<HealthSportDomain> deleteQuery          = healthSportDomainDao.queryBuilder().where(healthSportDomainDao.queryBuilder().and(whereCondition, where2))
                .buildDelete();
        // Removes the matching rows in the database without detaching entities already loaded into
        // the session's cache.
        deleteQuery.executeDeleteWithoutDetachingEntities();
        healthSportDomainDao.insert(healthSportDomain);
    }

    public void saveSport(HealthSport healthSport, List<HealthSportItem> healthSportAndItems) {
        // The date is built from the synced record's year, month and day fields.
        long                 date                = DateUtil.formatDateToLong(healthSport.getYear(), healthSport.getMonth(), healthSport.getDay());
        HealthSportDomain healthSportDomain = new HealthSportDomain();
        healthSportDomain.setCalories(healthSport.getTotalCalory());
        healthSportDomain.setDate(date);
        healthSportDomain.setUserId(getUserId());
        healthSportDomain.setDistances(healthSport.getTotalDistance());
        healthSportDomain.setSteps(healthSport.getTotalStepCount());
        healthSportDomain.setTotalTime(healthSport.getTotalActiveTime());
        // 0 marks the record as pending, so getAllUnUploadSport picks it up.
        healthSportDomain.setUpload(0);
        Map<Integer, int[]> tempItems = new HashMap<>();
        for (HealthSportItem healthSportItem : healthSportAndItems) {
            // Only slots with steps are kept, keyed by the position indexOf finds in the list.
            // Positions from 96 on are dropped, which matches the 96 slots that getStepItemByDate
            // fills.
            if (healthSportItem.getStepCount() > 0) {
                int index = healthSportAndItems.indexOf(healthSportItem);
                if (index < 96) {
                    tempItems.put(index, new int[]{healthSportItem.getStepCount(), healthSportItem.getCalory(), healthSportItem.getDistance(), healthSportItem.getActiveTime(), 0});
                }
            }
        }
        // The serialised map becomes the items column that sportItem parses back.
        healthSportDomain.setItems(gson.toJson(tempItems));
        saveHealthSportDomain(healthSportDomain);
    }

    public List<HealthSportDomain> getAllUnUploadSport() {
        List<HealthSportDomain> healthSportDomainList = new ArrayList<>();
        DaoSession              daoSession = DongHaDao.getInstance().getDaoSession();
        HealthSportDomainDao    sportDao   = daoSession.getHealthSportDomainDao();
        WhereCondition          where1     = HealthSportDomainDao.Properties.Upload.eq(0);
        WhereCondition          where2     = HealthSportDomainDao.Properties.UserId.eq(getUserId());
        // The result is copied into a fresh list. Rows must have upload 0 and belong to the
        // current user.
        healthSportDomainList.addAll(sportDao.queryBuilder().where(sportDao.queryBuilder().and(where1, where2)).list());
        return healthSportDomainList;
    }

    public void updateUnUploadSport(List<HealthSportDomain> healthSportDomainList) {
        for (HealthSportDomain healthSportDomain : healthSportDomainList) {
            // The flag is set in memory and then saved through the delete-and-insert path, which
            // replaces the stored row for that date and user.
            healthSportDomain.setUpload(1);
            saveHealthSportDomain(healthSportDomain);
        }
    }
}
