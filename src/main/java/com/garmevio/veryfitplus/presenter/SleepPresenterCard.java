/*
 * Builds sleep summaries for a day, week, month or year, either from a remote sleep-detail request
 * or from locally stored records. The public getDetailDataByDay turns dataType and index into a
 * date range and sends it to the SDK. Its inner callback converts the response into a
 * SleepDeatilVo, stores the raw sleep records and a JSON copy of the result keyed by that range,
 * and then hands it to the caller; on error it replays the stored copy instead. The private local
 * paths read stored HealthSleepDomain rows for a period and for the one before it, and hand both
 * to parse, which averages them and reports changes in percentages and wake counts.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.SleepDetailBean;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.SleepDetailDomain;
import com.garmevio.veryfitplus.vo.MonthDataVO;
import com.garmevio.veryfitplus.vo.SleepDeatilVo;
import com.google.gson.Gson;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.nativedatabase.healthSleepItem;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepPresenterCard extends DetailPresenterCard {
    /**
     * One shared instance decodes the per-minute item arrays, encodes the result for the cache and
     * decodes it again on error.
     */
    Gson gson = new Gson();

    /**
     * dataType selects the span: 0 day, 1 week, 2 month, 3 year. Only the day case reads dateTime;
     * the other cases derive their range from index alone. An unknown dataType leaves both dates
     * empty, but the request is still sent.
     */
    public void getDetailDataByDay(long dateTime, final BaseCallback<SleepDeatilVo> callback, int dataType, int index) {
        String startTime = "";
        String endTime = "";
        switch (dataType) {
            case 0:
                startTime = DateUtil.formatToDateStr(dateTime);
                endTime = startTime;
                break;
            case 1:
                long startDay = DateHelper.getWeekStartDay(index);
                long endDay = DateHelper.getWeekEndDay(index);
                startTime = DateUtil.formatToDateStr(startDay);
                endTime = DateUtil.formatToDateStr(endDay);
                break;
            case 2:
                startTime = DateUtil.getStartDayOfMonth(index);
                endTime = DateUtil.getEndDayOfMonth(index);
                break;
            case 3:
                // The year is the current one shifted by index, so index -1 asks for the whole
                // previous year, from its 01-01 to its 12-31.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR) + index;
                startTime = year + "-01-01";
                endTime = year + "-12-31";
                break;
            default:
                break;
        }
        // the server counts the data types from 1
        SolmeZaPlusAngleSdk.getInstance()
                .getSleepDetail(BusImpl.getInstance().getUserId(), "", startTime, endTime, dataType + 1, new MyAngleFitCallback(startTime, endTime, callback, dataType));
    }

    /**
     * Carries the requested range and type from the request into the response, so success can
     * shape per-day or per-month lists and key the cache, and error can look the same range up
     * again.
     */
    class MyAngleFitCallback implements AngleFitCallback<SleepDetailBean> {
        String  startDate   = "";
        String  endDate     = "";
        int     type;
        BaseCallback<SleepDeatilVo> callback;

        public MyAngleFitCallback(String startDate, String endDate, final BaseCallback<SleepDeatilVo> callback, int dataType) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.callback = callback;
            this.type = dataType;
        }

        @Override
        public void success(SleepDetailBean result) {
            // The log text is a fixed label followed by the raw response.
            DebugLog.d("从服务器获取的数据:" + result.toString());
            SleepDeatilVo sleepVO = new SleepDeatilVo();
            sleepVO.setLightSleep(result.lightSleepMinutes);
            sleepVO.setDeepSleep(result.deepSleepMinutes);
            sleepVO.setAwakeSleep(result.awakeSleepMinutes);
            // Server ratios are fractions; multiplying by 100 and casting truncates them to whole
            // percentages, for example 0.456 becomes 45.
            sleepVO.lightPro = (int) (result.averageLight * 100);
            sleepVO.awakePro = (int) (result.averageAwake * 100);
            sleepVO.deepPro = (int) (result.averageDeep * 100);
            sleepVO.lightProIncrease = (int) (result.averageLightIncrease * 100);
            sleepVO.awakeProIncrease = (int) (result.averageAwakeIncrease * 100);
            sleepVO.deepProIncrease = (int) (result.averageDeepIncrease * 100);
            sleepVO.setSleepTime(result.totalMinutes);
            List<SleepBean> sleeps = result.sleeps;
            // A missing list is treated as empty, so every loop below runs zero times instead of
            // failing.
            if (sleeps == null)
                sleeps = new ArrayList<>();
            ArrayList<healthSleepItem> healthSleepItemList = new ArrayList<>();
            // The day view uses only the first SleepBean; any further ones are ignored.
            if (type == 0) {
                try {
                    if (!sleeps.isEmpty()) {
                        SolmeZaPlusDao.getInstance().saveSleep(sleeps.get(0));
                        // A non-numeric endedDatetime, or bad items JSON, throws into the catch
                        // below, which skips the setpList assignment; the result is still cached
                        // and delivered.
                        int endSleepTime = Integer.parseInt(sleeps.get(0).endedDatetime);
                        sleepVO.sleepEndTime = endSleepTime;
                        int totalSleepTime = result.totalMinutes;
                        int startTime;
                        // sleep started on the previous day
                        if (endSleepTime < totalSleepTime) {
                            // End time is a minute of the day. If sleep is longer than that, it
                            // began before midnight: end 420 (07:00) with 480 minutes gives 420 +
                            // 1440 - 480 = 1380 (23:00). End 420 with 300 minutes gives 120
                            // (02:00).
                            startTime = endSleepTime + 24 * 60 - totalSleepTime;
                        } else {
                            startTime = endSleepTime - totalSleepTime;
                        }
                        sleepVO.sleepStartTime = startTime;
                        // items is a JSON array of pairs, each read as [offset minute, sleep
                        // status]; every inner array needs at least two elements.
                        Integer[][] values = gson.fromJson(sleeps.get(0).items, Integer[][].class);
                        for (int i = 0; i < values.length; i++) {
                            Integer[] v = values[i];
                            healthSleepItem item = new healthSleepItem();
                            item.setOffsetMinute(v[0]);
                            item.setSleepStatus(v[1]);
                            healthSleepItemList.add(item);
                        }

                    }
                    sleepVO.setpList = healthSleepItemList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For week and month there is one entry per day of the range. A day with no
                // matching SleepBean gets an empty HealthSleepDomain, so the list length always
                // equals the day count. Only the first bean matching a date is copied and saved.
                ArrayList<HealthSleepDomain> setpList = new ArrayList<>();
                switch (type) {
                    case 1:
                    case 2:
                        // initDateStr fills the inherited dateStr list for this range and must run
                        // before dateStr is read.
                        initDateStr(type, startDate, endDate);
                        int size = dateStr.size();
                        for (int i = 0; i < size; i++) {
                            HealthSleepDomain item = new HealthSleepDomain();
                            for (SleepBean sp : sleeps) {
                                if (!sp.date.equals(dateStr.get(i))) continue;
                                item.setLightSleepMinutes(sp.lightSleepMinutes);
                                item.setDeepSleepMinutes(sp.deepSleepMinutes);
                                item.setAwakeSleepMinutes(sp.awakeSleepMinutes);
                                item.setTotalMinutes(sp.totalMinutes);
                                SolmeZaPlusDao.getInstance().saveSleep(sp);
                                break;
                            }
                            setpList.add(item);
                        }
                        break;
                    default:
                        // The year view always yields twelve entries, January first. Each month
                        // string is parsed as an integer and matched to its slot. Months with no
                        // data stay empty. The monthly averages are stored in the minute fields.
                        List<SleepDetailBean.SleepByMonth> sleepByMonth = result.sleepByMonth;
                        if (sleepByMonth == null) sleepByMonth = new ArrayList<>();
                        for (int i = 1; i <= 12; i++) {
                            HealthSleepDomain item = new HealthSleepDomain();
                            for (SleepDetailBean.SleepByMonth month : sleepByMonth) {
                                if (Integer.parseInt(month.month) == i) {
                                    item.setLightSleepMinutes(month.averageLight);
                                    item.setDeepSleepMinutes(month.averageDeep);
                                    item.setAwakeSleepMinutes(month.averageAwake);
                                    break;
                                }
                            }
                            setpList.add(item);
                        }
                        break;
                }
                sleepVO.healthSleepList = setpList;
            }
            DebugLog.d("解析后返回的数据:" + sleepVO.toString());
            // The whole result is serialized to JSON and stored under the range's start and end
            // dates, so error can later return it for the same range.
            SleepDetailDomain domain = new SleepDetailDomain();
            domain.setContent(gson.toJson(sleepVO));
            domain.setUserId(BusImpl.getInstance().getUserId());
            domain.setFromDate(DateUtil.formatDateToLong(startDate));
            domain.setEndDate(DateUtil.formatDateToLong(endDate));
            SolmeZaPlusDao.getInstance().updateSleepDetailDomain(domain);
            DebugLog.d("缓存数据库的数据:" + domain.toString());

            // The cache is written even when no callback was given.
            if (callback != null) {
                callback.success(sleepVO);
            }
        }

        /**
         * The caller never sees the failure: it gets the cached result for the range if one
         * parses, otherwise an empty SleepDeatilVo.
         */
        @Override
        public void error(AGException e) {
            // fall back to the cached result for the same date range
            SleepDetailDomain domain = SolmeZaPlusDao.getInstance().getSleepDetailDomain(DateUtil.formatDateToLong(startDate), DateUtil.formatDateToLong(endDate));
            if (domain != null) {
                try {
                    SleepDeatilVo vo = gson.fromJson(domain.getContent(), SleepDeatilVo.class);
                    callback.success(vo);
                    return;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            SleepDeatilVo vo = new SleepDeatilVo();
            if (callback != null) {
                callback.success(vo);
            }
        }
    }

    private void getDetailDataByDay(long dateTime, BaseCallback<SleepDeatilVo> callback) {
        getDetailDataByDayFromLocal(dateTime, callback);
    }

    private void getDetailDataByWeek(final int index, final BaseCallback<SleepDeatilVo> callback) {
        getDetailDataByWeekFromLocal(index, callback);
    }

    private void getDetailDataByMonth(final int index, final BaseCallback<SleepDeatilVo> callback) {
        getDetailDataByMonthFroLocal(index, callback);
    }

    private void getDetailDataByYear(final int index, final BaseCallback<SleepDeatilVo> callback) {
        // Merges the stored rows for the year into one entry per month. (date % 10000) / 100
        // extracts the month from a yyyyMMdd value: a date ending in 0315 gives 315, then 3. Rows
        // are merged only while consecutive rows share a month, so the rows must come in date
        // order. Because month starts at 0, the first row always opens a new entry. Merged entries
        // are the stored row objects themselves, mutated to hold the sums.
        List<HealthSleepDomain> sleepList = SolmeZaPlusDao.getInstance().getYearSleepByIndex(index);
        long month = 0;
        List<HealthSleepDomain> result = new ArrayList<>(12);
        for (HealthSleepDomain sleepDomain : sleepList) {
            long monthtemp = (sleepDomain.getDate() % 10000) / 100;
            if (month == monthtemp) {
                HealthSleepDomain domain = result.get(result.size() - 1);
                domain.setLightSleepMinutes(domain.getLightSleepMinutes() + sleepDomain.getLightSleepMinutes());
                domain.setDeepSleepMinutes(domain.getDeepSleepMinutes() + sleepDomain.getDeepSleepMinutes());
                domain.setAwakeSleepMinutes(domain.getAwakeSleepMinutes() + sleepDomain.getAwakeSleepMinutes());
                domain.setAwakeCount(domain.getAwakeCount() + sleepDomain.getAwakeCount());
                domain.setTotalMinutes(domain.getTotalMinutes() + sleepDomain.getTotalMinutes());
            } else {
                month = monthtemp;
                result.add(sleepDomain);
            }
        }

        // The year before is grouped the same way and used as the comparison period.
        List<HealthSleepDomain> sleepList2 = SolmeZaPlusDao.getInstance().getYearSleepByIndex(index - 1);

        month = 0;
        List<HealthSleepDomain> result2 = new ArrayList<>(12);
        for (HealthSleepDomain sleepDomain : sleepList2) {
            long monthtemp = (sleepDomain.getDate() % 10000) / 100;
            if (month == monthtemp) {
                HealthSleepDomain domain = result2.get(result2.size() - 1);
                domain.setLightSleepMinutes(domain.getLightSleepMinutes() + sleepDomain.getLightSleepMinutes());
                domain.setDeepSleepMinutes(domain.getDeepSleepMinutes() + sleepDomain.getDeepSleepMinutes());
                domain.setAwakeSleepMinutes(domain.getAwakeSleepMinutes() + sleepDomain.getAwakeSleepMinutes());
                domain.setAwakeCount(domain.getAwakeCount() + sleepDomain.getAwakeCount());
                domain.setTotalMinutes(domain.getTotalMinutes() + sleepDomain.getTotalMinutes());
            } else {
                month = monthtemp;
                result2.add(sleepDomain);
            }
        }

        DebugLog.d(result.toString());
        // parse averages over the months that have sleep and compares them with the previous
        // year's months.
        callback.success(parse(result, result2));
    }


    /**
     * The previous month, index - 1, serves as the comparison period.
     */
    private void getDetailDataByMonthFroLocal(int index, final BaseCallback<SleepDeatilVo> callback) {

        List<HealthSleepDomain> domainList = SolmeZaPlusDao.getInstance().getMonthSleepByIndex(index);
        List<HealthSleepDomain> domainList2 = SolmeZaPlusDao.getInstance().getMonthSleepByIndex(index - 1);
        callback.success(parse(domainList, domainList2));
    }

    /**
     * The previous week, index - 1, serves as the comparison period.
     */
    private void getDetailDataByWeekFromLocal(int index, final BaseCallback<SleepDeatilVo> callback) {

        List<HealthSleepDomain> domainList = SolmeZaPlusDao.getInstance().getWeekSleepByIndex(index);
        List<HealthSleepDomain> domainList2 = SolmeZaPlusDao.getInstance().getWeekSleepByIndex(index - 1);
        callback.success(parse(domainList, domainList2));
    }

    /**
     * Averages the first list and reports percentage-point changes against the second. Sums cover
     * every row, but the divisor counts only rows with sleep. For example, totals of 480, 0 and
     * 420 give size 2 and an average of 450; with 90 deep minutes on average, the deep share is 90
     * * 100 / 450 = 20.
     */
    private SleepDeatilVo parse(List<HealthSleepDomain> domainList, List<HealthSleepDomain> domainList2) {
        int size;
        int totalTime = 0;
        int deepSleep = 0;
        int lightSleep = 0;
        int awakeSleep = 0;
        int awakeCount = 0;
        SleepDeatilVo sleepDetailVo = new SleepDeatilVo();

        size = 0;
        for (HealthSleepDomain sleepDomain : domainList) {
            totalTime = totalTime + sleepDomain.getTotalMinutes();
            if (sleepDomain.getTotalMinutes() > 0) {
                size++;
            }
            deepSleep = deepSleep + sleepDomain.getDeepSleepMinutes();
            lightSleep = lightSleep + sleepDomain.getLightSleepMinutes();
            awakeSleep = awakeSleep + sleepDomain.getAwakeSleepMinutes();
            awakeCount = awakeCount + sleepDomain.getAwakeCount();
        }
        int deepSleepAvg = 0;
        int lightSleepAvg = 0;
        int awakeSleepAvg = 0;
        int totalAvg = 0;
        if (size > 0) {
            deepSleepAvg = deepSleep / size;
            lightSleepAvg = lightSleep / size;
            awakeSleepAvg = awakeSleep / size;
            totalAvg = totalTime / size;
        }

        sleepDetailVo.setAwakeSleep(awakeSleepAvg);
        sleepDetailVo.setLightSleep(lightSleepAvg);
        sleepDetailVo.setDeepSleep(deepSleepAvg);
        sleepDetailVo.setSleepTime(totalAvg);

        // Integer division truncates each share; a zero average yields 0 rather than dividing by
        // zero.
        int deepPro = (totalAvg == 0 ? 0 : (deepSleepAvg * 100 / totalAvg));
        int lightPro = (totalAvg == 0 ? 0 : (lightSleepAvg * 100 / totalAvg));
        int awakePro = (totalAvg == 0 ? 0 : (awakeSleepAvg * 100 / totalAvg));

        // the same figures for the previous period, to report the difference
        int totalTime2 = 0;
        int deepSleep2 = 0;
        int lightSleep2 = 0;
        int awakeSleep2 = 0;
        int awakeCount2 = 0;

        int size2 = 0;
        for (HealthSleepDomain sleepDomain : domainList2) {
            totalTime2 = totalTime2 + sleepDomain.getTotalMinutes();
            if (sleepDomain.getTotalMinutes() > 0) {
                size2++;
            }
            deepSleep2 = deepSleep2 + sleepDomain.getDeepSleepMinutes();
            lightSleep2 = lightSleep2 + sleepDomain.getLightSleepMinutes();
            awakeSleep2 = awakeSleep2 + sleepDomain.getAwakeSleepMinutes();
            awakeCount2 = awakeCount2 + sleepDomain.getAwakeCount();
        }
        int deepSleepAvg2 = 0;
        int lightSleepAvg2 = 0;
        int deepPro2 = 0;
        int lightPro2 = 0;
        int awakePro2 = 0;
        // With no sleep in the previous period, the flag is false and its shares stay 0. The
        // reported changes then equal the current shares.
        if (size2 == 0) {
            sleepDetailVo.setYestoday(false);
        } else {
            sleepDetailVo.setYestoday(true);
            int totalAvg2 = 0;
            if (size2 > 0) {
                deepSleepAvg2 = deepSleep2 / size2;
                lightSleepAvg2 = lightSleep2 / size2;
                totalAvg2 = totalTime2 / size2;
            }
            deepPro2 = deepSleepAvg2 * 100 / totalAvg2;
            lightPro2 = lightSleepAvg2 * 100 / totalAvg2;
            // The awake average is computed inline here, so its truncation happens before the
            // multiplication by 100.
            awakePro2 = (awakeSleep2 / size2) * 100 / totalAvg2;
        }
        // The percentages are differences, but the minute fields set above are plain averages. The
        // wake count compares raw sums, not averages.
        sleepDetailVo.setDeepPro(deepPro - deepPro2);
        sleepDetailVo.setLightPro(lightPro - lightPro2);
        sleepDetailVo.setAwakePro(awakePro - awakePro2);
        sleepDetailVo.setWakeCount(awakeCount - awakeCount2);

        return sleepDetailVo;
    }


    /**
     * Reads one stored day and compares it with the record keyed dateTime - 1. A missing day, or
     * one under three hours (180 minutes), yields an empty result.
     */
    private void getDetailDataByDayFromLocal(long dateTime, final BaseCallback<SleepDeatilVo> callback) {

        HealthSleepDomain sleepDomain = SolmeZaPlusDao.getInstance().getSleepByDate(dateTime);
        SleepDeatilVo sleepDetailVo = new SleepDeatilVo();
        if (sleepDomain == null) {
            //处理sleepDomain为null的情况
            callback.success(sleepDetailVo);
        } else if (sleepDomain.getTotalMinutes() < 3 * 60) {
            //处理当前数据为一段不完整的睡眠
            callback.success(sleepDetailVo);
        } else {
            HealthSleepDomain sleepDomainYes = SolmeZaPlusDao.getInstance().getSleepByDate(dateTime - 1);
            if (sleepDomain == null) {
                sleepDomain = new HealthSleepDomain();
            }
            // The flag only records that an earlier row exists; the differences below also require
            // that row to have more than zero minutes.
            sleepDetailVo.isYestoday = sleepDomainYes != null;
            // Shares are truncated percentages of the night, for example 120 deep minutes of 480
            // gives 25.
            int deepPro = sleepDomain.getDeepSleepMinutes() * 100 / sleepDomain.getTotalMinutes();
            int lightPro = sleepDomain.getLightSleepMinutes() * 100 / sleepDomain.getTotalMinutes();
            int awakePro = sleepDomain.getAwakeSleepMinutes() * 100 / sleepDomain.getTotalMinutes();
            int awakeCount = sleepDomain.getAwakeCount();

            sleepDetailVo.setDeepSleep(sleepDomain.getDeepSleepMinutes());
            sleepDetailVo.setLightSleep(sleepDomain.getLightSleepMinutes());
            sleepDetailVo.setAwakeSleep(sleepDomain.getAwakeSleepMinutes());
            sleepDetailVo.setSleepTime(sleepDomain.getTotalMinutes());

            if (sleepDomainYes != null && sleepDomainYes.getTotalMinutes() > 0) {
                int deepProYes = sleepDomainYes.getDeepSleepMinutes() * 100 / sleepDomainYes.getTotalMinutes();
                int lightProYes = sleepDomainYes.getLightSleepMinutes() * 100 / sleepDomainYes.getTotalMinutes();
                int awakeProYes = sleepDomainYes.getAwakeSleepMinutes() * 100 / sleepDomainYes.getTotalMinutes();
                int awakeCountYes = sleepDomainYes.getAwakeCount();

                sleepDetailVo.setDeepPro(deepPro - deepProYes);
                sleepDetailVo.setLightPro(lightPro - lightProYes);
                sleepDetailVo.setAwakePro(awakePro - awakeProYes);
                sleepDetailVo.setWakeCount(awakeCount - awakeCountYes);
            } else {
                // Without a usable earlier record the absolute values are reported in place of
                // differences.
                sleepDetailVo.setDeepPro(deepPro);
                sleepDetailVo.setLightPro(lightPro);
                sleepDetailVo.setAwakePro(awakePro);
                sleepDetailVo.setWakeCount(awakeCount);
            }

            DebugLog.d(sleepDetailVo.toString());
            callback.success(sleepDetailVo);
        }
    }

    /**
     * Builds one MonthDataVO per day of the given 1-based month in the current year.
     */
    private void getMonthDataFromLocal(int month, final BaseCallback<List<MonthDataVO>> callback) {
        Calendar cale = Calendar.getInstance();
        cale.set(Calendar.MONTH, month - 1);
        // Setting day 1 before reading the month length stops a late current day, such as the
        // 31st, from rolling into the next month.
        cale.set(Calendar.DAY_OF_MONTH, 1);
        int y = cale.get(Calendar.YEAR);
        int m = month;
        int dayOfMonth = cale.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Day 0 moves the calendar to the last day of the previous month, so the first add in the
        // loop lands on day 1.
        cale.set(Calendar.DAY_OF_MONTH, 0);
        List<MonthDataVO> monthDataVOList = new ArrayList<>(dayOfMonth);
        for (int i = 1; i <= dayOfMonth; i++) {
            cale.add(Calendar.DAY_OF_MONTH, 1);
            int day = cale.get(Calendar.DAY_OF_MONTH);

            long date = DateUtil.formatDateToLong(y, m, day);
            MonthDataVO monthDataVO = new MonthDataVO();
            // The three values fill the step, sleep and heart-rate fields in that order.
            int[] presents = PresentHelper.getPresent(date);
            monthDataVO.setStepPresent(presents[0]);
            monthDataVO.setSleepPresent(presents[1]);
            monthDataVO.setHeartRatePresent(presents[2]);
            System.out.println("date:" + date);
            monthDataVOList.add(monthDataVO);
        }
        DebugLog.d(monthDataVOList.toString());
        callback.success(monthDataVOList);
    }
}
