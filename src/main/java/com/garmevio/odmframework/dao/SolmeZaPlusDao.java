/*
 * Stores and reads per-user health and device data through greenDAO, as a singleton extending
 * DongHaDao. Most queries and deletes are filtered by the user id from BusImpl, so each record
 * belongs to the current user. Single-record tables are written by deleting the matching rows and
 * then inserting, which keeps at most one row per key for the later unique() reads. Train records
 * go through a TrainDaoHelper that init creates, so init must run before any train method.
 * saveActivityData turns a device HealthActivity into a TrainDomain and picks the data source from
 * the device's support flags.
 */
package com.garmevio.odmframework.dao;

import android.content.Context;
import android.text.TextUtils;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.HeartRateBean;
import com.garmevio.odmframework.device.bean.SleepBean;
import com.garmevio.odmframework.device.bean.StepBean;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.ADLatLngDomainDao;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainDao;
import com.garmevio.odmframework.domain.DeviceTypeDomain;
import com.garmevio.odmframework.domain.DeviceTypeDomainDao;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.GoalDomainDao;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HeartRateDetailDomain;
import com.garmevio.odmframework.domain.HeartRateDetailDomainDao;
import com.garmevio.odmframework.domain.QuestionDomain;
import com.garmevio.odmframework.domain.QuestionDomainDao;
import com.garmevio.odmframework.domain.SleepDetailDomain;
import com.garmevio.odmframework.domain.SleepDetailDomainDao;
import com.garmevio.odmframework.domain.SportSetting;
import com.garmevio.odmframework.domain.StepDetailDomain;
import com.garmevio.odmframework.domain.StepDetailDomainDao;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.domain.TrainTotalDomain;
import com.garmevio.odmframework.domain.TrainTotalDomainDao;
import com.garmevio.odmframework.util.GsonUtils;
import com.garmevio.odmframework.vo.TrainTotalVO;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.StringUtil;
import com.solmeza.multi.config.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.WhereCondition;

public class SolmeZaPlusDao extends DongHaDao {

    /**
     * Eagerly created single instance; the private constructor means getInstance is the only way
     * to reach it.
     */
    static SolmeZaPlusDao solmeZaPlusDao = new SolmeZaPlusDao();

    private SolmeZaPlusDao() {
    }

    public static SolmeZaPlusDao getInstance() {
        return solmeZaPlusDao;
    }

    /**
     * Built lazily in init from the inherited daoSession; every train method below dereferences
     * it, so calling them before init fails.
     */
    private TrainDaoHelper trainDaoHelper;

    /**
     * Parses the user's stored units JSON and falls back to locale defaults when it is absent or
     * unparsable. For a "zh" default language the fallback gets dist 1 and Constants.TEMP_C, and
     * any other language gets dist 2 and Constants.TEMP_F. Stride is 75 and language is 0 in both
     * cases.
     */
    public Units getUnits() {
        DeviceConfigDomain functionDomain = getDeviceConfigDoman();
        Units noticeDomain = null;
        try {
            // Any parse exception is swallowed and leaves the value null, so the default branch
            // below also covers corrupt JSON.
            noticeDomain = gson.fromJson(functionDomain.getUnits(), Units.class);
        } catch (Exception e) {

        }
        if (noticeDomain == null) {
            noticeDomain = new Units();
            boolean isChina = Locale.getDefault().getLanguage().equals("zh");
            noticeDomain.dist = isChina ? 1 : 2;
            noticeDomain.stride = 75;
            noticeDomain.language = 0;
            noticeDomain.temp = isChina ? Constants.TEMP_C : Constants.TEMP_F;
            noticeDomain.dist = isChina ? 1 : 2;
        }
        return noticeDomain;
    }

