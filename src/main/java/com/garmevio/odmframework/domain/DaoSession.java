/*
 * Builds a greenDAO session that owns one DAO for each of 26 entity types and hands them out
 * through getters. The constructor works in three passes. First it clones each DaoConfig from the
 * shared map and gives each clone an identity scope of the requested type. Then it builds each DAO
 * on its cloned config together with this session. Last, it registers each DAO under its entity
 * class so the base session's generic entity calls can find it. clear() empties those per-session
 * scopes. Adding an entity means adding it to all five lists: config, DAO, registration, clear and
 * getter.
 */
package com.garmevio.odmframework.domain;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extending AbstractDaoSession gives the session its generic entity operations and transaction
 * helpers such as runInTx. These work only through the DAOs registered in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoConfig entries, one per DAO. Each holds that DAO's identity
     * scope, and clear() reaches the scopes only through these fields. Being final and set only in
     * the constructor, they never change after construction.
     */
    private final DaoConfig aDLatLngDomainDaoConfig;
    private final DaoConfig bloodPressureDomainDaoConfig;
    private final DaoConfig calendarRecordDomainDaoConfig;
    private final DaoConfig deviceConfigDomainDaoConfig;
    private final DaoConfig deviceDomainDaoConfig;
    private final DaoConfig deviceTypeDomainDaoConfig;
    private final DaoConfig exerciseSettingDomainDaoConfig;
    private final DaoConfig functionDomainDaoConfig;
    private final DaoConfig goalDomainDaoConfig;
    private final DaoConfig healthHeartRateDomainDaoConfig;
    private final DaoConfig healthSleepDomainDaoConfig;
    private final DaoConfig healthSportDomainDaoConfig;
    private final DaoConfig heartRateDetailDomainDaoConfig;
    private final DaoConfig questionDomainDaoConfig;
    private final DaoConfig runpaceRecordDomainDaoConfig;
    private final DaoConfig sleepDetailDomainDaoConfig;
    private final DaoConfig sportCountDomainDaoConfig;
    private final DaoConfig sportHeartRateDomainDaoConfig;
    private final DaoConfig sportHistoryDetailDomainDaoConfig;
    private final DaoConfig sportHistoryDomainDaoConfig;
    private final DaoConfig stepDetailDomainDaoConfig;
    private final DaoConfig trainDomainDaoConfig;
    private final DaoConfig trainTotalDomainDaoConfig;
    private final DaoConfig userInfoDomainDaoConfig;
    private final DaoConfig weightDoHangDomainDaoConfig;
    private final DaoConfig weightDomainDaoConfig;

    /**
     * One DAO per entity type, each bound to the matching config above and to this session. The
     * getters return these same instances, so no caller ever receives a second DAO for the same
     * entity from one session.
     */
    private final ADLatLngDomainDao aDLatLngDomainDao;
    private final BloodPressureDomainDao bloodPressureDomainDao;
    private final CalendarRecordDomainDao calendarRecordDomainDao;
    private final DeviceConfigDomainDao deviceConfigDomainDao;
    private final DeviceDomainDao deviceDomainDao;
    private final DeviceTypeDomainDao deviceTypeDomainDao;
    private final ExerciseSettingDomainDao exerciseSettingDomainDao;
    private final FunctionDomainDao functionDomainDao;
    private final GoalDomainDao goalDomainDao;
    private final HealthHeartRateDomainDao healthHeartRateDomainDao;
    private final HealthSleepDomainDao healthSleepDomainDao;
    private final HealthSportDomainDao healthSportDomainDao;
    private final HeartRateDetailDomainDao heartRateDetailDomainDao;
    private final QuestionDomainDao questionDomainDao;
    private final RunpaceRecordDomainDao runpaceRecordDomainDao;
    private final SleepDetailDomainDao sleepDetailDomainDao;
    private final SportCountDomainDao sportCountDomainDao;
    private final SportHeartRateDomainDao sportHeartRateDomainDao;
    private final SportHistoryDetailDomainDao sportHistoryDetailDomainDao;
    private final SportHistoryDomainDao sportHistoryDomainDao;
    private final StepDetailDomainDao stepDetailDomainDao;
    private final TrainDomainDao trainDomainDao;
    private final TrainTotalDomainDao trainTotalDomainDao;
    private final UserInfoDomainDao userInfoDomainDao;
    private final WeightDoHangDomainDao weightDoHangDomainDao;
    private final WeightDomainDao weightDomainDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. If a key is missing, get
     * returns null and the clone call throws NullPointerException, so no session is built. The
     * same scope type is applied to every config, so one session cannot mix scope types across
     * entities. The map entries are only cloned here, never changed.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which uses it for session-wide work such as
        // transactions.
        super(db);

        // Cloning gives this session its own config, so the identity scope set on the next line
        // belongs to this session alone. Two sessions built from the same map therefore keep
        // separate caches of loaded entities.
        aDLatLngDomainDaoConfig = daoConfigMap.get(ADLatLngDomainDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice in this session returns the
        // same cached object. With IdentityScopeType.None, no scope is kept and each load builds a
        // fresh object. Each config below follows this clone-then-scope pattern.
        aDLatLngDomainDaoConfig.initIdentityScope(type);

        bloodPressureDomainDaoConfig = daoConfigMap.get(BloodPressureDomainDao.class).clone();
        bloodPressureDomainDaoConfig.initIdentityScope(type);

        calendarRecordDomainDaoConfig = daoConfigMap.get(CalendarRecordDomainDao.class).clone();
        calendarRecordDomainDaoConfig.initIdentityScope(type);

        deviceConfigDomainDaoConfig = daoConfigMap.get(DeviceConfigDomainDao.class).clone();
        deviceConfigDomainDaoConfig.initIdentityScope(type);

        deviceDomainDaoConfig = daoConfigMap.get(DeviceDomainDao.class).clone();
        deviceDomainDaoConfig.initIdentityScope(type);

        deviceTypeDomainDaoConfig = daoConfigMap.get(DeviceTypeDomainDao.class).clone();
        deviceTypeDomainDaoConfig.initIdentityScope(type);

        exerciseSettingDomainDaoConfig = daoConfigMap.get(ExerciseSettingDomainDao.class).clone();
        exerciseSettingDomainDaoConfig.initIdentityScope(type);

        functionDomainDaoConfig = daoConfigMap.get(FunctionDomainDao.class).clone();
        functionDomainDaoConfig.initIdentityScope(type);

        goalDomainDaoConfig = daoConfigMap.get(GoalDomainDao.class).clone();
        goalDomainDaoConfig.initIdentityScope(type);

        healthHeartRateDomainDaoConfig = daoConfigMap.get(HealthHeartRateDomainDao.class).clone();
        healthHeartRateDomainDaoConfig.initIdentityScope(type);

        healthSleepDomainDaoConfig = daoConfigMap.get(HealthSleepDomainDao.class).clone();
        healthSleepDomainDaoConfig.initIdentityScope(type);

        healthSportDomainDaoConfig = daoConfigMap.get(HealthSportDomainDao.class).clone();
        healthSportDomainDaoConfig.initIdentityScope(type);

        heartRateDetailDomainDaoConfig = daoConfigMap.get(HeartRateDetailDomainDao.class).clone();
        heartRateDetailDomainDaoConfig.initIdentityScope(type);

        questionDomainDaoConfig = daoConfigMap.get(QuestionDomainDao.class).clone();
        questionDomainDaoConfig.initIdentityScope(type);

        runpaceRecordDomainDaoConfig = daoConfigMap.get(RunpaceRecordDomainDao.class).clone();
        runpaceRecordDomainDaoConfig.initIdentityScope(type);

        sleepDetailDomainDaoConfig = daoConfigMap.get(SleepDetailDomainDao.class).clone();
        sleepDetailDomainDaoConfig.initIdentityScope(type);

        sportCountDomainDaoConfig = daoConfigMap.get(SportCountDomainDao.class).clone();
        sportCountDomainDaoConfig.initIdentityScope(type);

        sportHeartRateDomainDaoConfig = daoConfigMap.get(SportHeartRateDomainDao.class).clone();
        sportHeartRateDomainDaoConfig.initIdentityScope(type);

        sportHistoryDetailDomainDaoConfig = daoConfigMap.get(SportHistoryDetailDomainDao.class).clone();
        sportHistoryDetailDomainDaoConfig.initIdentityScope(type);

        sportHistoryDomainDaoConfig = daoConfigMap.get(SportHistoryDomainDao.class).clone();
        sportHistoryDomainDaoConfig.initIdentityScope(type);

        stepDetailDomainDaoConfig = daoConfigMap.get(StepDetailDomainDao.class).clone();
        stepDetailDomainDaoConfig.initIdentityScope(type);

        trainDomainDaoConfig = daoConfigMap.get(TrainDomainDao.class).clone();
        trainDomainDaoConfig.initIdentityScope(type);

        trainTotalDomainDaoConfig = daoConfigMap.get(TrainTotalDomainDao.class).clone();
        trainTotalDomainDaoConfig.initIdentityScope(type);

        userInfoDomainDaoConfig = daoConfigMap.get(UserInfoDomainDao.class).clone();
        userInfoDomainDaoConfig.initIdentityScope(type);

        weightDoHangDomainDaoConfig = daoConfigMap.get(WeightDoHangDomainDao.class).clone();
        weightDoHangDomainDaoConfig.initIdentityScope(type);

        // The last config is scoped here, before any DAO is built, because each DAO constructor
        // takes its finished config. A DAO created ahead of its config's initIdentityScope call
        // would start without the requested scope.
        weightDomainDaoConfig = daoConfigMap.get(WeightDomainDao.class).clone();
        weightDomainDaoConfig.initIdentityScope(type);

        // Each DAO is built from its own cloned config, so its reads and writes go through that
        // config's identity scope, and it keeps a reference to this session.
        aDLatLngDomainDao = new ADLatLngDomainDao(aDLatLngDomainDaoConfig, this);
        bloodPressureDomainDao = new BloodPressureDomainDao(bloodPressureDomainDaoConfig, this);
        calendarRecordDomainDao = new CalendarRecordDomainDao(calendarRecordDomainDaoConfig, this);
        deviceConfigDomainDao = new DeviceConfigDomainDao(deviceConfigDomainDaoConfig, this);
        deviceDomainDao = new DeviceDomainDao(deviceDomainDaoConfig, this);
        deviceTypeDomainDao = new DeviceTypeDomainDao(deviceTypeDomainDaoConfig, this);
        exerciseSettingDomainDao = new ExerciseSettingDomainDao(exerciseSettingDomainDaoConfig, this);
        functionDomainDao = new FunctionDomainDao(functionDomainDaoConfig, this);
        goalDomainDao = new GoalDomainDao(goalDomainDaoConfig, this);
        healthHeartRateDomainDao = new HealthHeartRateDomainDao(healthHeartRateDomainDaoConfig, this);
        healthSleepDomainDao = new HealthSleepDomainDao(healthSleepDomainDaoConfig, this);
        healthSportDomainDao = new HealthSportDomainDao(healthSportDomainDaoConfig, this);
        heartRateDetailDomainDao = new HeartRateDetailDomainDao(heartRateDetailDomainDaoConfig, this);
        questionDomainDao = new QuestionDomainDao(questionDomainDaoConfig, this);
        runpaceRecordDomainDao = new RunpaceRecordDomainDao(runpaceRecordDomainDaoConfig, this);
        sleepDetailDomainDao = new SleepDetailDomainDao(sleepDetailDomainDaoConfig, this);
        sportCountDomainDao = new SportCountDomainDao(sportCountDomainDaoConfig, this);
        sportHeartRateDomainDao = new SportHeartRateDomainDao(sportHeartRateDomainDaoConfig, this);
        sportHistoryDetailDomainDao = new SportHistoryDetailDomainDao(sportHistoryDetailDomainDaoConfig, this);
        sportHistoryDomainDao = new SportHistoryDomainDao(sportHistoryDomainDaoConfig, this);
        stepDetailDomainDao = new StepDetailDomainDao(stepDetailDomainDaoConfig, this);
        trainDomainDao = new TrainDomainDao(trainDomainDaoConfig, this);
        trainTotalDomainDao = new TrainTotalDomainDao(trainTotalDomainDaoConfig, this);
        userInfoDomainDao = new UserInfoDomainDao(userInfoDomainDaoConfig, this);
        weightDoHangDomainDao = new WeightDoHangDomainDao(weightDoHangDomainDaoConfig, this);
        weightDomainDao = new WeightDomainDao(weightDomainDaoConfig, this);

        // Registration maps each entity class to its DAO inside AbstractDaoSession. Generic
        // session calls such as insert(entity) or load(Class, key) then pick the DAO by the
        // entity's class. An entity class left out of this list makes those generic calls fail
        // with a DaoException, even though its DAO getter still works.
        registerDao(ADLatLngDomain.class, aDLatLngDomainDao);
        registerDao(BloodPressureDomain.class, bloodPressureDomainDao);
        registerDao(CalendarRecordDomain.class, calendarRecordDomainDao);
        registerDao(DeviceConfigDomain.class, deviceConfigDomainDao);
        registerDao(DeviceDomain.class, deviceDomainDao);
        registerDao(DeviceTypeDomain.class, deviceTypeDomainDao);
        registerDao(ExerciseSettingDomain.class, exerciseSettingDomainDao);
        registerDao(FunctionDomain.class, functionDomainDao);
        registerDao(GoalDomain.class, goalDomainDao);
        registerDao(HealthHeartRateDomain.class, healthHeartRateDomainDao);
        registerDao(HealthSleepDomain.class, healthSleepDomainDao);
        registerDao(HealthSportDomain.class, healthSportDomainDao);
        registerDao(HeartRateDetailDomain.class, heartRateDetailDomainDao);
        registerDao(QuestionDomain.class, questionDomainDao);
        registerDao(RunpaceRecordDomain.class, runpaceRecordDomainDao);
        registerDao(SleepDetailDomain.class, sleepDetailDomainDao);
        registerDao(SportCountDomain.class, sportCountDomainDao);
        registerDao(SportHeartRateDomain.class, sportHeartRateDomainDao);
        registerDao(SportHistoryDetailDomain.class, sportHistoryDetailDomainDao);
        registerDao(SportHistoryDomain.class, sportHistoryDomainDao);
        registerDao(StepDetailDomain.class, stepDetailDomainDao);
        registerDao(TrainDomain.class, trainDomainDao);
        registerDao(TrainTotalDomain.class, trainTotalDomainDao);
        registerDao(UserInfoDomain.class, userInfoDomainDao);
        registerDao(WeightDoHangDomain.class, weightDoHangDomainDao);
        // After this last registration, each of the 26 entity classes can be used with the
        // session's generic methods.
        registerDao(WeightDomain.class, weightDomainDao);
    }
    
    /**
     * Empties the identity scope of each of the 26 configs. Later loads then read rows from the
     * database again instead of returning objects already cached in this session. Objects callers
     * already hold are not changed and the database is not touched; those objects are simply no
     * longer tracked by the scope.
     */
    public void clear() {
        aDLatLngDomainDaoConfig.clearIdentityScope();
        bloodPressureDomainDaoConfig.clearIdentityScope();
        calendarRecordDomainDaoConfig.clearIdentityScope();
        deviceConfigDomainDaoConfig.clearIdentityScope();
        deviceDomainDaoConfig.clearIdentityScope();
        deviceTypeDomainDaoConfig.clearIdentityScope();
        exerciseSettingDomainDaoConfig.clearIdentityScope();
        functionDomainDaoConfig.clearIdentityScope();
        goalDomainDaoConfig.clearIdentityScope();
        healthHeartRateDomainDaoConfig.clearIdentityScope();
        healthSleepDomainDaoConfig.clearIdentityScope();
        healthSportDomainDaoConfig.clearIdentityScope();
        heartRateDetailDomainDaoConfig.clearIdentityScope();
        questionDomainDaoConfig.clearIdentityScope();
        runpaceRecordDomainDaoConfig.clearIdentityScope();
        sleepDetailDomainDaoConfig.clearIdentityScope();
        sportCountDomainDaoConfig.clearIdentityScope();
        sportHeartRateDomainDaoConfig.clearIdentityScope();
        sportHistoryDetailDomainDaoConfig.clearIdentityScope();
        sportHistoryDomainDaoConfig.clearIdentityScope();
        stepDetailDomainDaoConfig.clearIdentityScope();
        trainDomainDaoConfig.clearIdentityScope();
        trainTotalDomainDaoConfig.clearIdentityScope();
        userInfoDomainDaoConfig.clearIdentityScope();
        weightDoHangDomainDaoConfig.clearIdentityScope();
        weightDomainDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, the same instance on every call for
     * the session's life. Objects loaded through it therefore share this session's identity scope.
     */
    public ADLatLngDomainDao getADLatLngDomainDao() {
        return aDLatLngDomainDao;
    }

    public BloodPressureDomainDao getBloodPressureDomainDao() {
        return bloodPressureDomainDao;
    }

    public CalendarRecordDomainDao getCalendarRecordDomainDao() {
        return calendarRecordDomainDao;
    }

    public DeviceConfigDomainDao getDeviceConfigDomainDao() {
        return deviceConfigDomainDao;
    }

    public DeviceDomainDao getDeviceDomainDao() {
        return deviceDomainDao;
    }

    public DeviceTypeDomainDao getDeviceTypeDomainDao() {
        return deviceTypeDomainDao;
    }

    public ExerciseSettingDomainDao getExerciseSettingDomainDao() {
        return exerciseSettingDomainDao;
    }

    public FunctionDomainDao getFunctionDomainDao() {
        return functionDomainDao;
    }

    public GoalDomainDao getGoalDomainDao() {
        return goalDomainDao;
    }

    public HealthHeartRateDomainDao getHealthHeartRateDomainDao() {
        return healthHeartRateDomainDao;
    }

    public HealthSleepDomainDao getHealthSleepDomainDao() {
        return healthSleepDomainDao;
    }

    public HealthSportDomainDao getHealthSportDomainDao() {
        return healthSportDomainDao;
    }

    public HeartRateDetailDomainDao getHeartRateDetailDomainDao() {
        return heartRateDetailDomainDao;
    }

    public QuestionDomainDao getQuestionDomainDao() {
        return questionDomainDao;
    }

    public RunpaceRecordDomainDao getRunpaceRecordDomainDao() {
        return runpaceRecordDomainDao;
    }

    public SleepDetailDomainDao getSleepDetailDomainDao() {
        return sleepDetailDomainDao;
    }

    public SportCountDomainDao getSportCountDomainDao() {
        return sportCountDomainDao;
    }

    public SportHeartRateDomainDao getSportHeartRateDomainDao() {
        return sportHeartRateDomainDao;
    }

    public SportHistoryDetailDomainDao getSportHistoryDetailDomainDao() {
        return sportHistoryDetailDomainDao;
    }

    public SportHistoryDomainDao getSportHistoryDomainDao() {
        return sportHistoryDomainDao;
    }

    public StepDetailDomainDao getStepDetailDomainDao() {
        return stepDetailDomainDao;
    }

    public TrainDomainDao getTrainDomainDao() {
        return trainDomainDao;
    }

    public TrainTotalDomainDao getTrainTotalDomainDao() {
        return trainTotalDomainDao;
    }

    public UserInfoDomainDao getUserInfoDomainDao() {
        return userInfoDomainDao;
    }

    /**
     * weightDoHangDomainDao and weightDomainDao are separate DAOs with separate configs and
     * scopes, so clearing or loading through one has no effect on the other's cache.
     */
    public WeightDoHangDomainDao getWeightDoHangDomainDao() {
        return weightDoHangDomainDao;
    }

    public WeightDomainDao getWeightDomainDao() {
        return weightDomainDao;
    }

}
