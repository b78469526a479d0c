/*
 * Stores and reads per-user daily sleep summaries in greenDAO: deep, light, awake and total
 * minutes, the sleep-end hour and minute, an upload flag, and the per-minute sleep states as a
 * JSON string. Both saveSleep overloads build a fresh entity and pass it to saveHealthSleepDomain,
 * which deletes any row for that date and the current user before saving. The week, month and year
 * readers return one entity per calendar day with the items JSON blanked and gaps filled by empty
 * entities, while getSleepItemByDate parses the states for one day. Upload sync pairs
 * getAllUnUploadSleep with updateUnUploadSleep.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSleepDomainDao;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.NumUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

public class SleepDaoHelper extends DaoHelper{

    public SleepDaoHelper(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * 保存睡眠统计数据
     *
     * @param sleep
     * @param healthSleepItems
     */
    public void saveSleep(HealthSleep sleep, List<HealthSleepItem> healthSleepItems) {
        long date = DateUtil.formatDateToLong(sleep.getYear(), sleep.getMonth(), sleep.getDay());
        HealthSleepDomain healthSportDomain = new HealthSleepDomain();
        healthSportDomain.setDate(date);
        healthSportDomain.setUserId(getUserId());
        // Awake minutes are derived as total minus deep minus light, e.g. 480 − 120 − 300 = 60.
        healthSportDomain.setAwakeSleepMinutes(sleep.getTotalSleepMinutes() - sleep.getDeepSleepMinutes() - sleep.getLightSleepMinutes());
        healthSportDomain.setDeepSleepMinutes(sleep.getDeepSleepMinutes());
        healthSportDomain.setLightSleepMinutes(sleep.getLightSleepMinutes());
        healthSportDomain.setTotalMinutes(sleep.getTotalSleepMinutes());
        healthSportDomain.setSleepEndedTimeH(sleep.getSleepEndedTimeH());
        healthSportDomain.setSleepEndedTimeM(sleep.getSleepEndedTimeM());
        // Upload 0 puts the row in the set that getAllUnUploadSleep returns.
        healthSportDomain.setUpload(0);
        // A null item list is stored as an empty JSON array.
        if (healthSleepItems ==null){
            healthSleepItems =new ArrayList<>();
        }
        healthSportDomain.setItems(gson.toJson(healthSleepItems));
        saveHealthSleepDomain(healthSportDomain);
    }

    /**
     * 保存睡眠统计数据
     *
     * @param sleep
     */
    public void saveSleep(SleepBean sleep) {
        long date = DateUtil.formatDateToLong(sleep.getDate());
        HealthSleepDomain healthSportDomain = new HealthSleepDomain();
        healthSportDomain.setDate(date);
        healthSportDomain.setUserId(getUserId());
        healthSportDomain.setDeepSleepMinutes(sleep.getDeepSleepMinutes());
        healthSportDomain.setLightSleepMinutes(sleep.getLightSleepMinutes());
        healthSportDomain.setTotalMinutes(sleep.getTotalMinutes());
        // EndedDatetime is read as a minute count and split into hour and minute: 450 gives hour 7
        // and minute 30.
        healthSportDomain.setSleepEndedTimeH(NumUtil.parseInt(sleep.getEndedDatetime())/60);
        healthSportDomain.setSleepEndedTimeM(NumUtil.parseInt(sleep.getEndedDatetime())%60);
        // Computed from the values just set, so it must come after the deep, light and total
        // setters above.
        healthSportDomain.setAwakeSleepMinutes(healthSportDomain.getTotalMinutes() - healthSportDomain.getDeepSleepMinutes() - healthSportDomain.getLightSleepMinutes());
        // Unlike saveSleep(HealthSleep, List), this path stores upload 1, so getAllUnUploadSleep
        // does not return the row.
        healthSportDomain.setUpload(1);
        List<HealthSleepItem> healthSportAndItems = new ArrayList<>();
        try {
            // Bean items are [offsetMinute, sleepStatus] pairs: [[0,1],[30,2]] gives minute 0 in
            // status 1 and minute 30 in status 2.
            Integer[][] integers = gson.fromJson(sleep.getItems(), Integer[][].class);
            for (int i = 0; i < integers.length; i++) {
                Integer[] integers1 = integers[i];
                HealthSleepItem healthSleepItem = new HealthSleepItem();
                healthSleepItem.setSleepStatus(integers1[1]);
                healthSleepItem.setOffsetMinute(integers1[0]);
                healthSportAndItems.add(healthSleepItem);
            }
        } catch (Exception e) {
            // A bad string or short pair is logged, and the items parsed before it are still
            // stored; an empty string stores [].
            e.printStackTrace();
        }
        healthSportDomain.setItems(gson.toJson(healthSportAndItems));
        saveHealthSleepDomain(healthSportDomain);
    }

    /**
     * 保存dab数据
     *
     * @param healthSleepDomain
     */
    public void saveHealthSleepDomain(HealthSleepDomain healthSleepDomain) {
        HealthSleepDomainDao healthSleepDomainDao = DongHaDao.getInstance().getDaoSession().getHealthSleepDomainDao();
        // Matches by date and the current user's id, not by the entity's own userId.
        WhereCondition where0 = HealthSleepDomainDao.Properties.Date.eq(healthSleepDomain.getDate());
        WhereCondition where1 = HealthSleepDomainDao.Properties.UserId.eq(getUserId());
        DeleteQuery<HealthSleepDomain> bd = healthSleepDomainDao.queryBuilder()
                .where(healthSleepDomainDao.queryBuilder().and(where0, where1)).
                        buildDelete();
        // Delete-then-save keeps at most one row per date and user, which the unique() call in
        // getSleepByDate depends on; cached entities stay attached.
        bd.executeDeleteWithoutDetachingEntities();
        // greenDAO save() inserts when the key is null and otherwise updates.
        healthSleepDomainDao.save(healthSleepDomain);
    }

    /**
     * 根据日期 获取实体
     * @param date
     * @return
     */
    public HealthSleepDomain getSleepByDate(long date) {
        // Reads through the DongHaDao singleton's session, not the injected field.
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        HealthSleepDomainDao healthSleepDomainDao = daoSession.getHealthSleepDomainDao();
        WhereCondition whereCondition = HealthSleepDomainDao.Properties.Date.eq(date);
        WhereCondition userId = HealthSleepDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        // unique() returns null when no row matches and throws if more than one does.
        HealthSleepDomain sleepDomain = healthSleepDomainDao.queryBuilder().where(healthSleepDomainDao.queryBuilder().and(whereCondition, userId)).unique();
        return sleepDomain;
    }

    /**
     * 获取睡眠数据列表
     *
     * @param date
     * @return
     */
    public List<HealthSleepItem> getSleepItemByDate(long date) {
        HealthSleepDomain healthSleepDomain = getSleepByDate(date);
        List<HealthSleepItem> healthSleepItems = new ArrayList<>();
        if (healthSleepDomain != null) {
            try {
                // Gson returns null for an empty items string; the NullPointerException from
                // addAll and any parse error are swallowed, so the caller gets an empty list.
                List<HealthSleepItem> sleepItems = gson.fromJson(healthSleepDomain.getItems(),
                        new TypeToken<List<HealthSleepItem>>() {}.getType());
                healthSleepItems.addAll(sleepItems);
            } catch (Exception e) {
            }
        }
        return healthSleepItems;
    }

    public List<HealthSleepDomain> getAllUnUploadSleep() {
        List<HealthSleepDomain> healthSportDomainList = new ArrayList<>();
        HealthSleepDomainDao healthSleepDomainDao = DongHaDao.getInstance().getDaoSession().getHealthSleepDomainDao();
        // The current user's rows still flagged 0, copied into a new list.
        WhereCondition where0 = HealthSleepDomainDao.Properties.Upload.eq(0);
        WhereCondition where1 = HealthSleepDomainDao.Properties.UserId.eq(getUserId());
        healthSportDomainList.addAll(healthSleepDomainDao.queryBuilder().where(healthSleepDomainDao.queryBuilder().and(where0, where1)).list());
        return healthSportDomainList;
    }

    /**
     * 更新上传状态
     *
     * @param healthSportDomainList
     */
    public void updateUnUploadSleep(List<HealthSleepDomain> healthSportDomainList) {
        for (HealthSleepDomain healthSportDomain : healthSportDomainList) {
            // Each entity is flagged 1 and rewritten through the delete-then-save path.
            healthSportDomain.setUpload(1);
            saveHealthSleepDomain(healthSportDomain);
        }
    }

    // ==================按周月年查询===============//

    /**
     * 根据偏移获取本周睡眠数据
     *
     * @param weekOffset
     * @return
     */
    public List<HealthSleepDomain> getWeekSleepByIndex(int weekOffset) {
        // One getSleepByDate query per week day; missing days become blank entities holding just
        // the date.
        List<HealthSleepDomain> sportDomainList = new ArrayList<>(7);
        long weekStartDay = getWeekStartDay(weekOffset);
        for (String day : DateUtil.getWeek(weekStartDay)) {
            long date = DateUtil.formatDateToLong(day);
            HealthSleepDomain healthSportDomain = getSleepByDate(date);
            if (healthSportDomain == null) {
                healthSportDomain = new HealthSleepDomain();
            }
            healthSportDomain.setDate(date);
            // Items are blanked on every entry, so week results carry summaries only.
            healthSportDomain.setItems("");
            sportDomainList.add(healthSportDomain);
        }
        return sportDomainList;
    }

    /**
     * 根据偏移获取本月数据
     *
     * @param monthOffset
     * @return
     */
    public List<HealthSleepDomain> getMonthSleepByIndex(int monthOffset) {
        Calendar calendar =
                Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + monthOffset;
        // Lenient Calendar rolls out-of-range months into the adjacent year: index 0 with offset
        // −1 gives −1, the last month of the previous year.
        calendar.set(Calendar.MONTH, month);
        // Day 0 steps back to the previous month's last day, so the loop's first add lands on the
        // 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int d = DateUtil.dayOfMonth(Calendar.getInstance().get(Calendar.YEAR), month);
        List<HealthSleepDomain> monthDataVOList = new ArrayList<>(d);
        for (int i = 1; i <= d; i++) {
            calendar.add(Calendar.DATE, 1);
            long date = DateUtil.formatDateToLong(calendar.getTime());
            // Each date is looked up with its own query; dates lacking a row get a blank entity.
            HealthSleepDomain healthSportDomain = getSleepByDate(date);
            if (healthSportDomain == null) {
                healthSportDomain = new HealthSleepDomain();
            }
            healthSportDomain.setDate(date);
            healthSportDomain.setItems("");
            monthDataVOList.add(healthSportDomain);
        }
        return monthDataVOList;
    }

    /**
     * 根据偏移获取年度数据
     *
     * @param yearOffset
     * @return
     */
    public List<HealthSleepDomain> getYearSleepByIndex(int yearOffset) {
        Calendar calendar =
                Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) + yearOffset;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        // 365 or 366, depending on the target year.
        int d = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // With the month at January, day 0 is the last day of the prior year, so the first loop
        // step reaches the first day of the target year.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        List<HealthSleepDomain> monthDataVOList = new ArrayList<>(d);
        HealthSleepDomainDao healthSportDomainDao = daoSession.getHealthSleepDomainDao();
        // yyyyMMdd bounds: for year Y, d1 = Y×10000+101 and d2 = Y×10000+1231, fetching the whole
        // year in one query instead of one per day.
        int d1 = Integer.parseInt(String.valueOf(year) + "0101");
        int d2 = Integer.parseInt(String.valueOf(year) + "1231");
        WhereCondition date0 = HealthSleepDomainDao.Properties.Date.between(d1, d2);
        WhereCondition userId = HealthSleepDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        List<HealthSleepDomain> healthSportDomains = healthSportDomainDao.queryBuilder()
                .where(healthSportDomainDao.queryBuilder()
                        .and(date0, userId))
                .list();
        if (healthSportDomains == null) {
            healthSportDomains = new ArrayList<>();
        }
        // Each day scans the fetched rows for a matching date. A match is reused with its items
        // cleared; otherwise a date-only entity is added, giving one entry per day in calendar
        // order.
        for (int i = 1; i <= d; i++) {
            calendar.add(Calendar.DATE, 1);
            int m = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DATE);
            long date = DateUtil.formatDateToLong(year, m, day);
            boolean isFind = false;
            for (HealthSleepDomain sport : healthSportDomains) {
                if (sport.getDate() == date) {
                    sport.setItems("");
                    monthDataVOList.add(sport);
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                HealthSleepDomain healthSportDomain = new HealthSleepDomain();
                healthSportDomain.setDate(DateUtil.formatDateToLong(year, m, day));
                monthDataVOList.add(healthSportDomain);
            }
        }
        return monthDataVOList;
    }

}
