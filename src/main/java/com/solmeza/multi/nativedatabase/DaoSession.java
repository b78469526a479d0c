/*
 * Builds one greenDAO DAO per entity table and holds them for a single database session. The
 * constructor takes the shared config of each DAO class and clones it, then sets this session's
 * identity scope on the copy. It constructs the DAO bound to this session and registers it under
 * its entity class, so AbstractDaoSession's entity-level calls can route to it. Callers then take
 * typed DAOs from the getters. Every DAO is created in the constructor and held in a final field,
 * so the set is fixed once the session exists.
 */
package com.solmeza.multi.nativedatabase;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity of the schema, each on its own copy of the DaoMaster's config.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is final and is assigned exactly once in the constructor, so a getter never sees
     * a DAO that has not been built.
     */
    private final AlarmNotifyDao alarmNotifyDao;
    private final LongSitDao longSitDao;
    private final UserinfosDao userinfosDao;
    private final BasicInfosDao basicInfosDao;
    private final UserDeivceDao userDeivceDao;
    private final AntilostInfosDao antilostInfosDao;
    private final UnitsDao unitsDao;
    private final RealTimeHealthDataDao realTimeHealthDataDao;
    private final UpHandGestrueDao upHandGestrueDao;
    private final HealthSportDao healthSportDao;
    private final HealthSportItemDao healthSportItemDao;
    private final healthSleepDao healthSleepDao;
    private final healthSleepItemDao healthSleepItemDao;
    private final HealthHeartRateDao healthHeartRateDao;
    private final HealthHeartRateItemDao healthHeartRateItemDao;
    private final FindPhoneOnOffDao findPhoneOnOffDao;
    private final FunctionInfosDao functionInfosDao;
    private final NoticeOnOffDao noticeOnOffDao;
    private final DisplayModeDao displayModeDao;
    private final DoNotDisturbDao doNotDisturbDao;
    private final MusicOnoffDao musicOnoffDao;
    private final HeartRateIntervalDao heartRateIntervalDao;
    private final HeartRateModeDao heartRateModeDao;
    private final HandParamDao handParamDao;
    private final ActivityDataDao activityDataDao;
    private final HealthBloodPressedDao healthBloodPressedDao;
    private final HealthBloodPressedItemDao healthBloodPressedItemDao;
    private final HealthBloodPressedItemAvgDao healthBloodPressedItemAvgDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. If one is missing, get
     * returns null and the clone call throws NullPointerException, which aborts construction. type
     * picks the identity scope: with IdentityScopeType.Session each DAO caches loaded entities by
     * key, and with None it caches nothing.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands db to AbstractDaoSession, which uses it for session-level work such as
        // transactions; Java requires this call before anything else in the constructor.
        super(db);

        // The clone is changed here instead of the map entry, so initIdentityScope sets the scope
        // on this session's own config and leaves the shared one untouched.
        DaoConfig alarmNotifyDaoConfig = daoConfigMap.get(AlarmNotifyDao.class).clone();
        alarmNotifyDaoConfig.initIdentityScope(type);
        // The field is assigned before registerDao, so the instance the session dispatches to is
        // the same one the getter returns.
        alarmNotifyDao = new AlarmNotifyDao(alarmNotifyDaoConfig, this);
        // Registering under the entity class lets calls such as insert(entity) or
        // load(AlarmNotify.class, key) on the session reach this DAO. Registering the same class
        // again would replace the earlier DAO.
        registerDao(AlarmNotify.class, alarmNotifyDao);

        // Each block below repeats the same four steps for one entity, in this order: clone, set
        // the scope, construct, register.
        DaoConfig longSitDaoConfig = daoConfigMap.get(LongSitDao.class).clone();
        longSitDaoConfig.initIdentityScope(type);
        longSitDao = new LongSitDao(longSitDaoConfig, this);
        registerDao(LongSit.class, longSitDao);

        DaoConfig userinfosDaoConfig = daoConfigMap.get(UserinfosDao.class).clone();
        userinfosDaoConfig.initIdentityScope(type);
        userinfosDao = new UserinfosDao(userinfosDaoConfig, this);
        registerDao(Userinfos.class, userinfosDao);

        // BasicInfosDao, shown above, gets its own cloned config, so its identity scope is
        // separate from every other DAO's.
        DaoConfig basicInfosDaoConfig = daoConfigMap.get(BasicInfosDao.class).clone();
        basicInfosDaoConfig.initIdentityScope(type);
        basicInfosDao = new BasicInfosDao(basicInfosDaoConfig, this);
        registerDao(BasicInfos.class, basicInfosDao);

        DaoConfig userDeivceDaoConfig = daoConfigMap.get(UserDeivceDao.class).clone();
        userDeivceDaoConfig.initIdentityScope(type);
        userDeivceDao = new UserDeivceDao(userDeivceDaoConfig, this);
        registerDao(UserDeivce.class, userDeivceDao);

        // AntilostInfosDao follows the same steps, and its key column D_ID is the one read in its
        // readKey.
        DaoConfig antilostInfosDaoConfig = daoConfigMap.get(AntilostInfosDao.class).clone();
        antilostInfosDaoConfig.initIdentityScope(type);
        antilostInfosDao = new AntilostInfosDao(antilostInfosDaoConfig, this);
        registerDao(AntilostInfos.class, antilostInfosDao);

        DaoConfig unitsDaoConfig = daoConfigMap.get(UnitsDao.class).clone();
        unitsDaoConfig.initIdentityScope(type);
        unitsDao = new UnitsDao(unitsDaoConfig, this);
        registerDao(Units.class, unitsDao);

        DaoConfig realTimeHealthDataDaoConfig = daoConfigMap.get(RealTimeHealthDataDao.class).clone();
        realTimeHealthDataDaoConfig.initIdentityScope(type);
        realTimeHealthDataDao = new RealTimeHealthDataDao(realTimeHealthDataDaoConfig, this);
        registerDao(RealTimeHealthData.class, realTimeHealthDataDao);

        DaoConfig upHandGestrueDaoConfig = daoConfigMap.get(UpHandGestrueDao.class).clone();
        upHandGestrueDaoConfig.initIdentityScope(type);
        upHandGestrueDao = new UpHandGestrueDao(upHandGestrueDaoConfig, this);
        registerDao(UpHandGestrue.class, upHandGestrueDao);

        DaoConfig healthSportDaoConfig = daoConfigMap.get(HealthSportDao.class).clone();
        healthSportDaoConfig.initIdentityScope(type);
        healthSportDao = new HealthSportDao(healthSportDaoConfig, this);
        registerDao(HealthSport.class, healthSportDao);

        DaoConfig healthSportItemDaoConfig = daoConfigMap.get(HealthSportItemDao.class).clone();
        healthSportItemDaoConfig.initIdentityScope(type);
        healthSportItemDao = new HealthSportItemDao(healthSportItemDaoConfig, this);
        registerDao(HealthSportItem.class, healthSportItemDao);

        // The class literal here resolves to the type healthSleepDao, even though the field it is
        // assigned to has the same name.
        DaoConfig healthSleepDaoConfig = daoConfigMap.get(healthSleepDao.class).clone();
        healthSleepDaoConfig.initIdentityScope(type);
        healthSleepDao = new healthSleepDao(healthSleepDaoConfig, this);
        registerDao(healthSleep.class, healthSleepDao);

        DaoConfig healthSleepItemDaoConfig = daoConfigMap.get(healthSleepItemDao.class).clone();
        healthSleepItemDaoConfig.initIdentityScope(type);
        healthSleepItemDao = new healthSleepItemDao(healthSleepItemDaoConfig, this);
        registerDao(healthSleepItem.class, healthSleepItemDao);

        DaoConfig healthHeartRateDaoConfig = daoConfigMap.get(HealthHeartRateDao.class).clone();
        healthHeartRateDaoConfig.initIdentityScope(type);
        healthHeartRateDao = new HealthHeartRateDao(healthHeartRateDaoConfig, this);
        registerDao(HealthHeartRate.class, healthHeartRateDao);

        DaoConfig healthHeartRateItemDaoConfig = daoConfigMap.get(HealthHeartRateItemDao.class).clone();
        healthHeartRateItemDaoConfig.initIdentityScope(type);
        healthHeartRateItemDao = new HealthHeartRateItemDao(healthHeartRateItemDaoConfig, this);
        registerDao(HealthHeartRateItem.class, healthHeartRateItemDao);

        // FindPhoneOnOffDao, shown below, is registered under FindPhoneOnOff, so session calls
        // with that entity reach it.
        DaoConfig findPhoneOnOffDaoConfig = daoConfigMap.get(FindPhoneOnOffDao.class).clone();
        findPhoneOnOffDaoConfig.initIdentityScope(type);
        findPhoneOnOffDao = new FindPhoneOnOffDao(findPhoneOnOffDaoConfig, this);
        registerDao(FindPhoneOnOff.class, findPhoneOnOffDao);

        DaoConfig functionInfosDaoConfig = daoConfigMap.get(FunctionInfosDao.class).clone();
        functionInfosDaoConfig.initIdentityScope(type);
        functionInfosDao = new FunctionInfosDao(functionInfosDaoConfig, this);
        registerDao(FunctionInfos.class, functionInfosDao);

        DaoConfig noticeOnOffDaoConfig = daoConfigMap.get(NoticeOnOffDao.class).clone();
        noticeOnOffDaoConfig.initIdentityScope(type);
        noticeOnOffDao = new NoticeOnOffDao(noticeOnOffDaoConfig, this);
        registerDao(NoticeOnOff.class, noticeOnOffDao);

        // DisplayModeDao is bound to this session through its two-argument constructor, which
        // passes the session on to AbstractDao.
        DaoConfig displayModeDaoConfig = daoConfigMap.get(DisplayModeDao.class).clone();
        displayModeDaoConfig.initIdentityScope(type);
        displayModeDao = new DisplayModeDao(displayModeDaoConfig, this);
        registerDao(DisplayMode.class, displayModeDao);

        // DoNotDisturbDao maps six columns, and its cache under this scope holds whole
        // DoNotDisturb rows keyed by dId.
        DaoConfig doNotDisturbDaoConfig = daoConfigMap.get(DoNotDisturbDao.class).clone();
        doNotDisturbDaoConfig.initIdentityScope(type);
        doNotDisturbDao = new DoNotDisturbDao(doNotDisturbDaoConfig, this);
        registerDao(DoNotDisturb.class, doNotDisturbDao);

        DaoConfig musicOnoffDaoConfig = daoConfigMap.get(MusicOnoffDao.class).clone();
        musicOnoffDaoConfig.initIdentityScope(type);
        musicOnoffDao = new MusicOnoffDao(musicOnoffDaoConfig, this);
        registerDao(MusicOnoff.class, musicOnoffDao);

        DaoConfig heartRateIntervalDaoConfig = daoConfigMap.get(HeartRateIntervalDao.class).clone();
        heartRateIntervalDaoConfig.initIdentityScope(type);
        heartRateIntervalDao = new HeartRateIntervalDao(heartRateIntervalDaoConfig, this);
        registerDao(HeartRateInterval.class, heartRateIntervalDao);

        DaoConfig heartRateModeDaoConfig = daoConfigMap.get(HeartRateModeDao.class).clone();
        heartRateModeDaoConfig.initIdentityScope(type);
        heartRateModeDao = new HeartRateModeDao(heartRateModeDaoConfig, this);
        registerDao(HeartRateMode.class, heartRateModeDao);

        DaoConfig handParamDaoConfig = daoConfigMap.get(HandParamDao.class).clone();
        handParamDaoConfig.initIdentityScope(type);
        handParamDao = new HandParamDao(handParamDaoConfig, this);
        registerDao(HandParam.class, handParamDao);

        DaoConfig activityDataDaoConfig = daoConfigMap.get(ActivityDataDao.class).clone();
        activityDataDaoConfig.initIdentityScope(type);
        activityDataDao = new ActivityDataDao(activityDataDaoConfig, this);
        registerDao(ActivityData.class, activityDataDao);

        // The three blood pressure DAOs are registered here like the others, so session-level
        // calls on their entity classes resolve.
        DaoConfig healthBloodPressedDaoConfig = daoConfigMap.get(HealthBloodPressedDao.class).clone();
        healthBloodPressedDaoConfig.initIdentityScope(type);
        healthBloodPressedDao = new HealthBloodPressedDao(healthBloodPressedDaoConfig, this);
        registerDao(HealthBloodPressed.class, healthBloodPressedDao);

        DaoConfig healthBloodPressedItemDaoConfig = daoConfigMap.get(HealthBloodPressedItemDao.class).clone();
        healthBloodPressedItemDaoConfig.initIdentityScope(type);
        healthBloodPressedItemDao = new HealthBloodPressedItemDao(healthBloodPressedItemDaoConfig, this);
        registerDao(HealthBloodPressedItem.class, healthBloodPressedItemDao);

        DaoConfig healthBloodPressedItemAvgDaoConfig = daoConfigMap.get(HealthBloodPressedItemAvgDao.class).clone();
        healthBloodPressedItemAvgDaoConfig.initIdentityScope(type);
        healthBloodPressedItemAvgDao = new HealthBloodPressedItemAvgDao(healthBloodPressedItemAvgDaoConfig, this);
        registerDao(HealthBloodPressedItemAvg.class, healthBloodPressedItemAvgDao);
    }

    /**
     * Returns the instance made in the constructor; every call on this session gives the same DAO
     * and therefore the same identity scope.
     */
    public AlarmNotifyDao getAlarmNotifyDao() {
        return alarmNotifyDao;
    }

    public LongSitDao getLongSitDao() {
        return longSitDao;
    }

    public UserinfosDao getUserinfosDao() {
        return userinfosDao;
    }

    public BasicInfosDao getBasicInfosDao() {
        return basicInfosDao;
    }

    public UserDeivceDao getUserDeivceDao() {
        return userDeivceDao;
    }

    public AntilostInfosDao getAntilostInfosDao() {
        return antilostInfosDao;
    }

    public UnitsDao getUnitsDao() {
        return unitsDao;
    }

    public RealTimeHealthDataDao getRealTimeHealthDataDao() {
        return realTimeHealthDataDao;
    }

    public UpHandGestrueDao getUpHandGestrueDao() {
        return upHandGestrueDao;
    }

    public HealthSportDao getHealthSportDao() {
        return healthSportDao;
    }

    public HealthSportItemDao getHealthSportItemDao() {
        return healthSportItemDao;
    }

    /**
     * Returns the DAO of type healthSleepDao that was registered under healthSleep.class.
     */
    public healthSleepDao getHealthSleepDao() {
        return healthSleepDao;
    }

    public healthSleepItemDao getHealthSleepItemDao() {
        return healthSleepItemDao;
    }

    public HealthHeartRateDao getHealthHeartRateDao() {
        return healthHeartRateDao;
    }

    public HealthHeartRateItemDao getHealthHeartRateItemDao() {
        return healthHeartRateItemDao;
    }

    public FindPhoneOnOffDao getFindPhoneOnOffDao() {
        return findPhoneOnOffDao;
    }

    public FunctionInfosDao getFunctionInfosDao() {
        return functionInfosDao;
    }

    public NoticeOnOffDao getNoticeOnOffDao() {
        return noticeOnOffDao;
    }

    public DisplayModeDao getDisplayModeDao() {
        return displayModeDao;
    }

    public DoNotDisturbDao getDoNotDisturbDao() {
        return doNotDisturbDao;
    }

    public MusicOnoffDao getMusicOnoffDao() {
        return musicOnoffDao;
    }

    public HeartRateIntervalDao getHeartRateIntervalDao() {
        return heartRateIntervalDao;
    }

    public HeartRateModeDao getHeartRateModeDao() {
        return heartRateModeDao;
    }

    public HandParamDao getHandParamDao() {
        return handParamDao;
    }

    public ActivityDataDao getActivityDataDao() {
        return activityDataDao;
    }

}
