/*
 * Builds the heart-rate detail view object for a day, week, month or year range, and also holds
 * private helpers that total sleep and compare one period with the one before it. The public entry
 * turns a range type and index into start and end date strings and asks the remote SDK for
 * heart-rate details. The inner callback then maps the server result, adds resting heart rate from
 * the local DAO and builds a value series per day or per month. It stores the whole view object as
 * JSON in the DAO under that range before passing it on. On error the callback replays that stored
 * JSON, so a range that succeeded once can still be shown later. One Gson instance is shared by
 * the local parsing, the callback and the cache.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.HeartRateDetailBean;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HeartRateDetailDomain;
import com.garmevio.veryfitplus.vo.HeartDeatilVo;
import com.garmevio.veryfitplus.vo.MonthDataVO;
import com.garmevio.veryfitplus.vo.SleepDeatilVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.NumUtil;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HeartRatePresenterCard extends DetailPresenterCard {
    /**
     * Also used by the inner MyAngleFitCallback, both to decode server item arrays and to write
     * and read the cached view object.
     */
    Gson gson = new Gson();

    /**
     * Gets an inclusive date range and requests it from the SDK. The result comes back later
     * through MyAngleFitCallback, not by return. For year, selectItemIndex is added to the current
     * year, so index -1 gives the previous year, running from year-01-01 to year-12-31. A type
     * outside 0 to 3 leaves both dates as empty strings.
     */
    public void getDetailDataByDay( long date, BaseCallback<HeartDeatilVo> callback ,int type,int selectItemIndex) {
        String startDate = "";
        String endDate = "";
        // type: 0 day, 1 week, 2 month, 3 year
        switch (type){
            case 0:
                endDate = startDate = DateUtil.formatToDateStr(date);
                break;
            case 2:
                startDate = DateUtil.getStartDayOfMonth(selectItemIndex);
                endDate = DateUtil.getEndDayOfMonth(selectItemIndex);
                break;
            case 1:
                long start = DateHelper.getWeekStartDay(selectItemIndex);
                long end = DateHelper.getWeekEndDay(selectItemIndex);
                startDate = DateUtil.formatToDateStr(start);
                endDate = DateUtil.formatToDateStr(end);
                break;
            case 3:
                int year = Calendar.getInstance().get(Calendar.YEAR)+selectItemIndex;
                startDate = year + "-01-01";
                endDate = year + "-12-31";
                break;
        }
        // Only the year view asks for the whole range. The callback reads monthCount for type 3
        // and the per-day heartRates list for the other types.
        boolean isAll = false;
        if(type == 3){
            isAll = true;
        }
        // The callback keeps the exact start and end strings, so success and error use the same
        // cache key for this range.
        SolmeZaPlusAngleSdk.getInstance().getHeartRateDetail(BusImpl.getInstance().getUserId(),"",startDate,endDate,isAll,new MyAngleFitCallback(startDate,endDate,type,callback));
    }
    /**
     * Totals sleep per month for the selected year and the year before it. It hands both lists to
     * parse, which gives per-month averages and the difference between the two years.
     */
    private void getDetailDataByYear( int selectItemIndex, BaseCallback<SleepDeatilVo> callback ) {
        List<HealthSleepDomain> sportList = SolmeZaPlusDao.getInstance().getYearSleepByIndex(selectItemIndex);

        // Starting at 0 means the first record always opens a new month entry, because a month
        // taken from yyyyMMdd is 1 to 12. For example, 20240315 % 10000 / 100 gives 3.
        long month = 0;
        List<HealthSleepDomain> result = new ArrayList<>(12);
        for (HealthSleepDomain domain : sportList) {
            // month part of a yyyyMMdd date
            long monthtemp = domain.getDate() % 10000 / 100;
            // Records of one month must arrive next to each other. The first record of a month is
            // appended as is, and later ones are summed into that same DAO object, which is
            // always the last entry of the list.
            if (month == monthtemp) {
                HealthSleepDomain d = result.get(result.size() - 1);
                d.setLightSleepMinutes(d.getLightSleepMinutes() +  domain.getLightSleepMinutes());
                d.setDeepSleepMinutes(d.getDeepSleepMinutes() +  domain.getDeepSleepMinutes());
                d.setAwakeSleepMinutes(d.getAwakeSleepMinutes() +  domain.getAwakeSleepMinutes());
                d.setAwakeCount(d.getAwakeCount() +  domain.getAwakeCount());
                d.setTotalMinutes(d.getTotalMinutes() +  domain.getTotalMinutes());
            } else {
                month = monthtemp;
                result.add(domain);
            }
        }

        // The same bucketing runs for the previous year, so parse can subtract its shares from the
        // current year's shares.
        List<HealthSleepDomain> sportList2 = SolmeZaPlusDao.getInstance().getYearSleepByIndex(selectItemIndex -1);
        month = 0;

        List<HealthSleepDomain> result2 = new ArrayList<>(12);
        for (HealthSleepDomain domain : sportList2) {
            long monthtemp = domain.getDate() % 10000 / 100;
            if (month == monthtemp) {
                HealthSleepDomain d = result2.get(result2.size() - 1);
                d.setLightSleepMinutes(d.getLightSleepMinutes() +  domain.getLightSleepMinutes());
                d.setDeepSleepMinutes(d.getDeepSleepMinutes() +  domain.getDeepSleepMinutes());
                d.setAwakeSleepMinutes(d.getAwakeSleepMinutes() +  domain.getAwakeSleepMinutes());
                d.setAwakeCount(d.getAwakeCount() +  domain.getAwakeCount());
                d.setTotalMinutes(d.getTotalMinutes() +  domain.getTotalMinutes());
            } else {
                month = monthtemp;
                result2.add(domain);
            }
        }
        DebugLog.d(result.toString());
        // The current period must come first and the previous one second, because parse subtracts
        // the second list's figures from the first.
        callback.success(parse(result,result2));
    }
    private void getDetailDataByMonth( int selectItemIndex, BaseCallback<SleepDeatilVo> callback ) {
        getDetailDataByMonthFroLocal(selectItemIndex, callback);
    }
    /**
     * Unlike the year path, the daily records for the selected month and the previous month are
     * passed without grouping. The averages in parse are therefore per recorded day.
     */
    private void getDetailDataByMonthFroLocal( int selectItemIndex, BaseCallback<SleepDeatilVo> callback ) {
        List<HealthSleepDomain> domainList = SolmeZaPlusDao.getInstance().getMonthSleepByIndex(selectItemIndex);
        List<HealthSleepDomain> domainList2 = SolmeZaPlusDao.getInstance().getMonthSleepByIndex(selectItemIndex - 1);
        callback.success(parse(domainList,domainList2));
    }
    private void getDetailDataByWeek( int selectItemIndex, BaseCallback<HeartDeatilVo> callback ) {
        getDetailDataByWeekFromLocal(selectItemIndex, callback);

    }

    /**
     * This two-argument overload reads only the local database. The public four-argument overload
     * goes to the server.
     */
    private void getDetailDataByDay( long date, BaseCallback<HeartDeatilVo> callback ) {
        getDetailDataByDayFromLocal(date, callback);
    }
    private void getDetailDataByWeekFromLocal(int selectItemIndex, BaseCallback<HeartDeatilVo> callback){
        SolmeZaPlusDao.getInstance().getWeekSleepByIndex(selectItemIndex);
        SolmeZaPlusDao.getInstance().getWeekSleepByIndex(selectItemIndex-1);
    }
    /**
     * Averages each sleep measure over the entries with a positive total. Deep, light and awake
     * minutes are still summed over all entries. Shares are the averages as integer percentages of
     * the average total. For example, two entries with totals 400 and 0 and 100 deep minutes give
     * size 1, totalAvg 400 and deepPro 25. The returned shares are current minus previous. The
     * wake count difference uses raw sums, not averages.
     */
    private SleepDeatilVo parse(List<HealthSleepDomain> domainList,List<HealthSleepDomain> domainList2){
        int deepSleep = 0;
        int lightSleep = 0;
        int awakeSleep = 0;
        int totalTime = 0;
        int awakeCount = 0;
        SleepDeatilVo sportDeatilVo = new SleepDeatilVo();
        int size=0;
        for (HealthSleepDomain healthSportDomain : domainList) {
            totalTime += healthSportDomain.getTotalMinutes();
            if(healthSportDomain.getTotalMinutes()>0){
                size++;
            }

            deepSleep += healthSportDomain.getDeepSleepMinutes();

            lightSleep += healthSportDomain.getLightSleepMinutes();

            awakeSleep += healthSportDomain.getAwakeSleepMinutes();

            awakeCount +=healthSportDomain.getAwakeCount();
        }
        int deepSleepAvg = 0;
        int lightSleepAvg = 0;
        int awakeSleepAvg = 0;
        int totalAvg = 0;
        if(size>0) {
            deepSleepAvg = deepSleep / size;
            lightSleepAvg = lightSleep / size;
            awakeSleepAvg = awakeSleep / size;
            totalAvg = totalTime / size;
        }
        sportDeatilVo.setAwakeSleep(awakeSleepAvg);
        sportDeatilVo.setLightSleep(lightSleepAvg);
        sportDeatilVo.setDeepSleep(deepSleepAvg);
        sportDeatilVo.setSleepTime(totalAvg);

        // Integer division rounds down, so the three shares can add to less than 100. A zero
        // average total gives 0 for each share.
        int deepPro = totalAvg == 0 ? 0 : deepSleepAvg*100/totalAvg;
        int lightPro = totalAvg == 0 ? 0 : lightSleepAvg*100/totalAvg;
        int awakePro = totalAvg == 0 ? 0 : awakeSleepAvg*100/totalAvg;

        int size2 =0;
        int deepSleep2=0;
        int lightSleep2=0;
        int awakeSleep2=0;
        int totalTime2=0;
        int awakeCount2=0;
        for (HealthSleepDomain healthSportDomain : domainList2) {
            totalTime2 += healthSportDomain.getTotalMinutes();
            if(healthSportDomain.getTotalMinutes()>0){
                size2++;
            }

            deepSleep2 += healthSportDomain.getDeepSleepMinutes();

            lightSleep2 += healthSportDomain.getLightSleepMinutes();

            awakeSleep2 += healthSportDomain.getAwakeSleepMinutes();

            awakeCount2 +=healthSportDomain.getAwakeCount();
        }
        int deepSleepAvg2 = 0;
        int lightSleepAvg2 = 0;
        int awakeSleepAvg2 = 0;
        int totalAvg2 = 0;

        int deepPro2 = 0;
        int lightPro2 = 0;
        int awakePro2 = 0;
        // The flag records whether the previous period had any entry with sleep minutes. If it had
        // none, the previous shares stay 0, so the returned differences equal the current shares.
        if(size2==0){
            sportDeatilVo.setYestoday(false);
        }else{
            sportDeatilVo.setYestoday(true);
            if(size2>0) {
                deepSleepAvg2 = deepSleep2 / size2;
                lightSleepAvg2 = lightSleep2 / size2;
                awakeSleepAvg2 = awakeSleep2 / size2;
                totalAvg2 = totalTime2 / size2;
            }
            deepPro2 = deepSleepAvg2*100/totalAvg2;
            lightPro2 =  lightSleepAvg2*100/totalAvg2;
            awakePro2 =awakeSleepAvg2*100/totalAvg2;
        }

        // A positive value means the current period has a larger share than the previous one.
        sportDeatilVo.setDeepPro(deepPro - deepPro2);
        sportDeatilVo.setLightPro(lightPro  - lightPro2);
        sportDeatilVo.setAwakePro(awakePro  - awakePro2);
        sportDeatilVo.setWakeCount(awakeCount  - awakeCount2);
        return sportDeatilVo;
    }
    /**
     * Builds the day view from the single stored record for date. If no record exists, the caller
     * gets an error with code -1 instead of an empty object.
     */
    private void getDetailDataByDayFromLocal(long date, BaseCallback<HeartDeatilVo> callback){
        HealthHeartRateDomain healthSportDomain = SolmeZaPlusDao.getInstance().getHeartRateByDate(date);
        int fatExercise = 0;
        int lungExercise = 0;
        int peakExercise = 0;
        if(healthSportDomain!=null){
            HeartDeatilVo sportDeatilVo = new HeartDeatilVo();
            sportDeatilVo.lastestHeart = String.valueOf(healthSportDomain.getSilentHeartRate());
            sportDeatilVo.lastestHeart = String.valueOf(healthSportDomain.getSilentHeartRate());
            // Fat burn and aerobic shares round down and peak takes the remainder, so the three
            // always add to 100. For example, fat 10, aerobic 20 and limit 10 minutes give total
            // 40: fat 25, lung 50, peak 25. A total of 0 leaves all three at 0.
            int total = healthSportDomain.getAerobicMinutes()+healthSportDomain.getBurnFatMinutes()+healthSportDomain.getLimitMinutes();
            if(total>0) {
                fatExercise = healthSportDomain.getBurnFatMinutes() * 100 / total;
                lungExercise = healthSportDomain.getAerobicMinutes() * 100 / total;
                peakExercise = 100 - fatExercise - lungExercise;
            }

            // Max starts at 0, and min only takes positive readings, so zero samples never become
            // the minimum. Min stays 0 when no reading is positive. The average divides by every
            // item, zeros included. For example, values 0, 60 and 80 give max 80, min 60 and avg
            // 46.
            int max = 0;
            int min = 0;
            int avg = 0;
            // If decoding the stored items throws, max, min and avg stay 0 and heartList is left
            // unset. The view object is still delivered, with resting rate and exercise shares.
            try {
                List<HealthHeartRateItem> itemList = gson.fromJson(healthSportDomain.getItems(),new TypeToken<List<HealthHeartRateItem>>(){}.getType());
                int size = itemList.size();
                int value = 0;
                for(HealthHeartRateItem item:itemList){
                    max = Math.max( item.getHeartRaveValue(), max);
                    if (item.getHeartRaveValue() > 0)
                        min = min == 0 ? item.getHeartRaveValue() : Math.min( item.getHeartRaveValue(), min);
                    value +=item.getHeartRaveValue();
                }
                if(size>0)
                avg = value /size;
                sportDeatilVo.heartList = itemList;
            }catch (Exception e){

            }
            sportDeatilVo.lastestHeart = String.valueOf(healthSportDomain.getSilentHeartRate());
            sportDeatilVo.maxHeart = String.valueOf(max);
            sportDeatilVo.minHeart = String.valueOf(min);
            sportDeatilVo.avgHeart = String.valueOf(avg);
            sportDeatilVo.fatExercise = String.valueOf(fatExercise);
            sportDeatilVo.lungExercise = String.valueOf(lungExercise);
            sportDeatilVo.peakExercise = String.valueOf(peakExercise);

            DebugLog.d(sportDeatilVo.toString());
            callback.success(sportDeatilVo);
        }else{
            callback.error(new AGException(-1,"暂无数据"));
        }
    }
    /**
     * Holds the requested range and view type so the asynchronous SDK result can be mapped, cached
     * under the same range and sent to the caller.
     */
    class MyAngleFitCallback implements AngleFitCallback<HeartRateDetailBean>{
        String startDate;
        String endDate;
        BaseCallback<HeartDeatilVo> callback;
        int type;
        public MyAngleFitCallback(String startDate,String endDate,int type,BaseCallback<HeartDeatilVo> callback){
            this.startDate = startDate;
            this.endDate = endDate;
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void success(HeartRateDetailBean result) {
            DebugLog.d("从服务器获取的数据:"+result.toString());
            HeartDeatilVo heartDeatilVo = new HeartDeatilVo();
            heartDeatilVo.avgHeart = result.average;
            heartDeatilVo.minHeart = result.min;
            heartDeatilVo.maxHeart = result.max;
            heartDeatilVo.fatExercise = result.fatBurnPercent;
            heartDeatilVo.peakExercise = result.limitPercent;
            heartDeatilVo.lungExercise = result.aerobicPercent;
            long tempDate = 0;
            // The day view reads resting heart rate for its own start date. The other views use
            // the date from DateUtil.getCurrentYearMonthDay().
            switch (type){
                case 0:
                    tempDate = DateUtil.formatDateToLong(startDate);
                    break;
                case 1:
                case 2:
                case 3:
                    tempDate = DateUtil.getCurrentYearMonthDay();
                    break;
            }
            HealthHeartRateDomain healthHeartRateDomain = SolmeZaPlusDao.getInstance().getHeartRateByDate(tempDate);
            if(healthHeartRateDomain!=null){
                heartDeatilVo.lastestHeart = healthHeartRateDomain.getSilentHeartRate()+"";
            }

            HealthHeartRateDomain domain = SolmeZaPlusDao.getInstance().getHeartRateByDate(DateUtil.formatDateToLong(startDate));
            if(domain!=null){
                heartDeatilVo.setHealthHeartRateDomain(domain);
            }
            List<HeartRateBean> hrList = result.heartRates;
            List<HealthHeartRateItem>   items =  new ArrayList<>();
            heartDeatilVo.heartList = items;

            List<Integer> valuse = new ArrayList<>();
            heartDeatilVo.valuse = valuse;
            // The year view gives exactly 12 values, index 0 for January. Each month is taken from
            // the matching monthCount entry, or 0 if there is none. If monthCount is null or
            // empty, valuse stays empty.
            if(type == 3) {
                List<HeartRateDetailBean.Month> monthCount = result.monthCount;
                if(monthCount != null && !monthCount.isEmpty()){
                    for(int m = 1;m<=12;m++){
                        int silentHeartRate = 0;
                        for(HeartRateDetailBean.Month date:monthCount){
                            if(NumUtil.parseInt(date.month) == m){
                               silentHeartRate = date.averageSilentHeartRate;
                                break;
                            }
                        }
                        valuse.add(silentHeartRate);
                    }
                }
            }else {
                if (hrList != null && !hrList.isEmpty()) {
                    // initDateStr fills dateStr with one string per date in the range. Each date
                    // gets the resting rate of the first server entry with an equal date string,
                    // or 0 if no entry matches. Each matched entry is also saved to the DAO.
                    initDateStr(type,startDate,endDate);
                    int size = dateStr.size();
                    for (int j = 0; j < size; j++) {
                        int silentHeartRate = 0;
                        int size2 = hrList.size();
                        for (int i = 0; i < size2; i++) {
                            if (dateStr.get(j).equals(hrList.get(i).date)) {
                                silentHeartRate = hrList.get(i).silentHeartRate;
                                SolmeZaPlusDao.getInstance().saveHeartRate(hrList.get(i));
                                break;
                            }
                        }
                        valuse.add(silentHeartRate);
                    }

                    // The intraday curve comes only from the first server entry. Its items are a
                    // JSON array of [offsetMinute, value] pairs, so [[0,62],[5,70]] gives two
                    // points. If parsing fails, items stays empty.
                    try {
                        int[][] hrs = gson.fromJson(hrList.get(0).items,
                                new TypeToken<int[][]>() {
                                }.getType());
                        for (int i = 0; i < hrs.length; i++) {
                            int[] v = hrs[i];
                            HealthHeartRateItem item = new HealthHeartRateItem();
                            item.setOffsetMinute(v[0]);
                            item.setHeartRaveValue(v[1]);
                            items.add(item);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
            DebugLog.d("解析后返回的数据:"+heartDeatilVo.toString());
            // The cache record is keyed by the numeric start and end dates and the user id. It is
            // written before the caller is notified, so the error path can find it on a later
            // failed request for the same range.
            HeartRateDetailDomain heartRateDetail = new HeartRateDetailDomain();
            heartRateDetail.setFromDate(DateUtil.formatDateToLong(startDate));
            heartRateDetail.setEndDate(DateUtil.formatDateToLong(endDate));
            heartRateDetail.setUserId(BusImpl.getInstance().getUserId());
            heartRateDetail.setContent(gson.toJson(heartDeatilVo));
            DebugLog.d("缓存数据库的数据:"+heartRateDetail.toString());
            SolmeZaPlusDao.getInstance().updateHeartRateDetailDomain(heartRateDetail);
            if (callback != null) {
                callback.success(heartDeatilVo);
            }
        }

        @Override
        public void error(AGException e) {
            e.printStackTrace();
            HeartRateDetailDomain domain = SolmeZaPlusDao.getInstance().getHeartRateDetailDomain(DateUtil.formatDateToLong(startDate),DateUtil.formatDateToLong(endDate));
            if(domain!=null){
                try {
                    HeartDeatilVo vo = gson.fromJson(domain.getContent(),HeartDeatilVo.class);
                    if(vo!=null){
                        callback.success(vo);
                        return;
                    }
                }catch (Exception e2){
                }
            }
            HeartDeatilVo vo = new HeartDeatilVo();
            callback.success(vo);
        }
    }
    /**
     * Month is 1-based and applied to the current year's calendar. The method returns one
     * MonthDataVO per day of that month, filled from PresentHelper.getPresent at indexes 0 to 2
     * for steps, sleep and heart rate. For example, month 2 in a leap year gives 29 entries.
     */
    private void getMonthDataFromLocal(int month, BaseCallback<List<MonthDataVO>> callback){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Year, month and month length are read while the calendar is on the 1st. Stepping back
        // one day next moves it into the previous month, or the previous year for January.
        int y = calendar.get(Calendar.YEAR);
        int m = month;
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Moving back one day lets the loop add a day before each read, so the first pass lands on
        // day 1 and the last on lastDayOfMonth.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        List<MonthDataVO> monthDataVOList = new ArrayList<>(lastDayOfMonth);
        for ( int i = 1; i <= lastDayOfMonth; i++ ) {
            calendar.add(Calendar.DAY_OF_MONTH,1);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            long date = DateUtil.formatDateToLong(y,m,day);
            MonthDataVO monthDataVO = new MonthDataVO();
            int[] presents =PresentHelper.getPresent(date);
            monthDataVO.setStepPresent(presents[0]);
            monthDataVO.setSleepPresent(presents[1]);
            monthDataVO.setHeartRatePresent(presents[2]);
            System.out.println("date:"+date);
            monthDataVOList.add(monthDataVO);
        }
        DebugLog.d(monthDataVOList.toString());
        callback.success(monthDataVOList);
    }

}
