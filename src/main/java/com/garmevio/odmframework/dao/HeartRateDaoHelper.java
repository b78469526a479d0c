/*
 * Stores and reads per-user daily heart-rate summaries in greenDAO, each row holding zone minutes,
 * thresholds, silent heart rate, an upload flag and the per-minute samples as a JSON string.
 * Device records enter through either saveHeartRate overload, which builds a fresh entity and
 * hands it to saveHealthHeartRateDomain, where any row for the same date and current user is
 * deleted before saving. The week, month and year readers return one entity per calendar day,
 * filling gaps with empty entities and blanking the items JSON, while getHeartRateItemsByDate
 * parses the samples for a single day. Upload sync pairs getAllUnUploadHeartRate with
 * updateUnUploadHeartRate.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthHeartRateDomainDao;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

public class HeartRateDaoHelper extends DaoHelper{

    public HeartRateDaoHelper(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * 根据偏移获取本周心率
     *
     * @param weekOffset
     * @return
     */
    public List<HealthHeartRateDomain> getWeekHeartRateByIndex(int weekOffset) {
        // Each day of the week costs one getHeartRateByDate query; days with no row get a blank
        // entity carrying only the date.
        List<HealthHeartRateDomain> heartRateDomainList = new ArrayList<>(7);
        long weekStartDay = getWeekStartDay(weekOffset);
        for (String day : DateUtil.getWeek(weekStartDay)) {
            long date = DateUtil.formatDateToLong(day);
            HealthHeartRateDomain heartRateDomain = getHeartRateByDate(date);
            if (heartRateDomain == null) {
                heartRateDomain = new HealthHeartRateDomain();
            }
            heartRateDomain.setDate(date);
            // Items are cleared on every returned entity, so callers get summaries only and must
            // use getHeartRateItemsByDate for the samples.
            heartRateDomain.setItems("");
            heartRateDomainList.add(heartRateDomain);
        }
        return heartRateDomainList;
    }

    /**
     * 根据偏移获取本月心率
     *
     * @param monthOffset
     * @return
     */
    public List<HealthHeartRateDomain> getMonthHeartRateByIndex(int monthOffset) {
        Calendar calendar =
                Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + monthOffset;
        // Calendar is lenient, so a month index past December or before January rolls the year:
        // index 10 plus offset 3 gives 13, which becomes index 1 of the next year.
        calendar.set(Calendar.MONTH, month);
        // Day 0 means the last day of the previous month, so the loop's first one-day add lands on
        // the 1st of the target month.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        // The loop length comes from DateUtil.dayOfMonth, given the current year and the offset
        // month index.
        int d = DateUtil.dayOfMonth(Calendar.getInstance().get(Calendar.YEAR), month);
        List<HealthHeartRateDomain> monthDataVOList = new ArrayList<>(d);
        for (int i = 1; i <= d; i++) {
            calendar.add(Calendar.DATE, 1);
            long date = DateUtil.formatDateToLong(calendar.getTime());
            HealthHeartRateDomain heartRateDomain = getHeartRateByDate(date);
            if (heartRateDomain == null) {
                heartRateDomain = new HealthHeartRateDomain();
            }
            heartRateDomain.setDate(date);
            heartRateDomain.setItems("");
            monthDataVOList.add(heartRateDomain);
        }
        return monthDataVOList;
    }

    /**
     * 根据偏移获取年度心率
     *
     * @param yearOffset
     * @return
     */
    public List<HealthHeartRateDomain> getYearHeartRateByIndex(int yearOffset) {
        Calendar calendar =
                Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) + yearOffset;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 0);
        // 365 or 366, depending on the target year.
        int d = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // With the month set to January, day 0 moves the calendar to the last day of the previous
        // year, so the loop's first step reaches the first day of the target year.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        List<HealthHeartRateDomain> monthDataVOList = new ArrayList<>(d);
        HealthHeartRateDomainDao heartRateDomainDao = daoSession.getHealthHeartRateDomainDao();
        // The range is built as yyyyMMdd integers: for year Y, d1 = Y×10000+101 and d2 =
        // Y×10000+1231, so the whole year comes back in one query instead of one per day.
        int d1 = Integer.parseInt(String.valueOf(year) + "0101");
        int d2 = Integer.parseInt(String.valueOf(year) + "1231");
        WhereCondition date0 = HealthHeartRateDomainDao.Properties.Date.between(d1, d2);
        WhereCondition userId = HealthHeartRateDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        List<HealthHeartRateDomain> heartRateDomains = heartRateDomainDao.queryBuilder()
                .where(heartRateDomainDao.queryBuilder()
                        .and(date0, userId))
                .list();
        if (heartRateDomains == null) {
            heartRateDomains = new ArrayList<>();
        }
        // For each day the fetched rows are scanned in order. The first row with that date is
        // reused with its items cleared; otherwise a new entity holding only the date is added, so
        // the result has one entry per day.
        for (int i = 1; i <= d; i++) {
            calendar.add(Calendar.DATE, 1);
            int m = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DATE);
            long date = DateUtil.formatDateToLong(year, m, day);
            boolean isFind = false;
            for (HealthHeartRateDomain heartRateDomain : heartRateDomains) {
                if (heartRateDomain.getDate() == date) {
                    heartRateDomain.setItems("");
                    monthDataVOList.add(heartRateDomain);
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                HealthHeartRateDomain heartRateDomain = new HealthHeartRateDomain();
                heartRateDomain.setDate(DateUtil.formatDateToLong(year, m, day));
                monthDataVOList.add(heartRateDomain);
            }
        }
        return monthDataVOList;
    }

    /**
     * 根据日期 获取实体
     *
     * @param date
     * @return
     */
    public HealthHeartRateDomain getHeartRateByDate(long date) {
        // Reads through the DongHaDao singleton's session rather than the injected daoSession
        // field.
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        HealthHeartRateDomainDao healthHeartRateDomainDao = daoSession.getHealthHeartRateDomainDao();
        WhereCondition date0 = HealthHeartRateDomainDao.Properties.Date.eq(date);
        WhereCondition userId = HealthHeartRateDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        HealthHeartRateDomain heartRateDomain = healthHeartRateDomainDao.
                queryBuilder().
                where(healthHeartRateDomainDao.queryBuilder().and(date0, userId)).
                unique();
        return heartRateDomain;
    }

    /**
     * 根据日期获取心率数据列表
     *
     * @param date
     * @return
     */
    public List<HealthHeartRateItem> getHeartRateItemsByDate(long date) {
        List<HealthHeartRateItem> heartRateItemList = new ArrayList<>();
        HealthHeartRateDomain heartRateDomain = getHeartRateByDate(date);
        if (heartRateDomain != null) {
            try {
                // Gson yields null for an empty items string; the NullPointerException from addAll
                // and any parse error are swallowed, leaving an empty list.
                List<HealthHeartRateItem> heartRateItems = gson.fromJson(heartRateDomain.getItems(),
                        new TypeToken<List<HealthHeartRateItem>>() {}.getType());
                heartRateItemList.addAll(heartRateItems);
            } catch (Exception e) {
            }
        }
        return heartRateItemList;
    }

    /**
     * 保存心率统计数据
     *
     * @param healthHeartRate
     * @param healthHeartRateItemList
     */
    public void saveHeartRate(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> healthHeartRateItemList) {
        HealthHeartRateDomain heartRateDomain = new HealthHeartRateDomain();
        long date = DateUtil.formatDateToLong(healthHeartRate.getYear(), healthHeartRate.getMonth(), healthHeartRate.getDay());
        heartRateDomain.setDate(date);
        heartRateDomain.setUserId(getUserId());
        heartRateDomain.setAerobicMinutes(healthHeartRate.getAerobic_mins());
        heartRateDomain.setAerobicThreshold(healthHeartRate.getAerobic_threshold());
        heartRateDomain.setBurnFatMinutes(healthHeartRate.getBurn_fat_mins());
        heartRateDomain.setBurnFatThreshold(healthHeartRate.getBurn_fat_threshold());
        heartRateDomain.setLimitMinutes(healthHeartRate.getLimit_mins());
        heartRateDomain.setLimitThreshold(healthHeartRate.getLimit_threshold());
        heartRateDomain.setSilentHeartRate(healthHeartRate.getSilentHeart());
        // Upload 0 marks the row as pending, which is what getAllUnUploadHeartRate selects.
        heartRateDomain.setUpload(0);
        // A null item list is stored as an empty JSON array rather than null.
        if (healthHeartRateItemList ==null){
            healthHeartRateItemList =new ArrayList<>();
        }
        heartRateDomain.setItems(gson.toJson(healthHeartRateItemList));
        saveHealthHeartRateDomain(heartRateDomain);
    }

    /**
     * 保存心率统计数据
     *
     * @param heartRateBean
     */
    public void saveHeartRate(HeartRateBean heartRateBean) {
        HealthHeartRateDomain heartRateDomain = new HealthHeartRateDomain();
        long date = DateUtil.formatDateToLong(heartRateBean.getDate());
        heartRateDomain.setDate(date);
        heartRateDomain.setUserId(getUserId());
        heartRateDomain.setAerobicMinutes(heartRateBean.getAerobicMinutes());
        heartRateDomain.setAerobicThreshold(heartRateBean.getAerobicThreshold());
        heartRateDomain.setBurnFatMinutes(heartRateBean.getBurnFatMinutes());
        heartRateDomain.setBurnFatThreshold(heartRateBean.getBurnFatThreshold());
        heartRateDomain.setLimitMinutes(heartRateBean.getLimitMinutes());
        heartRateDomain.setLimitThreshold(heartRateBean.getLimitThreshold());
        heartRateDomain.setSilentHeartRate(heartRateBean.getSilentHeartRate());
        heartRateDomain.setUpload(0);
        List<HealthHeartRateItem> heartRateItems = new ArrayList<>();
        try {
            // Bean items are a JSON array of [offsetMinute, heartRate] pairs: [[0,72],[5,75]]
            // gives two items, minute 0 at 72 and minute 5 at 75.
            Integer[][] integers = gson.fromJson(heartRateBean.getItems(), Integer[][].class);
            for (int i = 0; i < integers.length; i++) {
                Integer[] integers1 = integers[i];
                HealthHeartRateItem heartRateItem = new HealthHeartRateItem();
                heartRateItem.setOffsetMinute(integers1[0]);
                heartRateItem.setHeartRaveValue(integers1[1]);
                heartRateItems.add(heartRateItem);
            }
        } catch (Exception e) {
        }
        // If parsing fails or a pair is too short, the exception is swallowed and only the items
        // built before it are stored; an empty or null string stores [].
        heartRateDomain.setItems(gson.toJson(heartRateItems));
        saveHealthHeartRateDomain(heartRateDomain);
    }

    /**
     * 保存dab数据
     *
     * @param heartRateDomain
     */
    public void saveHealthHeartRateDomain(HealthHeartRateDomain heartRateDomain) {
        HealthHeartRateDomainDao heartRateDomainDao = DongHaDao.getInstance().getDaoSession().getHealthHeartRateDomainDao();
        // Rows are matched by date and the current user's id, not by the entity's own userId
        // field.
        WhereCondition where0 = HealthHeartRateDomainDao.Properties.Date.eq(heartRateDomain.getDate());
        WhereCondition where1 = HealthHeartRateDomainDao.Properties.UserId.eq(getUserId());
        DeleteQuery<HealthHeartRateDomain> bd = heartRateDomainDao.queryBuilder()
                .where(heartRateDomainDao.queryBuilder().and(where0, where1)).
                        buildDelete();
        // Deleting first keeps at most one row per date and user, so a re-synced day replaces its
        // old row; greenDAO's cached entities stay attached.
        bd.executeDeleteWithoutDetachingEntities();
        // greenDAO save() inserts when the entity has no key and updates when it has one.
        heartRateDomainDao.save(heartRateDomain);
    }

    public List<HealthHeartRateDomain> getAllUnUploadHeartRate() {
        List<HealthHeartRateDomain> heartRateDomainList = new ArrayList<>();
        HealthHeartRateDomainDao heartRateDomainDao = DongHaDao.getInstance().getDaoSession().getHealthHeartRateDomainDao();
        // Selects the current user's rows still flagged 0 and copies them into a new list.
        WhereCondition where0 = HealthHeartRateDomainDao.Properties.Upload.eq(0);
        WhereCondition where1 = HealthHeartRateDomainDao.Properties.UserId.eq(getUserId());
        heartRateDomainList.addAll(heartRateDomainDao.queryBuilder().where(heartRateDomainDao.queryBuilder().and(where0, where1)).list());
        return heartRateDomainList;
    }

    /**
     * 更新上传状态
     *
     * @param heartRateDomainList
     */
    public void updateUnUploadHeartRate(List<HealthHeartRateDomain> heartRateDomainList) {
        for (HealthHeartRateDomain heartRateDomain : heartRateDomainList) {
            // Each entity is flagged 1 and then goes through the same delete-then-save path as a
            // fresh record.
            heartRateDomain.setUpload(1);
            saveHealthHeartRateDomain(heartRateDomain);
        }
    }

}
