/*
 * Keeps one greenDAO session over the local SQLite database and wraps each entity DAO in small
 * insert, look-up, count and delete helpers. Settings tables are matched by a device id (DId), and
 * their look-ups use unique(), which gives null when no row matches. Health records are matched by
 * a data id plus a date, and the day-based helpers build start and end bounds with getDayStartDate
 * and getDayEndDate from the base class. Update helpers delete by key and then insert, while most
 * settings are added with insertOrReplace. getInstance must run once with a Context before any
 * query method, since those methods all read the static session it creates.
 */
package com.solmeza.multi.nativedatabase;

import android.content.Context;

import com.solmeza.multi.util.DebugLog;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton with a private constructor, so callers reach the shared session only through
 * getInstance.
 */
public class DBHelper extends BaseHelper {
    private static DBHelper instance = null;
    /**
     * Created once on the first getInstance call and then shared by every caller; nothing in this
     * class closes or replaces it.
     */
    private static DaoSession daoSession;
    private static Context mContext;

    private DBHelper() {

    }

    /**
     * Returns the one shared helper, creating it on the first call only. On later calls the
     * context argument is ignored, so the database stays tied to the context passed the first
     * time.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper();
            // This is reached only while instance is still null, so the stored context is the one
            // passed to the first call.
            if (mContext == null) {
                mContext = context;
            }
            // Opens a writable database file named solmeza.db through the generated DaoMaster and
            // starts the session that every DAO getter below uses.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(mContext, "solmeza.db", null)
                    .getWritableDatabase()).newSession();
        }
        return instance;
    }

    /**
     * 添加久坐提醒
     * @param alarm
     */
    public void addLongSit(LongSit alarm) {
        // Plain insert, unlike the insertOrReplace used for most settings. A primary key that
        // already exists makes the insert fail instead of overwriting the row, which is why
        // updataLongSit deletes by device id first.
        daoSession.getLongSitDao().insert(alarm);
    }

