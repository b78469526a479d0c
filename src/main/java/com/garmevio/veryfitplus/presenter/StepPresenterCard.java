/*
 * Builds the step-count detail views (day, week, month, year) and the monthly goal-percentage
 * calendar for the presenter. getDetailDataByDay works out a date range from the type and index.
 * It then serves a stored day directly, asks RecoverDataPresenterCard for remote details when the
 * network is up, or falls back to the JSON snapshot stored in SolmeZaPlusDao. MyBaseCallback turns
 * a remote StepDetailBean into a SportDeatilVo through parseYear, parseDay or parseWeekOrMonth,
 * saves it as JSON keyed by the range, and passes it on. getMonthData queries SolmeZaPlusAngleSdk
 * for daily goal percentages and keeps each successful month in a static cache that is used when a
 * later request fails.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.GoalPercentBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.device.bean.StepDetailBean;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.StepDetailDomain;
import com.garmevio.odmframework.presenter.RecoverDataPresenterCard;
import com.garmevio.veryfitplus.MyApplication;
import com.vallelia.library.utils.NetWorkUtil;
import com.garmevio.veryfitplus.vo.MonthDataVO;
import com.garmevio.veryfitplus.vo.SportDeatilVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.NumUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepPresenterCard extends DetailPresenterCard{



    /**
     * Despite the Local suffix of the delegate, results come from the remote calendar-goal query,
     * and the in-memory cache is only a fallback; the callback may be null.
     */
    public void getMonthData(int year,int month,BaseCallback<List<MonthDataVO>> callback) {
        getMonthDataFromLocal(year,month,callback);
    }



    /**
     * Keyed by year + "-" + month with the month unpadded, so month 3 gives a key ending in "-3".
     * It is static, so every instance shares it; it is filled only after a successful remote
     * query, and nothing in this class removes entries.
     */
    private static Map<String,List<MonthDataVO>> cacheMonth = new HashMap();// 缓存月的数据

    /**
     * type selects the range: 0 uses date itself, 1 and 2 derive a week or month from index, and 3
     * takes the current calendar year plus index. Remote and local failures are reported through
     * success with an empty SportDeatilVo rather than through error.
     */
    public void getDetailDataByDay(long date, BaseCallback<SportDeatilVo> callback, int type, int index) {

        // An unrecognised type leaves both dates empty, and they still reach the remote or local
        // lookup below.
        String startDate = "";
        String endDate = "";
        switch (type) {
            case 0: // day
                startDate = DateUtil.formatToDateStr(date);
                endDate = startDate;
                // A day already present in the DAO is served from local tables without a network
                // call; only days missing locally go to the remote fetch.
                HealthSportDomain healthSportDomain = SolmeZaPlusDao.getInstance().getStepByDate(date);
                if (healthSportDomain != null){
                    getDetailDataByDayFromLocal(date,callback);
                    return;
                }
                break;
            case 1: // week
                long start = DateHelper.getWeekStartDay(index);
                long end = DateHelper.getWeekEndDay(index);
                startDate = DateUtil.formatToDateStr(start);
                endDate = DateUtil.formatToDateStr(end);
                break;
            case 2: // month
                startDate = DateUtil.getStartDayOfMonth(index);
                endDate = DateUtil.getEndDayOfMonth(index);
                break;
            case 3: // year
                // Relative to now: index 0 is the current year and -1 the previous one, and the
                // range covers the whole of that year.
                int year = Calendar.getInstance().get(Calendar.YEAR) + index;
                startDate = year + "-01-01";
                endDate = year + "-12-31";
                break;
        }

        // With a connection, the remote result is parsed and stored by MyBaseCallback, and type ==
        // 3 requests yearly data. Offline, the snapshot stored for exactly this start/end pair is
        // used.
        if (NetWorkUtil.isNetWorkConnected(MyApplication.getInstance())) {
            RecoverDataPresenterCard presenterCard = new RecoverDataPresenterCard();
            presenterCard.getStepDetails(startDate, endDate, type == 3, new MyBaseCallback(type, startDate, endDate, callback));
        } else {
            getStepDetailFromLocal(callback, startDate, endDate);
        }

    }

    /**
     * Shared serializer for both writing and reading the JSON snapshot in StepDetailDomain
     * content, so the stored format stays symmetric.
     */
    Gson gson = new Gson();

    /**
     * Carries the requested range and type so the remote result can be parsed at the right
     * granularity and stored under the same from/end keys that getStepDetailFromLocal later
     * queries.
     */
    class MyBaseCallback implements BaseCallback<StepDetailBean>{

        long date;
        int index;
        int type;
        String startDate;
        String endDate;
        BaseCallback<SportDeatilVo> callback;

        public MyBaseCallback() {
        }

        public MyBaseCallback(int type, String startDate, String endDate, BaseCallback<SportDeatilVo> callback) {
            this.type = type;
            this.startDate = startDate;
            this.endDate = endDate;
            this.callback = callback;
        }

        @Override
        public void success(StepDetailBean result) {
            // Parsing runs before storing, so the saved JSON already holds the per-slot step lists
            // rather than the raw bean.
            SportDeatilVo sportDeatilVo = parse(result, type);
            StepDetailDomain stepDetailDomain = new StepDetailDomain();
            stepDetailDomain.setContent(gson.toJson(sportDeatilVo));
            stepDetailDomain.setFromDate(DateUtil.formatDateToLong(startDate));
            stepDetailDomain.setEndDate(DateUtil.formatDateToLong(endDate));
            // Dates are stored as longs through the same formatDateToLong conversion used in
            // getStepDetailFromLocal, which is what lets offline lookups match this row.
            SolmeZaPlusDao.getInstance().updateStepDetailDomain(stepDetailDomain);
            if (callback != null){
                callback.success(sportDeatilVo);
            }
        }

        @Override
        public void error(AGException e) {
            // A remote failure is reported as success with an empty view object and nothing is
            // written to the DAO, so the UI shows empty values; earlier stored snapshots are not
            // consulted on this path.
            SportDeatilVo sportDeatilVo = new SportDeatilVo();
            if (callback != null){
                callback.success(sportDeatilVo);
            }
        }

        /**
         * Copies the four totals as strings, then fills the lists by type. Year requests fill both
         * setpList (12 items) and the domain list from stepByMonth; the other types fill only
         * setpList from sports.
         */
        private SportDeatilVo parse(StepDetailBean result,int type) {
            SportDeatilVo sportDeatilVo = new SportDeatilVo();
            sportDeatilVo.setTotleTime(String.valueOf(result.totalSeconds));
            sportDeatilVo.setTotleDistance(String.valueOf(result.distances));
            sportDeatilVo.setTotleKal(String.valueOf(result.calories));
            sportDeatilVo.setTotleStep(String.valueOf(result.steps));

            List<StepBean> sports  = result.sports;
            // A null sports list becomes empty, so parseDay returns no items and parseWeekOrMonth
            // produces only default items.
            if (sports == null) {
                sports = new ArrayList<>();
            }

            List<HealthSportItem> setpList = new ArrayList<>(96);
            sportDeatilVo.setSetpList(setpList);
            List<HealthSportDomain> domainList = new ArrayList<>();
            sportDeatilVo.setHealthSportDomainList(domainList);

            if (type == 3) {
                domainList.addAll(parseYear(result.stepByMonth,setpList));
            } else {
                if (type == 0) {
                    setpList.addAll(parseDay(sports));
                } else {
                    setpList.addAll(parseWeekOrMonth(startDate, endDate, type,sports));
                }

            }

            return  sportDeatilVo;
        }

    }



    /**
     * Produces one domain and one item per calendar month in order 1..12, matching entries by
     * parsing month.month; months absent from the input keep default objects. Example: input with
     * only month "3" at 5000 steps yields 12 entries, of which the third has 5000. Null or empty
     * input returns an empty list and adds nothing to itemList.
     */
    private List<HealthSportDomain> parseYear(List<StepDetailBean.Month> monthCount, List<HealthSportItem> itemList){

        List<HealthSportDomain> domainList = new ArrayList<>();
        if (monthCount == null || monthCount.isEmpty()){
            return domainList;
        }
        for (int m = 1 ; m <= 12 ;m++){

            HealthSportDomain domain = new HealthSportDomain();
            HealthSportItem item = new HealthSportItem();
            for (StepDetailBean.Month month:monthCount) {

                // The first match wins; a duplicate entry for the same month later in the list is
                // ignored.
                if (NumUtil.parseInt(month.month) == m) {
                    domain.setSteps(month.steps);
                    item.setStepCount(month.steps);
                    break;
                }

            }
            itemList.add(item);
            domainList.add(domain);
        }
        return domainList;
    }



    /**
     * Builds one item per entry of dateStr, so the result length follows the date range rather
     * than how many days the server returned. Each matched StepBean is also saved to the DAO.
     */
    private List<HealthSportItem> parseWeekOrMonth(String startDate,String endDate, int type,List<StepBean> sports) {

        List<HealthSportItem> setpList = new ArrayList<>(96);

        // dateStr is read right after this call, so it must come first for this type and range to
        // apply.
        initDateStr(type, startDate, endDate);

        int size = dateStr.size();


        for (int i = 0; i < size; i++) {

            HealthSportItem item = new HealthSportItem();

            for (StepBean sp : sports) {
                // Matching uses exact string equality, so server dates must use the same format as
                // dateStr; the first matching bean wins.
                if (sp.date.equals(dateStr.get(i))){
                    item.setStepCount(sp.steps);
                    SolmeZaPlusDao.getInstance().saveSport(sp);
                    break;
                }

            }
            setpList.add(item);
        }

        return setpList;

    }

    /**
     * Only the first StepBean is used and saved. Its items JSON maps a slot index to an int array
     * whose first element is the step count. The output is empty when sports is empty.
     */
    private List<HealthSportItem> parseDay(List<StepBean> sports) {
        List<HealthSportItem> setpList = new ArrayList<>();
        if (!sports.isEmpty()) {
            StepBean step = sports.get(0);
            SolmeZaPlusDao.getInstance().saveSport(step);
            try {
                Map<Integer, int[]> items = sportItem(step.items);

                // Slots missing from the map stay as default items, which keeps the list at a
                // fixed 96 entries. If an exception is thrown midway, the items added so far are
                // kept and the error is ignored.
                for (int j = 0; j < 96; j++) {
                    int[] values = items.get(j);
                    HealthSportItem item = new HealthSportItem();
                    if (values != null) {
                        item.setStepCount(values[0]);
                    }
                    setpList.add(item);
                }
            } catch (Exception e) {

            }

        }

        return setpList;
    }


    /**
     * Never returns null: malformed JSON and a null parse result both become an empty map, so
     * parseDay treats every slot as empty.
     */
    private Map<Integer, int[]> sportItem(String items) {
        Map<Integer, int[]> map ;
        try {
            map = new Gson().fromJson(items,
                    new TypeToken<Map<Integer, int[]>>() {
                    }.getType());
        } catch (Exception e) {
            map = new HashMap<>();
        }
        if (map == null) {
            map = new HashMap<>();
        }
        return map;

    }

    /**
     * Reads the stored day rows for the week at index and converts them with parse(List).
     */
    private void getDetailDataByWeekFromLocal(int index,BaseCallback<SportDeatilVo> callback){


        List<HealthSportDomain> domainList = SolmeZaPlusDao.getInstance().getWeekSportByIndex(index);
        callback.success(parse(domainList));
    }

    /**
     * Sums distance, calories, time and steps as ints and emits one step item per row, in input
     * order. Example: rows with 3000 and 4500 steps give TotleStep "7500" and two items. An empty
     * list yields every total as "0".
     */
    private SportDeatilVo parse(List<HealthSportDomain> domainList){

        int totalDis = 0;
        int totalKal = 0;
        int totalTime = 0;
        int totalStep = 0;

        SportDeatilVo sportDeatilVo = new SportDeatilVo();
        List<HealthSportItem> itemList = new ArrayList<HealthSportItem>();
        for (HealthSportDomain healthSportDomain : domainList) {

            totalDis += healthSportDomain.getDistances();
            totalKal += healthSportDomain.getCalories();
            totalTime += healthSportDomain.getTotalTime();
            totalStep += healthSportDomain.getSteps();
            HealthSportItem item = new HealthSportItem();
            item.setStepCount(healthSportDomain.getSteps());
            itemList.add(item);
        }
        sportDeatilVo.setTotleDistance(String.valueOf(totalDis));
        sportDeatilVo.setTotleKal(String.valueOf(totalKal));
        sportDeatilVo.setTotleStep(String.valueOf(totalStep));
        sportDeatilVo.setTotleTime(String.valueOf(totalTime));
        sportDeatilVo.setHealthSportDomainList(domainList);
        sportDeatilVo.setSetpList(itemList);

        DebugLog.d(domainList.size()+"");
        DebugLog.d(domainList.toString());
        return sportDeatilVo;
    }


    /**
     * Looks up the snapshot that MyBaseCallback stored for the exact start/end pair, and delivers
     * nothing when the callback is null. A missing row, unparsable JSON, or an exception in the
     * logging line all end with an empty SportDeatilVo being passed to success.
     */
    void getStepDetailFromLocal(BaseCallback<SportDeatilVo> callback, String startDate, String endDate) {
        StepDetailDomain healthSportDomain = SolmeZaPlusDao.getInstance().
                getStepDetailDomain(DateUtil.formatDateToLong(startDate), DateUtil.formatDateToLong(endDate));

        if (callback != null) {
            if (healthSportDomain == null) {
                healthSportDomain = new StepDetailDomain();
            }
            SportDeatilVo sportDeatilVo = null;
            try{
               sportDeatilVo = gson.fromJson(healthSportDomain.getContent(), SportDeatilVo.class);
               DebugLog.d("本地步数有数据，从本地获取.....vo:"+sportDeatilVo.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
            if (sportDeatilVo == null) {
                sportDeatilVo = new SportDeatilVo();
            }
            callback.success(sportDeatilVo);
        }
    }


    /**
     * Rebuilds the day view from local tables: totals come from the day's HealthSportDomain via
     * string concatenation, and per-slot items come from getStepItemByDate. A missing row yields
     * the default domain's values.
     */
    private void getDetailDataByDayFromLocal(long date, BaseCallback<SportDeatilVo> callback) {
        HealthSportDomain healthSportDomain = SolmeZaPlusDao.getInstance().getStepByDate(date);
        SportDeatilVo sportDeatilVo = new SportDeatilVo();
        if (healthSportDomain == null){
            healthSportDomain = new HealthSportDomain();
        }
        sportDeatilVo.setTotleDistance(healthSportDomain.getDistances()+"");
        sportDeatilVo.setTotleKal(healthSportDomain.getCalories()+"");
        sportDeatilVo.setTotleStep(healthSportDomain.getSteps()+"");
        sportDeatilVo.setTotleTime(healthSportDomain.getTotalTime()+"");

        List<HealthSportItem> itemList = SolmeZaPlusDao.getInstance().getStepItemByDate(date);
        sportDeatilVo.setSetpList(itemList);
        DebugLog.d(sportDeatilVo.toString());
        callback.success(sportDeatilVo);
    }



    /**
     * Builds one MonthDataVO per day of the month from remote goal percentages. month is 1-based
     * here, and month-1 is what is passed to DateUtil.dayOfMonth and Calendar.MONTH.
     */
    private void getMonthDataFromLocal(final int year, final int month,final BaseCallback<List<MonthDataVO>> callback){

        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        int currentYear = calendar.get(Calendar.YEAR);

        final int dayOfMonth = DateUtil.dayOfMonth(year, month-1);

        // %02d pads month and day, so month 3 with 31 days gives a range from "-03-01" to
        // "-03-31".
        final String fromDate = year+"-"+String.format("%02d",month)+"-01";
        final String endDate = year+"-"+String.format("%02d",month)+"-"+String.format("%02d",dayOfMonth);
        DebugLog.d("fromDate:"+fromDate);
        DebugLog.d("endDate:"+endDate);
        final List<MonthDataVO> monthDataVOList = new ArrayList<>(dayOfMonth);
        calendar.set(Calendar.MONTH,month-1);
        // Day 0 makes the lenient Calendar roll back to the last day of the previous month, so the
        // first add(DATE, 1) in either loop lands on day 1 of the requested month.
        calendar.set(Calendar.DAY_OF_MONTH,0);
        SolmeZaPlusAngleSdk.getInstance().getCalendarGoal(BusImpl.getInstance().getUserId(),
                fromDate,
                endDate,
                new AngleFitCallback<List<GoalPercentBean>>() {
                    @Override
                    public void success(List<GoalPercentBean> result) {

                        // Walks days 1..dayOfMonth and matches each formatted date against the
                        // beans by exact string; days without a bean keep MonthDataVO defaults,
                        // and percent strings are converted with NumUtil.parseInt.
                        for (int i = 1; i <= dayOfMonth; i++) {

                            calendar.add(Calendar.DATE,1);

                            String date = DateUtil.formatDateToStr(calendar.getTime());
                            MonthDataVO monthDataVO = new MonthDataVO();

                            for (GoalPercentBean bean : result) {
                                if (bean.date.equals(date)) {
                                    monthDataVO.setStepPresent(NumUtil.parseInt(bean.sportPercent));
                                    monthDataVO.setSleepPresent(NumUtil.parseInt(bean.sleepPercent));
                                    monthDataVO.setHeartRatePresent(NumUtil.parseInt(bean.heartRatePercent));
                                    break;
                                }
                            }
                            monthDataVOList.add(monthDataVO);

                        }
                        // Only successful results are cached. The same list instance is both
                        // stored and handed to the callback, so any later change by a caller also
                        // shows up in cached responses.
                        cacheMonth.put(year+"-"+month,monthDataVOList);
                        DebugLog.d(monthDataVOList.toString());
                        if (callback != null){
                            callback.success(monthDataVOList);
                        }

                    }

                    @Override
                    public void error(AGException e) {

                        // On failure, a previously cached month is preferred; otherwise dayOfMonth
                        // entries with all percentages set to 0 are returned, still through
                        // success.
                        List<MonthDataVO> cache = cacheMonth.get(year+"-"+month);
                        if (cache != null){
                            if (callback != null) {
                                DebugLog.d("获取缓存数据.....");
                                callback.success(cache);
                            }
                            return;
                        }
                        for (int i = 1; i <= dayOfMonth; i++) {

                            calendar.add(Calendar.DATE,1);
                            MonthDataVO monthDataVO = new MonthDataVO();

                            monthDataVO.setStepPresent(0);
                            monthDataVO.setSleepPresent(0);
                            monthDataVO.setHeartRatePresent(0);

                            monthDataVOList.add(monthDataVO);


                        }

                        DebugLog.d(monthDataVOList.toString());
                        if (callback != null){
                            callback.success(monthDataVOList);
                        }

                    }
                });



    }



}