    /**
     * Returns the current user's config row, or a new unsaved instance carrying that user id when
     * none exists, so callers never receive null.
     */
    private DeviceConfigDomain getDeviceConfigDoman() {
        DeviceConfigDomainDao deviceConfigDate = DongHaDao.getInstance().getDaoSession().getDeviceConfigDomainDao();
        // unique() throws if more than one row matches, so this read assumes at most one config
        // row per user.
        DeviceConfigDomain functionDomain = deviceConfigDate.queryBuilder()
                .where(DeviceConfigDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId())).unique();
        if (functionDomain == null) {
            functionDomain = new DeviceConfigDomain();
            functionDomain.setUserId(BusImpl.getInstance().getUserId());
        }
        return functionDomain;
    }

    /**
     * Calls super.init first so daoSession is set before the helper captures it; the null check
     * keeps repeated init calls from replacing an existing helper.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        if (trainDaoHelper == null) {
            trainDaoHelper = new TrainDaoHelper(daoSession);
        }

    }

    /**
     * Returns null when the current user has no total row; unique() relies on
     * insertTrainTotalDomain keeping at most one.
     */
    public TrainTotalDomain getTrainTotalDomain() {
        TrainTotalDomainDao trainTotalDomainDao = daoSession.getTrainTotalDomainDao();
        TrainTotalDomain domain = trainTotalDomainDao.queryBuilder()
                .where(TrainTotalDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId())).unique();
        return domain;
    }

    /**
     * Replaces the current user's total row: every row for the user id is deleted and then the
     * given domain is inserted. The domain's own user id is used as given and is not overwritten
     * here.
     */
    public void insertTrainTotalDomain(TrainTotalDomain domain) {
        TrainTotalDomainDao trainTotalDomainDao = daoSession.getTrainTotalDomainDao();
        DeleteQuery<TrainTotalDomain> deleteQuery = trainTotalDomainDao.queryBuilder()
                .where(TrainTotalDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId())).buildDelete();
        // Deletes in SQL without detaching cached entities, so objects already loaded for the old
        // row stay in the session's identity scope.
        deleteQuery.executeDeleteWithoutDetachingEntities();
        trainTotalDomainDao.insert(domain);
    }

    /**
     * Keeps one question row per user and language code. Existing rows for the pair are deleted
     * before the insert, which lets getQuestionDomain use unique().
     */
    public void insertQuestionDomain(QuestionDomain domain) {
        QuestionDomainDao questionDomainDao = daoSession.getQuestionDomainDao();
        WhereCondition whereCondition = QuestionDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition whereCondition1 = QuestionDomainDao.Properties.QestionLangauageCode.eq(domain.getQestionLangauageCode());
        DeleteQuery<QuestionDomain> deleteQuery = questionDomainDao.queryBuilder().where(whereCondition, whereCondition1).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
        questionDomainDao.insert(domain);
    }

    /**
     * Returns null when the current user has no questions stored under langCode.
     */
    public QuestionDomain getQuestionDomain(String langCode) {
        QuestionDomainDao questionDomainDao = daoSession.getQuestionDomainDao();
        WhereCondition whereCondition = QuestionDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition whereCondition1 = QuestionDomainDao.Properties.QestionLangauageCode.eq(langCode);
        QuestionDomain questionDomain = questionDomainDao.queryBuilder().where(whereCondition, whereCondition1).unique();
        return questionDomain;
    }

    /**
     * Replaces the whole device type table, for all users. deleteAll runs first and insertInTx
     * then adds the list in a single transaction.
     */
    public void insertDeviceTypesDomain(List<DeviceTypeDomain> deviceTypeDomains) {
        DeviceTypeDomainDao deviceTypeDomainDao = daoSession.getDeviceTypeDomainDao();
        deviceTypeDomainDao.deleteAll();
        deviceTypeDomainDao.insertInTx(deviceTypeDomains);
    }

    /**
     * Unfiltered: returns every device type row, with no user id condition.
     */
    public List<DeviceTypeDomain> getAllDeviceTypesDomain() {
        DeviceTypeDomainDao deviceTypeDomainDao = daoSession.getDeviceTypeDomainDao();
        return deviceTypeDomainDao.queryBuilder().list();
    }


    /**
     * Null beans are ignored; otherwise storage is left to the inherited sport helper.
     */
    public void saveSport(StepBean stepBean) {
        if (stepBean != null) {
            sportDaoHelper.saveSport(stepBean);
        }
    }


    /**
     * Delegates to the helper; requires init to have run.
     */
    public void saveTrainDomain(TrainDomain trainDomain) {
        trainDaoHelper.saveTrainDomain(trainDomain);
    }

    /**
     * Looks up a train record by its start time and data source; saveActivityData uses this with
     * source 1 to avoid saving duplicates.
     */
    public TrainDomain getTrainDomain(long date, int dataSource) {
        return trainDaoHelper.getTrainDomain(date, dataSource);
    }

    public List<TrainDomain> getAllTrainDomain() {
        return trainDaoHelper.getAllTrainDomain();
    }

    public List<TrainDomain> getAllUnUploadTrainDomain() {
        return trainDaoHelper.getAllUnUploadTrainDomain();
    }


    /**
     * Passes the list to the helper, which decides how the records are updated.
     */
    public void updateTrainDomain(List<TrainDomain> trainDomains) {
        trainDaoHelper.updateTrainDomain(trainDomains);
    }

    public TrainTotalVO getTrainTotalVO() {
       return trainDaoHelper.getTrainTotalVO();
    }




    /**
     * 保存心率
     */
    public void saveHeartRate(HeartRateBean heartRateBean) {
        // Null beans are skipped before the inherited heart rate helper is used.
        if (heartRateBean != null) {
            heartRateDaoHelper.saveHeartRate(heartRateBean);
        }


    }


    /**
     * 保存睡眠
     */
    public void saveSleep(SleepBean sleepBean) {
        // Null beans are skipped before the inherited sleep helper is used.
        if (sleepBean != null) {
            sleepDaoHelper.saveSleep(sleepBean);
        }
    }


    /**
     * Returns the newest goal dated on or before date, or an empty GoalDomain when there is none.
     * For example, with goals at dates 100 and 200, date 150 yields the goal at 100 and date 50
     * yields a new GoalDomain.
     */
    public GoalDomain getGoalDomain(long date) {
        GoalDomainDao goalDomainDao = daoSession.getGoalDomainDao();
        WhereCondition whereCondition = GoalDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition whereCondition1 = GoalDomainDao.Properties.Date.le(date);
        List<GoalDomain> goalDomainList = goalDomainDao.queryBuilder().where(whereCondition, whereCondition1).orderDesc(GoalDomainDao.Properties.Date).list();
        if (goalDomainList == null || goalDomainList.isEmpty()) {
            return new GoalDomain();
        } else {
            return goalDomainList.get(0);
        }
    }

    /**
     * Lists the current user's goals whose upload flag is 0; a null result is replaced by an empty
     * list.
     */
    public List<GoalDomain> getUnUploadGoalDomains() {
        GoalDomainDao goalDomainDao = daoSession.getGoalDomainDao();
        WhereCondition wc = GoalDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition isUpload = GoalDomainDao.Properties.Upload.eq(0);
        List<GoalDomain> goalDomainList = goalDomainDao.queryBuilder()
                .where(wc, isUpload).list();
        if (goalDomainList == null) {
            goalDomainList = new ArrayList<>();
        }
        return goalDomainList;
    }

    /**
     * Marks each goal as uploaded and writes it back through insertGoal, which replaces the stored
     * row with the same date.
     */
    public void updateUnUploadGoalDomain(List<GoalDomain> goalDomainList) {
        for (GoalDomain goalDomain : goalDomainList) {
            goalDomain.setUpload(1);
            insertGoal(goalDomain);
        }
    }

    /**
     * Stamps the current user id on the goal, deletes any row with the same user and date, then
     * inserts. This keeps at most one goal per user per date.
     */
    public void insertGoal(GoalDomain goalDomain) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        goalDomain.setUserId(BusImpl.getInstance().getUserId());
        GoalDomainDao goalDomainDao = daoSession.getGoalDomainDao();
        WhereCondition deleteCondition = GoalDomainDao.Properties.Date.eq(goalDomain.getDate());
        WhereCondition deleteCondition1 = GoalDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        DeleteQuery<GoalDomain> bd = goalDomainDao.queryBuilder().where(goalDomainDao.queryBuilder()
                .and(deleteCondition, deleteCondition1)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        goalDomainDao.insert(goalDomain);
    }

    /**
     * Upserts a heart rate detail row keyed by user, fromDate and endDate. The matching rows are
     * deleted before the insert so that getHeartRateDetailDomain can use unique().
     */
    public void updateHeartRateDetailDomain(HeartRateDetailDomain detailDomain) {
        detailDomain.setUserId(BusImpl.getInstance().getUserId());
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        HeartRateDetailDomainDao heartRateDetailDomainDao = daoSession.getHeartRateDetailDomainDao();
        WhereCondition deleteCondition = HeartRateDetailDomainDao.Properties.FromDate.eq(detailDomain.getFromDate());
        WhereCondition deleteCondition2 = HeartRateDetailDomainDao.Properties.EndDate.eq(detailDomain.getEndDate());
        WhereCondition deleteCondition1 = HeartRateDetailDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        DeleteQuery<HeartRateDetailDomain> bd = heartRateDetailDomainDao.queryBuilder().where(heartRateDetailDomainDao.queryBuilder()
                .and(deleteCondition, deleteCondition1, deleteCondition2)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        heartRateDetailDomainDao.insert(detailDomain);
    }

    /**
     * Despite the variable names, these conditions are used for a read; the result is null when
     * nothing matches the exact fromDate/endDate pair.
     */
    public HeartRateDetailDomain getHeartRateDetailDomain(long fromDate, long endDate) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        HeartRateDetailDomainDao heartRateDetailDomainDao = daoSession.getHeartRateDetailDomainDao();
        WhereCondition deleteCondition = HeartRateDetailDomainDao.Properties.FromDate.eq(fromDate);
        WhereCondition deleteCondition2 = HeartRateDetailDomainDao.Properties.EndDate.eq(endDate);
        WhereCondition deleteCondition1 = HeartRateDetailDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition wc = heartRateDetailDomainDao.queryBuilder().and(deleteCondition, deleteCondition1, deleteCondition2);
        return heartRateDetailDomainDao.queryBuilder().where(wc).unique();
    }


    /**
     * Same delete-then-insert upsert as the heart rate detail, keyed by user and the exact
     * fromDate/endDate pair.
     */
    public void updateSleepDetailDomain(SleepDetailDomain detailDomain) {
        detailDomain.setUserId(BusImpl.getInstance().getUserId());
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        SleepDetailDomainDao sleepDetailDomainDao = daoSession.getSleepDetailDomainDao();
        WhereCondition deleteCondition = SleepDetailDomainDao.Properties.FromDate.eq(detailDomain.getFromDate());
        WhereCondition deleteCondition2 = SleepDetailDomainDao.Properties.EndDate.eq(detailDomain.getEndDate());
        WhereCondition deleteCondition1 = SleepDetailDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        DeleteQuery<SleepDetailDomain> bd = sleepDetailDomainDao.queryBuilder().where(sleepDetailDomainDao.queryBuilder()
                .and(deleteCondition, deleteCondition1, deleteCondition2)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        sleepDetailDomainDao.insert(detailDomain);
    }

    /**
     * Same delete-then-insert upsert for step details; the user id on the domain is overwritten
     * with the current user first.
     */
    public void updateStepDetailDomain(StepDetailDomain detailDomain) {
        detailDomain.setUserId(BusImpl.getInstance().getUserId());
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        StepDetailDomainDao stepDetailDomainDao = daoSession.getStepDetailDomainDao();
        WhereCondition deleteCondition = StepDetailDomainDao.Properties.FromDate.eq(detailDomain.getFromDate());
        WhereCondition deleteCondition2 = StepDetailDomainDao.Properties.EndDate.eq(detailDomain.getEndDate());
        WhereCondition deleteCondition1 = StepDetailDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        DeleteQuery<StepDetailDomain> bd = stepDetailDomainDao.queryBuilder().where(stepDetailDomainDao.queryBuilder()
                .and(deleteCondition, deleteCondition1, deleteCondition2)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        stepDetailDomainDao.insert(detailDomain);
    }

    /**
     * Exact-match read on both dates; it returns null when no row matches.
     */
    public SleepDetailDomain getSleepDetailDomain(long fromDate, long endDate) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        SleepDetailDomainDao sleepDetailDomainDao = daoSession.getSleepDetailDomainDao();
        WhereCondition deleteCondition = SleepDetailDomainDao.Properties.FromDate.eq(fromDate);
        WhereCondition deleteCondition2 = SleepDetailDomainDao.Properties.EndDate.eq(endDate);
        WhereCondition deleteCondition1 = SleepDetailDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition wc = sleepDetailDomainDao.queryBuilder().and(deleteCondition, deleteCondition1, deleteCondition2);
        return sleepDetailDomainDao.queryBuilder().where(wc).unique();
    }

    /**
     * Exact-match read on both dates for step details; null when absent.
     */
    public StepDetailDomain getStepDetailDomain(long fromDate, long endDate) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        StepDetailDomainDao stepDetailDomainDao = daoSession.getStepDetailDomainDao();
        WhereCondition deleteCondition = StepDetailDomainDao.Properties.FromDate.eq(fromDate);
        WhereCondition deleteCondition2 = StepDetailDomainDao.Properties.EndDate.eq(endDate);
        WhereCondition deleteCondition1 = StepDetailDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition wc = stepDetailDomainDao.queryBuilder().and(deleteCondition, deleteCondition1, deleteCondition2);
        return stepDetailDomainDao.queryBuilder().where(wc).unique();
    }


    /**
     * insertOrReplace overwrites a row with the same primary key. The user id is not set here, so
     * the caller must set it for the filtered reads below to find the point.
     */
    public void insertADLatLngDomain(ADLatLngDomain adLatLngDomain) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        daoSession.getADLatLngDomainDao().insertOrReplace(adLatLngDomain);
    }

    /**
     * Removes every point of one track, identified by latlngId and data source, for the current
     * user only.
     */
    public void deleteADLatLngDomain(long latlngId, int dataSource) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        WhereCondition deleteCondition = ADLatLngDomainDao.Properties.LatlngId.eq(latlngId);
        WhereCondition deleteCondition1 = ADLatLngDomainDao.Properties.DataSource.eq(dataSource);
        WhereCondition deleteCondition2 = ADLatLngDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        ADLatLngDomainDao adLatLngDomainDao = daoSession.getADLatLngDomainDao();
        DeleteQuery<ADLatLngDomain> bd = adLatLngDomainDao.queryBuilder().where(deleteCondition, deleteCondition1, deleteCondition2).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns a new list holding the matching points, so callers may modify it without touching
     * query results.
     */
    public List<ADLatLngDomain> getADLatLng(long latlngId, long dataSource) {
        List<ADLatLngDomain> adLatLngDomainList = new ArrayList<>();
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        WhereCondition deleteCondition = ADLatLngDomainDao.Properties.LatlngId.eq(latlngId);
        WhereCondition deleteCondition1 = ADLatLngDomainDao.Properties.DataSource.eq(dataSource);
        WhereCondition deleteCondition2 = ADLatLngDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        ADLatLngDomainDao adLatLngDomainDao = daoSession.getADLatLngDomainDao();
        adLatLngDomainList.addAll(adLatLngDomainDao.queryBuilder().where(deleteCondition, deleteCondition1, deleteCondition2).list());
        return adLatLngDomainList;
    }

    /**
     * Stores the setting as JSON in the config row and resets upload to 0, flagging the change as
     * not yet uploaded.
     */
    public void updateSportSetting(SportSetting sportSetting) {
        DeviceConfigDomain domain = getDeviceConfigDomain();
        domain.setUpload(0);
        domain.setSportSetting(gson.toJson(sportSetting));
        DongHaDao.getInstance().insertOrReplaceDeviceConfigDomain(domain);
    }

    /**
     * Returns a default SportSetting when none is stored or the JSON fails to parse; parse errors
     * are only printed.
     */
    public SportSetting getSportSetting() {
        DeviceConfigDomain domain = getDeviceConfigDomain();
        try {
            if (!TextUtils.isEmpty(domain.getSportSetting())){
                return gson.fromJson(domain.getSportSetting(),SportSetting.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SportSetting();
    }

    /**
     * Converts one device activity record into a TrainDomain. A device with fineTImeControl stores
     * it as data source 2 with no duplicate check. Any other device stores it as source 1, and
     * only if no source-1 record already exists at the same start time.
     */
    public void saveActivityData(HealthActivity data) {
        if (data != null){
            TrainDomain trainDomain = new TrainDomain();
            SupportFunctionInfo functionInfo = SolmeZaPlusDao.getInstance().getSupportFunctionInfo();
            // The activity's year to second fields become one start time, which serves both as the
            // record's date and as the duplicate-check key.
            long currentTime = DateUtil.getSportStartTime(data.getYear(), data.getMonth(), data.getDay(), data.getHour(), data.getMinute(), data.getSecond());
            if (functionInfo.fineTImeControl){
                trainDomain.setDataSource(2);
                trainDomain.setUserId(BusImpl.getInstance().getUserId());
                trainDomain.setCalories(data.getCalories());
                trainDomain.setDistances(data.getDistance());
                trainDomain.setDuration(data.getDurations());
                // Heart rate samples are copied only when the JSON string passes
                // StringUtil.isLegal; otherwise heartRates is left unset.
                if (StringUtil.isLegal(data.getHr_data_vlaue_json())){
                    trainDomain.setHeartRates(GsonUtils.stringToArrayString(data.getHr_data_vlaue_json()));
                }
                trainDomain.setAverateHeartRate(data.getAvg_hr_value());
                trainDomain.setType(data.getType());
                trainDomain.setIsGps(0);
                trainDomain.setDate(currentTime);
                SolmeZaPlusDao.getInstance().saveTrainDomain(trainDomain);
            }else {
                // A non-null result means this activity was already saved as source 1, and the
                // record is skipped.
                TrainDomain trainDomain1 = SolmeZaPlusDao.getInstance().getTrainDomain(currentTime,1);
                if (trainDomain1 == null){
                    trainDomain.setDataSource(1);
                    trainDomain.setUserId(BusImpl.getInstance().getUserId());
                    trainDomain.setCalories(data.getCalories());
                    trainDomain.setDistances(data.getDistance());
                    trainDomain.setDuration(data.getDurations());
                    if (StringUtil.isLegal(data.getHr_data_vlaue_json())){
                        trainDomain.setHeartRates(GsonUtils.stringToArrayString(data.getHr_data_vlaue_json()));
                    }
                    // Looks up the day's heart rate settings from the activity's calendar date,
                    // without the time fields.
                    HealthHeartRateDomain heartRateDomain = getHeartRateByDate(DateUtil.formatDateToLong(data.getYear(), data.getMonth(), data.getDay()));
                    // A threshold of 0 is treated as unset, so max heart rate fields stay at their
                    // defaults.
                    if (heartRateDomain != null && heartRateDomain.getLimitThreshold() != 0){
                        // Derives the maximum as the threshold divided by 0.85, rounded up. For a
                        // threshold of 150, 150 / 0.85 ≈ 176.47, which gives 177. The same value
                        // is stored as both max heart rate and max threshold.
                        int maxHR = (int) Math.ceil(heartRateDomain.getLimitThreshold()/0.85f);
                        trainDomain.setMaxHeartRate(maxHR);
                        trainDomain.setMaxHeartThreshold(maxHR);
                    }
                    trainDomain.setAverateHeartRate(data.getAvg_hr_value());
                    trainDomain.setType(data.getType());
                    trainDomain.setIsGps(0);
                    trainDomain.setDate(currentTime);
                    SolmeZaPlusDao.getInstance().saveTrainDomain(trainDomain);
                }
            }

        }
    }


}