    public boolean isLongSitSaved(long did) {
        QueryBuilder qb = daoSession.getLongSitDao().queryBuilder();
        qb.where(LongSitDao.Properties.DId.eq(did));
        qb.buildCount().count();
        // Any matching row makes this true. For example, two stored rows for the same did give a
        // count of 2, and the method returns true.
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    public void updataLongSit(LongSit alarm) {
        // The delete must run before the insert. Otherwise the old row for this device stays, and
        // a later getLongSit would see two rows for one did.
        deleteLongSit(alarm.getDId());
        addLongSit(alarm);

    }

    public void deleteLongSit(long did) {
        QueryBuilder qb = daoSession.getLongSitDao().queryBuilder();
        DeleteQuery bd = qb.where(LongSitDao.Properties.DId.eq(did)).buildDelete();
        // Deletes the rows in SQL but leaves any entity objects already loaded in the session
        // cache attached. A later load by primary key may therefore still return a cached object.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public LongSit getLongSit(long did) {
        QueryBuilder qb = daoSession.getLongSitDao().queryBuilder().where(LongSitDao.Properties.DId.eq(did));
        // unique() returns null when no row has this did, and throws when more than one row
        // matches.
        return (LongSit) qb.unique();
    }

    /**
     * 添加闹钟
     * @param alarm
     */
    public void addAlarm(AlarmNotify alarm) {
        daoSession.getAlarmNotifyDao().insert(alarm);
    }

    /**
     * 判断数据库是否存在该设备的闹钟
     * @param did
     * @return
     */
    public boolean isAlarmSaved(int did) {
        QueryBuilder qb = daoSession.getAlarmNotifyDao().queryBuilder();
        qb.where(AlarmNotifyDao.Properties.DId.eq(did));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取全部闹钟
     * @return
     */
    public List<AlarmNotify> getAllAlarms(long did) {
        QueryBuilder qb = daoSession.getAlarmNotifyDao().queryBuilder();
        // Lists every alarm of one device in ascending AlarmId order. The list is empty, not null,
        // when the device has none.
        qb.where(AlarmNotifyDao.Properties.DId.eq(did));
        qb.orderAsc(AlarmNotifyDao.Properties.AlarmId);
        return qb.list();
    }

    /**
     * 删除全部
     */
    public void clearAlarms() {
        // Removes alarms of every device, not only one did.
        daoSession.getAlarmNotifyDao().deleteAll();
    }

    /**
     * 判断用户信息是否存在
     * @param userId
     * @return
     */
    public boolean isUserInfoSaved(int userId) {
        QueryBuilder qb = daoSession.getUserinfosDao().queryBuilder();
        // Matches on the UserId column, so the int userId is compared against the stored value.
        qb.where(UserinfosDao.Properties.UserId.eq(userId));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 添加用户信息
     * @param userinfos
     */
    public void addUserInfo(Userinfos userinfos) {
        daoSession.getUserinfosDao().insert(userinfos);
    }

    /**
     * 获取用户信息
     * @return
     */
    public Userinfos getUserInfo(int id) {
        QueryBuilder qb = daoSession.getUserinfosDao().queryBuilder().where(UserinfosDao.Properties.UserId.eq(id));
        return (Userinfos) qb.unique();
    }

    /**
     * 更新用户信息
     * @param userinfos
     */
    public void upDataUserInfo(Userinfos userinfos) {
        // Replaces the stored user record in two steps: all rows with this UserId are removed,
        // then the new object is inserted as a fresh row.
        deleteUserInfo(userinfos.getUserId());
        addUserInfo(userinfos);

    }

    /**
     * 删除用户信息
     */
    public void deleteUserInfo(int id) {
        QueryBuilder qb = daoSession.getUserinfosDao().queryBuilder();
        DeleteQuery bd = qb.where(UserinfosDao.Properties.UserId.eq(id)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 添加基本信息
     * @param basicInfos
     */
    public void addBasicInfos(BasicInfos basicInfos) {
        // insertOrReplace overwrites an existing row with the same primary key instead of failing.
        // Repeated saves of the same record keep one row.
        daoSession.getBasicInfosDao().insertOrReplace(basicInfos);
    }

    /**
     * 获取设备信息
     * @param did
     * @return
     */
    public BasicInfos getBasicInfos(long did) {
        DebugLog.d("添加设备信息did=" + did);
        BasicInfos basicInfos = null;
        // A did of -1 is treated as no device. The method returns null without touching the
        // database, and the log line above still runs first.
        if (did == -1) {
            return basicInfos;
        }
        QueryBuilder qb = daoSession.getBasicInfosDao().queryBuilder();
        qb.where(BasicInfosDao.Properties.DId.eq(did));
        // Returns null when the device has no basic info row.
        basicInfos = (BasicInfos) qb.unique();
        return basicInfos;
    }

    /**
     * 存储绑定设备
     * @param userDeivce
     */
    public void addUserDeivce(UserDeivce userDeivce) {
        daoSession.getUserDeivceDao().insert(userDeivce);
    }


    /**
     * 判断绑定设备是否存在
     * @param userId
     * @return
     */
    public boolean isUserDeivceSaved(int userId) {
        QueryBuilder qb = daoSession.getUserDeivceDao().queryBuilder();
        // Checks whether the user has at least one bound device row.
        qb.where(UserDeivceDao.Properties.UserId.eq(userId));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取全部绑定设备
     * @return
     */
    public List<UserDeivce> getAllUserDeivce(int userId) {
        QueryBuilder qb = daoSession.getUserDeivceDao().queryBuilder();
        qb.where(UserDeivceDao.Properties.UserId.eq(userId));
        // Devices are returned in ascending Id order, so the earliest inserted row comes first
        // when Ids are assigned in insertion order.
        qb.orderAsc(UserDeivceDao.Properties.Id);
        return qb.list();
    }

    /**
     * 获取绑定设备
     * @return
     */
    public UserDeivce getUserDeivce(long deviceId) {
        // Looks up by the bound-device row's own Id, not by user. It gives null when the Id is
        // absent.
        QueryBuilder qb = daoSession.getUserDeivceDao().queryBuilder().where(UserDeivceDao.Properties.Id.eq(deviceId));
        return (UserDeivce) qb.unique();
    }

    public UserDeivce getIdByMac(String address) {
        // Matches the MacAddress column exactly as the string is passed, with no change of letter
        // case. It returns the whole bound-device row or null.
        QueryBuilder qb = daoSession.getUserDeivceDao().queryBuilder().where(UserDeivceDao.Properties.MacAddress.eq(address));
        return (UserDeivce) qb.unique();
    }

    /**
     * 删除绑定设备
     */
    public void deleteUserDeivce(long deviceId) {
        QueryBuilder qb = daoSession.getUserDeivceDao().queryBuilder();
        DeleteQuery bd = qb.where(UserDeivceDao.Properties.Id.eq(deviceId)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 更新绑定设备
     * @param userDeivce
     */
    public void updataUserDeivce(UserDeivce userDeivce) {
        // Delete by Id, then a plain insert of the same object, so the row keeps the Id taken from
        // userDeivce.
        deleteUserDeivce(userDeivce.getId());
        addUserDeivce(userDeivce);
    }

    /**
     * 添加防丢信息
     * @param antilostInfos
     */
    public void addAntilostInfos(AntilostInfos antilostInfos) {
        // Like the other settings adders below, this relies on insertOrReplace. The matching
        // getter then reads back a single row per did, as long as the primary key is what keeps
        // one row per device.
        daoSession.getAntilostInfosDao().insertOrReplace(antilostInfos);
    }

    /**
     * 获取防丢信息
     * @param did
     * @return
     */
    public AntilostInfos getAntilostInfos(long did) {
        QueryBuilder qb = daoSession.getAntilostInfosDao().queryBuilder().where(AntilostInfosDao.Properties.DId.eq(did));
        return (AntilostInfos) qb.unique();
    }

    /**
     * 查找对应设备信息的单位是否存在
     * @param did
     * @return
     */
    public boolean isUnitsSaved(long did) {
        QueryBuilder qb = daoSession.getUnitsDao().queryBuilder();
        // A did with no units row gives a count of 0 and returns false.
        qb.where(UnitsDao.Properties.DId.eq(did));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 添加单位
     * @param units
     */
    public void addUnits(Units units) {
        daoSession.getUnitsDao().insertOrReplace(units);
    }

    /**
     * 查找对应设备信息的单位
     * @param did
     * @return
     */
    public Units getUnits(long did) {
        QueryBuilder qb = daoSession.getUnitsDao().queryBuilder().where(UnitsDao.Properties.DId.eq(did));
        return (Units) qb.unique();
    }

    /**
     * 添加实时数据
     * @param healthData
     */
    public void addRealTimeHealthData(RealTimeHealthData healthData) {
        // Real-time data keeps only the latest object per primary key, because insertOrReplace
        // overwrites the previous one.
        daoSession.getRealTimeHealthDataDao().insertOrReplace(healthData);
    }

    /**
     * 获取实时数据
     * @param did
     * @return
     */
    public RealTimeHealthData getRealTimeHealthData(long did) {
        // Each settings getter from here on follows the same pattern: one row per did through
        // unique(), null when the device has never saved it.
        QueryBuilder qb = daoSession.getRealTimeHealthDataDao().queryBuilder().where(RealTimeHealthDataDao.Properties.DId.eq(did));
        return (RealTimeHealthData) qb.unique();
    }

    /**
     * 添加功能列表
     * @param functionInfos
     */
    public void addFunctionInfos(FunctionInfos functionInfos) {
        daoSession.getFunctionInfosDao().insertOrReplace(functionInfos);
    }

    /**
     * 获取功能列表
     * @param did
     * @return
     */
    public FunctionInfos getFunctionInfos(long did) {
        QueryBuilder qb = daoSession.getFunctionInfosDao().queryBuilder().where(FunctionInfosDao.Properties.DId.eq(did));
        return (FunctionInfos) qb.unique();
    }

    /**
     * 添加寻找手机开关
     * @param find
     */
    public void addFindPhone(FindPhoneOnOff find) {
        daoSession.getFindPhoneOnOffDao().insertOrReplace(find);
    }

    /**
     * 获取寻找手机开关
     * @param did
     * @return
     */
    public FindPhoneOnOff getFindPhone(long did) {
        QueryBuilder qb = daoSession.getFindPhoneOnOffDao().queryBuilder().where(FindPhoneOnOffDao.Properties.DId.eq(did));
        return (FindPhoneOnOff) qb.unique();

    }

    /**
     * 添加屏幕方向
     * @param displayMode
     */

    public void addScreenMode(DisplayMode displayMode) {
        daoSession.getDisplayModeDao().insertOrReplace(displayMode);
    }

    /**
     * 获取屏幕方向
     * @param did
     * @return
     */
    public DisplayMode getScreenMode(long did) {
        QueryBuilder qb = daoSession.getDisplayModeDao().queryBuilder().where(DisplayModeDao.Properties.DId.eq(did));
        return (DisplayMode) qb.unique();
    }

    /**
     * 添加心率监测
     * @param heartRateInterval
     */
    public void addHeartRateInterval(HeartRateInterval heartRateInterval) {
        daoSession.getHeartRateIntervalDao().insertOrReplace(heartRateInterval);
    }

    /**
     * 获取心率监测
     * @param did
     * @return
     */
    public HeartRateInterval getHeartRateInterval(long did) {
        QueryBuilder qb = daoSession.getHeartRateIntervalDao().queryBuilder().where(HeartRateIntervalDao.Properties.DId.eq(did));
        return (HeartRateInterval) qb.unique();
    }

    /**
     * 添加心率模式
     * @param heartRateMode
     */
    public void addHeartRateMode(HeartRateMode heartRateMode) {
        daoSession.getHeartRateModeDao().insertOrReplace(heartRateMode);
    }

    public boolean isHeartRateModeSaved(long did) {
        QueryBuilder qb = daoSession.getHeartRateModeDao().queryBuilder();
        // Same count check as the other isXSaved methods, on the heart-rate mode table.
        qb.where(HeartRateModeDao.Properties.DId.eq(did));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取心率模式
     * @param did
     * @return
     */
    public HeartRateMode getHeartRateMode(long did) {
        QueryBuilder qb = daoSession.getHeartRateModeDao().queryBuilder().where(HeartRateModeDao.Properties.DId.eq(did));
        return (HeartRateMode) qb.unique();
    }

    /**
     * 添加音乐开关
     * @param musicOnoff
     */
    public void addMusicOnoff(MusicOnoff musicOnoff) {
        daoSession.getMusicOnoffDao().insertOrReplace(musicOnoff);
    }

    /**
     * 获取音乐开关
     * @param did
     * @return
     */
    public MusicOnoff getMusicOnoff(long did) {
        QueryBuilder qb = daoSession.getMusicOnoffDao().queryBuilder().where(MusicOnoffDao.Properties.DId.eq(did));
        return (MusicOnoff) qb.unique();
    }

    /**
     * 添加免打扰模式
     * @param doNotDisturb
     */
    public void addDoNotDisturb(DoNotDisturb doNotDisturb) {
        daoSession.getDoNotDisturbDao().insertOrReplace(doNotDisturb);
    }

    /**
     * 查询免打扰模式
     * @param did
     * @return
     */
    public DoNotDisturb getDoNotDisturb(long did) {
        QueryBuilder qb = daoSession.getDoNotDisturbDao().queryBuilder().where(DoNotDisturbDao.Properties.DId.eq(did));
        return (DoNotDisturb) qb.unique();
    }

    /**
     * 添加左右手设置
     * @param handParam
     */
    public void addHandMode(HandParam handParam) {
        daoSession.getHandParamDao().insertOrReplace(handParam);
    }

    /**
     * 查询左右手设置
     * @param did
     * @return
     */
    public HandParam getHandMode(long did) {
        QueryBuilder qb = daoSession.getHandParamDao().queryBuilder().where(HandParamDao.Properties.DId.eq(did));
        return (HandParam) qb.unique();
    }

    /**
     * 添加消息推送
     * @param noticeOnOff
     */
    public void addNotice(NoticeOnOff noticeOnOff) {
        daoSession.getNoticeOnOffDao().insertOrReplace(noticeOnOff);
    }

    /**
     * 查询消息推送
     * @param did
     * @return
     */

    public NoticeOnOff getNotice(long did) {
        QueryBuilder qb = daoSession.getNoticeOnOffDao().queryBuilder().where(NoticeOnOffDao.Properties.DId.eq(did));
        return (NoticeOnOff) qb.unique();
    }

    /**
     * 添加抬手设置
     * @param UpHandGestrue
     */
    public void addUpHandGestrue(UpHandGestrue UpHandGestrue) {
        daoSession.getUpHandGestrueDao().insertOrReplace(UpHandGestrue);
    }

    /**
     * 获取抬手设置
     * @param did
     * @return
     */
    public UpHandGestrue getUpHandGestrue(long did) {
        QueryBuilder qb = daoSession.getUpHandGestrueDao().queryBuilder().where(UpHandGestrueDao.Properties.DId.eq(did));
        return (UpHandGestrue) qb.unique();
    }

    /**
     * 查找抬腕设置是否存在
     * @param did
     * @return
     */
    public boolean isUpHandSaved(long did) {
        QueryBuilder qb = daoSession.getUpHandGestrueDao().queryBuilder();
        // Callers can use this before getUpHandGestrue to tell a missing setting from a stored
        // one.
        qb.where(UpHandGestrueDao.Properties.DId.eq(did));
        qb.buildCount().count();
        if (qb.buildCount().count() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 增加活动信息
     * @param activityData
     */
    public void addActivityData(ActivityData activityData) {
        // A null argument is ignored, and nothing is deleted or inserted.
        if (activityData != null) {
            // Removes any row with the same device and date first. Calling this twice for one day
            // leaves only the second object, so getActivityData's unique() sees one row.
            deleteActivityData(activityData.getDId(), activityData.getDate());
            daoSession.getActivityDataDao().insert(activityData);
        }
    }

    /**
     * 获取对应时间的活动数据，按天获取
     * @param did
     * @param date
     * @return
     */
    public ActivityData getActivityData(long did, long date) {
        ActivityData activityData = null;
        try {
            QueryBuilder qb = daoSession.getActivityDataDao().queryBuilder();
            // Both conditions must hold: the exact Date value and the device id.
            qb.where(qb.and(ActivityDataDao.Properties.Date.eq(date), ActivityDataDao.Properties.DId.eq(did)));
            activityData = (ActivityData) qb.unique();
        } catch (Exception e) {
            e.printStackTrace();
            List<ActivityData> activityDataList = daoSession.getActivityDataDao().queryBuilder().list();
            if (activityDataList != null) {
                for (ActivityData data : activityDataList) {
                    // Returns the first row in list order that has the same date and did. The
                    // result is null when none matches.
                    if (data.getDate() == date && did == data.getDId()) {
                        activityData = data;
                        return activityData;
                    }

                }
            }

        }

        return activityData;

    }

    /**
     * 获取时间段内的活动信息列表
     * @param did
     * @param startDate
     * @param endDate
     * @return
     */
    public List<ActivityData> getActivityDataByDate(long did, long startDate, long endDate) {
        QueryBuilder qb = daoSession.getActivityDataDao().queryBuilder();
        qb.where(ActivityDataDao.Properties.DId.eq(did));
        // Both bounds are exclusive. With startDate 100 and endDate 200, rows dated 100 or 200 are
        // left out and only 101 to 199 are returned. The two where calls are combined with AND, so
        // the did filter still applies.
        qb.where(qb.and(ActivityDataDao.Properties.Date.gt(startDate), ActivityDataDao.Properties.Date.lt(endDate)));
        // Newest first, by descending Date.
        qb.orderDesc(ActivityDataDao.Properties.Date);
        return qb.list();
    }

    /**
     * 获取全部活动信息
     * @return
     */
    public List<ActivityData> getAllActivityData(long did) {
        QueryBuilder qb = daoSession.getActivityDataDao().queryBuilder();
        qb.where(ActivityDataDao.Properties.DId.eq(did));
        qb.orderDesc(ActivityDataDao.Properties.Date);
        // The list is empty when the device has no activity rows.
        return qb.list();
    }

    /**
     * 删除活动信息
     */
    public void deleteActivityData(long did, long calendar) {
        QueryBuilder qb = daoSession.getActivityDataDao().queryBuilder();
        // Matches the exact stored date value together with the device id, the same key that
        // addActivityData replaces.
        DeleteQuery bd = qb.where(qb.and(ActivityDataDao.Properties.Date.eq(calendar), ActivityDataDao.Properties.DId.eq(did))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除对应时间段内的活动数据
     * @param did
     * @param startDate
     * @param endDate
     */
    public void deleteActivityDataByDay(long did, long startDate, long endDate) {
        QueryBuilder qb = daoSession.getActivityDataDao().queryBuilder();
        qb.where(ActivityDataDao.Properties.DId.eq(did));
        // Uses the same exclusive bounds as getActivityDataByDate. Rows whose Date equals
        // startDate or endDate are not deleted.
        DeleteQuery bd = qb.where(qb.and(ActivityDataDao.Properties.Date.gt(startDate), ActivityDataDao.Properties.Date.lt(endDate))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    //------------------------------------------------Health data-----------------------------------------
    //-----------------------------------------------Sport data-------------------------------------------

    public void addHealthSport(HealthSport healthSport) {
        // Plain insert. Callers that resend a day's data need deleteHealthSport for that day
        // first, or the rows pile up.
        daoSession.getHealthSportDao().insert(healthSport);
    }

    public void deleteHealthSport(long dataId, Date date) {
        // Passes the deprecated Date fields as they are: getYear() is years since 1900 and
        // getMonth() is zero-based. The int overloads below must be given values in the same form
        // as these.
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthSportDao().queryBuilder();
        // Inclusive bounds from day start to day end, limited to one SportDataId. Every sport row
        // of that day for this id is removed.
        DeleteQuery bd = qb.where(qb.and(HealthSportDao.Properties.Date.ge(startDate), HealthSportDao.Properties.Date.le(endDate), HealthSportDao.Properties.SportDataId.eq(dataId))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void clearHealthSport() {
        // Empties the whole sport table for all data ids.
        daoSession.getHealthSportDao().deleteAll();
    }

    public HealthSport getHealthSport(long dataId, Date date) {
        // A null date returns a new empty HealthSport instead of null, so callers always get an
        // object.
        if (date == null) {
            return new HealthSport();
        }
        QueryBuilder qb = daoSession.getHealthSportDao().queryBuilder();
        // Matches the exact stored Date, not the whole day. A row saved with another time of day
        // on the same date is not found.
        qb.where(qb.and(HealthSportDao.Properties.Date.eq(date), HealthSportDao.Properties.SportDataId.eq(dataId)));
        HealthSport healthSport = (HealthSport) qb.unique();
        return healthSport;
    }

    public List<HealthSport> getAllHealthSport(long dataId) {
        QueryBuilder qb = daoSession.getHealthSportDao().queryBuilder();
        qb.where(HealthSportDao.Properties.SportDataId.eq(dataId));
        // Newest first across every day stored for this data id.
        qb.orderDesc(HealthSportDao.Properties.Date);
        return qb.list();
    }

    //-----------------------------------------------Sport Item data------------------------------------------

    public List<HealthSportItem> getAllHealthSportItem(long dataId) {
        QueryBuilder qb = daoSession.getHealthSportItemDao().queryBuilder();
        qb.where(HealthSportItemDao.Properties.SportDataId.eq(dataId));
        // Newest first, unlike the per-day getHealthSportItem overloads, which sort ascending.
        qb.orderDesc(HealthSportItemDao.Properties.Date);
        return qb.list();
    }

    public void addHealthSportItem(HealthSportItem sportItem) {
        daoSession.getHealthSportItemDao().insert(sportItem);
    }

    public void deleteHealthSportItem(long dataId, Date date) {
        // Day bounds come from the Date's own year, month and day fields, as in deleteHealthSport.
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthSportItemDao().queryBuilder();
        DeleteQuery bd = qb.where(qb.and(HealthSportItemDao.Properties.Date.ge(startDate), HealthSportItemDao.Properties.Date.le(endDate), HealthSportItemDao.Properties.SportDataId.eq(dataId))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void deleteHealthSportItem(long dataId, int year, int month, int date) {
        // The caller's year, month and day go to the base-class helpers unchanged, so they must
        // use the same form that the Date overload derives.
        Date startDate = getDayStartDate(year, month, date);
        Date endDate = getDayEndDate(year, month, date);
        QueryBuilder qb = daoSession.getHealthSportItemDao().queryBuilder();
        DeleteQuery bd = qb.where(qb.and(HealthSportItemDao.Properties.Date.ge(startDate), HealthSportItemDao.Properties.Date.le(endDate), HealthSportItemDao.Properties.SportDataId.eq(dataId))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void clearHealthSportItem() {
        daoSession.getHealthSportItemDao().deleteAll();
    }

    public List<HealthSportItem> getHealthSportItem(long dataId, Date date) {
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthSportItemDao().queryBuilder();
        // Returns every item of the day for this data id, bounds included.
        qb.where(qb.and(HealthSportItemDao.Properties.SportDataId.eq(dataId), HealthSportItemDao.Properties.Date.ge(startDate), HealthSportItemDao.Properties.Date.le(endDate)));
        // Ascending order, so the earliest item of the day comes first.
        qb.orderAsc(HealthSportItemDao.Properties.Date);
        return qb.list();
    }

    public List<HealthSportItem> getHealthSportItem(long dataId, int year, int month, int date) {
        Date startDate = getDayStartDate(year, month, date);
        Date endDate = getDayEndDate(year, month, date);
        QueryBuilder qb = daoSession.getHealthSportItemDao().queryBuilder();
        // Same query as the Date overload, built from the caller's year, month and day instead.
        qb.where(qb.and(HealthSportItemDao.Properties.SportDataId.eq(dataId), HealthSportItemDao.Properties.Date.ge(startDate), HealthSportItemDao.Properties.Date.le(endDate)));
        qb.orderAsc(HealthSportItemDao.Properties.Date);
        return qb.list();
    }

    //----------------------------------------------Sleep data-------------------------------------------

    public void addHealthSleep(healthSleep sleep) {
        daoSession.getHealthSleepDao().insert(sleep);
    }

    public void addHealthSleepItem(healthSleepItem item) {
        daoSession.getHealthSleepItemDao().insert(item);
    }

    public void deleteHealthSleep(long dataId, Date date) {
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthSleepDao().queryBuilder();
        // Inclusive day range with the SleepDataId filter, matching how deleteHealthSport works on
        // sport data.
        DeleteQuery bd = qb.where(qb.and(healthSleepDao.Properties.Date.ge(startDate), healthSleepDao.Properties.Date.le(endDate), healthSleepDao.Properties.SleepDataId.eq(dataId))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void clearHealthSleep() {
        // Removes sleep summaries for every data id.
        daoSession.getHealthSleepDao().deleteAll();
    }

    public void deleteHealthSleepItem(long dataId, Date date) {
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthSleepItemDao().queryBuilder();
        // Deletes only the items of this data id within the day.
        DeleteQuery bd = qb.where(qb.and(healthSleepItemDao.Properties.Date.ge(startDate), healthSleepItemDao.Properties.Date.le(endDate), healthSleepItemDao.Properties.SleepDataId.eq(dataId))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void clearHealthSleepItem() {
        daoSession.getHealthSleepItemDao().deleteAll();
    }

    public healthSleep getHealthSleep(long dataId, Date date) {
        QueryBuilder qb = daoSession.getHealthSleepDao().queryBuilder();
        // Exact Date match plus SleepDataId. It returns null when that timestamp has no row, and
        // unique() throws if two rows share it.
        qb.where(qb.and(healthSleepDao.Properties.SleepDataId.eq(dataId), healthSleepDao.Properties.Date.eq(date)));
        return (healthSleep) qb.unique();
    }

    public List<healthSleepItem> getHealthSleepItem(long dataId, Date date) {
        QueryBuilder qb = daoSession.getHealthSleepItemDao().queryBuilder();
        // Matches the exact Date value, not the whole day, so only items stored with this
        // timestamp are returned.
        qb.where(qb.and(healthSleepItemDao.Properties.SleepDataId.eq(dataId), healthSleepItemDao.Properties.Date.eq(date)));
        qb.orderDesc(healthSleepItemDao.Properties.Date);
        return qb.list();
    }

    public List<healthSleep> getAllHealthSleep(long dataId) {
        QueryBuilder qb = daoSession.getHealthSleepDao().queryBuilder();
        qb.where(healthSleepDao.Properties.SleepDataId.eq(dataId));
        // Newest first across all stored days for this data id.
        qb.orderDesc(healthSleepDao.Properties.Date);
        return qb.list();
    }

    public List<healthSleepItem> getAllHealthSleepItem(long dataId) {
        QueryBuilder qb = daoSession.getHealthSleepItemDao().queryBuilder();
        qb.where(healthSleepItemDao.Properties.SleepDataId.eq(dataId));
        qb.orderDesc(healthSleepItemDao.Properties.Date);
        return qb.list();
    }

    //--------------------------------------------Heart Rate data-----------------------------------------

    public void addHealthRate(HealthHeartRate healthHeartRate) {
        daoSession.getHealthHeartRateDao().insert(healthHeartRate);
    }

    public HealthHeartRate getHeartRate(long dataId, Date date) {
        // Unlike getHealthRate, this matches the whole day, so a record stored at any time of that
        // day is found.
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        HealthHeartRateDao healthHeartRateDao = daoSession.getHealthHeartRateDao();
        QueryBuilder<HealthHeartRate> queryBuilder = healthHeartRateDao.queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthHeartRateDao.Properties.Date.ge(startDate), HealthHeartRateDao.Properties.Date.le(endDate), HealthHeartRateDao.Properties.RateDataId.eq(dataId)));
        // unique() over a day range: null when the day has no record, and an exception when two
        // records fall in the same day for this id.
        return queryBuilder.unique();
    }

    public void deleteHealthHeart(long dataId, Date date) {
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthHeartRateDao().queryBuilder();
        // Inclusive day range restricted to one RateDataId.
        DeleteQuery bd = qb.where(qb.and(HealthHeartRateDao.Properties.Date.ge(startDate), HealthHeartRateDao.Properties.Date.le(endDate), HealthHeartRateDao.Properties.RateDataId.eq(dataId))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void clearHealthHeart() {
        daoSession.getHealthHeartRateDao().deleteAll();
    }

    public void deleteHealthRateItem(Date date) {
        Date startDate = getDayStartDate(date.getYear(), date.getMonth(), date.getDate());
        Date endDate = getDayEndDate(date.getYear(), date.getMonth(), date.getDate());
        QueryBuilder qb = daoSession.getHealthHeartRateItemDao().queryBuilder();
        // No data id filter here. Heart rate items of that day are removed for every data id.
        DeleteQuery bd = qb.where(qb.and(HealthHeartRateItemDao.Properties.Date.ge(startDate), HealthHeartRateItemDao.Properties.Date.le(endDate))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    public void clearHealthRateItem() {
        daoSession.getHealthHeartRateItemDao().deleteAll();
    }

    public HealthHeartRate getHealthRate(long did, Date date) {
        QueryBuilder qb = daoSession.getHealthHeartRateDao().queryBuilder();
        // Filters by DId and an exact Date, whereas getHeartRate uses RateDataId and a whole-day
        // range. The two methods can give different results for the same date.
        qb.where(qb.and(HealthHeartRateDao.Properties.Date.eq(date), HealthHeartRateDao.Properties.DId.eq(did)));
        HealthHeartRate healthHeartRate = (HealthHeartRate) qb.unique();
        return healthHeartRate;
    }

    public List<HealthHeartRate> getAllHealthHeartRate(long dataId) {
        QueryBuilder qb = daoSession.getHealthHeartRateDao().queryBuilder();
        qb.where(HealthHeartRateDao.Properties.RateDataId.eq(dataId));
        // Newest first across all stored days.
        qb.orderDesc(HealthHeartRateDao.Properties.Date);
        return qb.list();
    }

    public List<HealthHeartRateItem> getAllHealthHeartRateItem(long dataId) {
        QueryBuilder qb = daoSession.getHealthHeartRateItemDao().queryBuilder();
        qb.where(HealthHeartRateItemDao.Properties.RateDataId.eq(dataId));
        // Items are sorted newest first, unlike getHealthRateItem, which sorts ascending.
        qb.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    public void addHealthRateItem(HealthHeartRateItem rateItem) {
        daoSession.getHealthHeartRateItemDao().insert(rateItem);
    }

    public List<HealthHeartRateItem> getHealthRateItem(long dataId, Date date) {
        QueryBuilder qb = daoSession.getHealthHeartRateItemDao().queryBuilder();
        // Exact timestamp match with the data id, so only items stored at this Date are listed.
        qb.where(qb.and(HealthHeartRateItemDao.Properties.RateDataId.eq(dataId), HealthHeartRateItemDao.Properties.Date.eq(date)));
        qb.orderAsc(HealthHeartRateItemDao.Properties.Date);
        return qb.list();
    }

    //----------------------------------------Health Blood Pressed data-----------------------------------

    public void deleteHealthBloodPressedByDate(long dataId, Date date) {

    }


    public void deleteHealthBloodPressedByDate(long dataId, Date startDate, Date endDate) {

    }

    public void addHealthBloodPressed(HealthBloodPressed healthBloodPressed) {

    }

    public void deleteHealthBloodPressedItemByDate(Date date) {

    }

    public void deleteHealthBloodPressedItemByDate(Date startDate, Date endDate) {

    }

    public void addHealthBloodPressedItem(HealthBloodPressedItem pressedItem) {

    }

    public HealthBloodPressed getHealthBloodPressedByDate(Date date) {
        return null;
    }

    public List<HealthBloodPressed> getHealthBloodPressedByDate(Date startDate, Date endDate) {
        return null;
    }

    public List<HealthBloodPressed> getAllHealthBloodPressed() {
        return null;
    }

    public void deleteAllHealthBloodPressed() {

    }

    public void deleteAllHealthBloodPressedItem() {

    }

    public List<HealthBloodPressedItem> getAllHealthBloodPressedItem() {
        return null;
    }

    public HealthBloodPressedItem getHealthBloodPressedItemByDate(Date date) {
        return null;
    }

    public List<HealthBloodPressedItem> getHealthBloodPressedItemByDate(Date startDate, Date endDate) {
        return null;
    }


}
