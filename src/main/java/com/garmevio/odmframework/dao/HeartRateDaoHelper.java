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

/**
 * Per-day heart-rate records keyed by a yyyyMMdd date and the current user id. Item samples are
 * stored as JSON text in one column.
 */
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
        List<HealthHeartRateDomain> sportDomainList = new ArrayList<>(7);
        long weekStartDay = getWeekStartDay(weekOffset);
        for (String day : DateUtil.getWeek(weekStartDay)) {
            long date = DateUtil.formatDateToLong(day);
            HealthHeartRateDomain healthSportDomain = getHeartRateByDate(date);
            // Missing days get an empty placeholder, so the result always holds exactly seven
            // entries.
            if (healthSportDomain == null) {
                healthSportDomain = new HealthHeartRateDomain();
            }
            healthSportDomain.setDate(date);
            // Items are blanked only on the in-memory object for overview lists, and nothing here
            // writes it back. Read samples through getHeartRateItemsByDate.
            healthSportDomain.setItems("");
            sportDomainList.add(healthSportDomain);
        }
        return sportDomainList;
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
        // An out-of-range MONTH such as -1 or 12 relies on lenient Calendar rolling it into the
        // adjacent year.
        int month = calendar.get(Calendar.MONTH) + monthOffset;
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int d = DateUtil.dayOfMonth(Calendar.getInstance().get(Calendar.YEAR), month);
        List<HealthHeartRateDomain> monthDataVOList = new ArrayList<>(d);
        for (int i = 1; i <= d; i++) {
            calendar.add(Calendar.DATE, 1);
            long date = DateUtil.formatDateToLong(calendar.getTime());
            HealthHeartRateDomain healthSportDomain = getHeartRateByDate(date);
            if (healthSportDomain == null) {
                healthSportDomain = new HealthHeartRateDomain();
            }
            healthSportDomain.setDate(date);
            healthSportDomain.setItems("");
            monthDataVOList.add(healthSportDomain);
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
        int d = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // Day 0 of January rolls back to 31 December of the previous year, so the loop's first
        // add(DATE, 1) lands on 1 January.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        List<HealthHeartRateDomain> monthDataVOList = new ArrayList<>(d);
        HealthHeartRateDomainDao healthSportDomainDao = daoSession.getHealthHeartRateDomainDao();
        // Year bounds as yyyyMMdd ints, e.g. 2024 gives 20240101 and 20241231. One query fetches
        // the whole year instead of one per day.
        int d1 = Integer.parseInt(String.valueOf(year) + "0101");
        int d2 = Integer.parseInt(String.valueOf(year) + "1231");
        WhereCondition date0 = HealthHeartRateDomainDao.Properties.Date.between(d1, d2);
        WhereCondition userId = HealthHeartRateDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        List<HealthHeartRateDomain> healthSportDomains = healthSportDomainDao.queryBuilder()
                .where(healthSportDomainDao.queryBuilder()
                        .and(date0, userId))
                .list();
        if (healthSportDomains == null) {
            healthSportDomains = new ArrayList<>();
        }
        for (int i = 1; i <= d; i++) {
            calendar.add(Calendar.DATE, 1);
            int m = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DATE);
            long date = DateUtil.formatDateToLong(year, m, day);
            boolean isFind = false;
            // This is a linear scan per day, so work grows with days times stored rows. The first
            // row matching the date is used.
            for (HealthHeartRateDomain sport : healthSportDomains) {
                if (sport.getDate() == date) {
                    sport.setItems("");
                    monthDataVOList.add(sport);
                    isFind = true;
                    break;
                }
            }
            // Placeholders carry only the date; userId and all summary fields keep their defaults.
            if (!isFind) {
                HealthHeartRateDomain healthSportDomain = new HealthHeartRateDomain();
                healthSportDomain.setDate(DateUtil.formatDateToLong(year, m, day));
                monthDataVOList.add(healthSportDomain);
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
        // Uses the DongHaDao session, not the one given to the constructor.
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        HealthHeartRateDomainDao healthHeartRateDomainDao = daoSession.getHealthHeartRateDomainDao();
        WhereCondition date0 = HealthHeartRateDomainDao.Properties.Date.eq(date);
        WhereCondition userId = HealthHeartRateDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        // unique() returns null when no row matches and throws when several do.
        // saveHealthHeartRateDomain keeps one row per date and user.
        HealthHeartRateDomain healthSportDomains = healthHeartRateDomainDao.
                queryBuilder().
                where(healthHeartRateDomainDao.queryBuilder().and(date0, userId)).
                unique();
        return healthSportDomains;
    }

    /**
     * 根据日期获取心率数据列表
     *
     * @param date
     * @return
     */
    public List<HealthHeartRateItem> getHeartRateItemsByDate(long date) {
        List<HealthHeartRateItem> sleepItemList = new ArrayList<>();
        HealthHeartRateDomain healthSportDomain = getHeartRateByDate(date);
        if (healthSportDomain != null) {
            // A null or empty items string, or malformed JSON, ends in the catch. The caller then
            // gets an empty list, never null.
            try {
                List<HealthHeartRateItem> sleepItems = gson.fromJson(healthSportDomain.getItems(),
                        new TypeToken<List<HealthHeartRateItem>>() {}.getType());
                sleepItemList.addAll(sleepItems);
            } catch (Exception e) {
            }
        }
        return sleepItemList;
    }

    /**
     * 保存心率统计数据
     *
     * @param healthHeartRate
     * @param healthHeartRateItemList
     */
    public void saveHeartRate(HealthHeartRate healthHeartRate, List<HealthHeartRateItem> healthHeartRateItemList) {
        // Always builds a new row with upload 0. Saving a day again replaces the stored row and
        // queues it for upload once more.
        HealthHeartRateDomain healthSportDomain = new HealthHeartRateDomain();
        long date = DateUtil.formatDateToLong(healthHeartRate.getYear(), healthHeartRate.getMonth(), healthHeartRate.getDay());
        healthSportDomain.setDate(date);
        healthSportDomain.setUserId(getUserId());
        healthSportDomain.setAerobicMinutes(healthHeartRate.getAerobic_mins());
        healthSportDomain.setAerobicThreshold(healthHeartRate.getAerobic_threshold());
        healthSportDomain.setBurnFatMinutes(healthHeartRate.getBurn_fat_mins());
        healthSportDomain.setBurnFatThreshold(healthHeartRate.getBurn_fat_threshold());
        healthSportDomain.setLimitMinutes(healthHeartRate.getLimit_mins());
        healthSportDomain.setLimitThreshold(healthHeartRate.getLimit_threshold());
        healthSportDomain.setSilentHeartRate(healthHeartRate.getSilentHeart());
        healthSportDomain.setUpload(0);
        // A null list is stored as "[]" so the column always holds a JSON array.
        if (healthHeartRateItemList ==null){
            healthHeartRateItemList =new ArrayList<>();
        }
        healthSportDomain.setItems(gson.toJson(healthHeartRateItemList));
        saveHealthHeartRateDomain(healthSportDomain);
    }

    /**
     * 保存心率统计数据
     *
     * @param heartRateBean
     */
    public void saveHeartRate(HeartRateBean heartRateBean) {
        HealthHeartRateDomain healthSportDomain = new HealthHeartRateDomain();
        long date = DateUtil.formatDateToLong(heartRateBean.getDate());
        healthSportDomain.setDate(date);
        healthSportDomain.setUserId(getUserId());
        healthSportDomain.setAerobicMinutes(heartRateBean.getAerobicMinutes());
        healthSportDomain.setAerobicThreshold(heartRateBean.getAerobicThreshold());
        healthSportDomain.setBurnFatMinutes(heartRateBean.getBurnFatMinutes());
        healthSportDomain.setBurnFatThreshold(heartRateBean.getBurnFatThreshold());
        healthSportDomain.setLimitMinutes(heartRateBean.getLimitMinutes());
        healthSportDomain.setLimitThreshold(heartRateBean.getLimitThreshold());
        healthSportDomain.setSilentHeartRate(heartRateBean.getSilentHeartRate());
        healthSportDomain.setUpload(0);
        List<HealthHeartRateItem> healthSportAndItems = new ArrayList<>();
        // Items arrive as JSON pairs [offsetMinute, heartRate], e.g. [[0,72],[5,75]]. A null
        // string, malformed JSON or a short pair stops parsing, and pairs read before that are
        // kept.
        try {
            Integer[][] integers = gson.fromJson(heartRateBean.getItems(), Integer[][].class);
            for (int i = 0; i < integers.length; i++) {
                Integer[] integers1 = integers[i];
                HealthHeartRateItem healthSleepItem = new HealthHeartRateItem();
                healthSleepItem.setOffsetMinute(integers1[0]);
                healthSleepItem.setHeartRaveValue(integers1[1]);
                healthSportAndItems.add(healthSleepItem);
            }
        } catch (Exception e) {
        }
        healthSportDomain.setItems(gson.toJson(healthSportAndItems));
        saveHealthHeartRateDomain(healthSportDomain);
    }

    /**
     * 保存dab数据
     *
     * @param healthSleepDomain
     */
    public void saveHealthHeartRateDomain(HealthHeartRateDomain healthSleepDomain) {
        // The filter uses the current user id, not the userId held by the row being saved.
        HealthHeartRateDomainDao healthSleepDomainDao = DongHaDao.getInstance().getDaoSession().getHealthHeartRateDomainDao();
        WhereCondition where0 = HealthHeartRateDomainDao.Properties.Date.eq(healthSleepDomain.getDate());
        WhereCondition where1 = HealthHeartRateDomainDao.Properties.UserId.eq(getUserId());
        DeleteQuery<HealthHeartRateDomain> bd = healthSleepDomainDao.queryBuilder()
                .where(healthSleepDomainDao.queryBuilder().and(where0, where1)).
                        buildDelete();
        // Deleting first leaves at most one row per date and user, which the unique() lookups
        // depend on.
        bd.executeDeleteWithoutDetachingEntities();
        healthSleepDomainDao.save(healthSleepDomain);
    }

    /**
     * Returns the rows with upload 0 for the current user in a new list, empty when none match.
     */
    public List<HealthHeartRateDomain> getAllUnUploadHeartRate() {
        List<HealthHeartRateDomain> healthSportDomainList = new ArrayList<>();
        HealthHeartRateDomainDao healthSleepDomainDao = DongHaDao.getInstance().getDaoSession().getHealthHeartRateDomainDao();
        WhereCondition where0 = HealthHeartRateDomainDao.Properties.Upload.eq(0);
        WhereCondition where1 = HealthHeartRateDomainDao.Properties.UserId.eq(getUserId());
        healthSportDomainList.addAll(healthSleepDomainDao.queryBuilder().where(healthSleepDomainDao.queryBuilder().and(where0, where1)).list());
        return healthSportDomainList;
    }

    /**
     * 更新上传状态
     *
     * @param healthSportDomainList
     */
    public void updateUnUploadHeartRate(List<HealthHeartRateDomain> healthSportDomainList) {
        // Each row is flagged 1 and re-saved through the delete-and-save path, replacing the
        // stored row for its date.
        for (HealthHeartRateDomain healthSportDomain : healthSportDomainList) {
            healthSportDomain.setUpload(1);
            saveHealthHeartRateDomain(healthSportDomain);
        }
    }

}
