/*
 * Stores and reads one user's health, device and sport records, mostly in a greenDAO SQLite
 * database and partly as JSON in the key-value store behind SPUtils. A single instance is reached
 * through getInstance, and init must run first: it opens the database, builds the DaoSession and
 * creates the four helpers for sport, sleep, heart rate and weight that many methods here simply
 * forward to. Almost every database query and write is filtered by the current user id taken from
 * BusImpl. Writes mostly follow a replace pattern: rows matching the user plus a record key are
 * deleted, then the new entity is inserted. Blood pressure rows carry an upload flag that saving
 * from the device sets to 0, getAllUnUploadBloodPressured selects and updateUnUploadBloodPressure
 * sets to 1.
 */
package com.garmevio.odmframework.dao;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.ADLatLngDomainDao;
import com.garmevio.odmframework.domain.BloodPressureDomain;
import com.garmevio.odmframework.domain.BloodPressureDomainDao;
import com.garmevio.odmframework.domain.BloodPressureDomainItem;
import com.garmevio.odmframework.domain.CalendarRecordDomain;
import com.garmevio.odmframework.domain.CalendarRecordDomainDao;
import com.garmevio.odmframework.domain.DaoMaster;
import com.garmevio.odmframework.domain.DaoSession;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.DeviceConfigDomainDao;
import com.garmevio.odmframework.domain.DeviceConfigDomainFactory;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.ExerciseSettingDomain;
import com.garmevio.odmframework.domain.ExerciseSettingDomainDao;
import com.garmevio.odmframework.domain.HealthHeartRateDomain;
import com.garmevio.odmframework.domain.HealthSleepDomain;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.domain.RunpaceRecordDomain;
import com.garmevio.odmframework.domain.RunpaceRecordDomainDao;
import com.garmevio.odmframework.domain.SportCountDomain;
import com.garmevio.odmframework.domain.SportCountDomainDao;
import com.garmevio.odmframework.domain.SportHeartRateDomain;
import com.garmevio.odmframework.domain.SportHeartRateDomainDao;
import com.garmevio.odmframework.domain.SportHistoryDetailDomain;
import com.garmevio.odmframework.domain.SportHistoryDetailDomainDao;
import com.garmevio.odmframework.domain.SportHistoryDomain;
import com.garmevio.odmframework.domain.SportHistoryDomainDao;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.domain.UserInfoDomainDao;
import com.garmevio.odmframework.domain.WeightDomain;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.StringUtil;
import com.solmeza.multi.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DongHaDao {

    /**
     * Built eagerly when the class loads, so getInstance never returns null; the database fields
     * inside it stay null until init runs.
     */
    protected static DongHaDao dongHaDao = new DongHaDao();
    /**
     * The helpers are created together in init from the same DaoSession and are null before it;
     * every forwarding method below dereferences them directly.
     */
    protected SportDaoHelper sportDaoHelper;
    protected SleepDaoHelper sleepDaoHelper;
    protected HeartRateDaoHelper heartRateDaoHelper;
    protected WeightDaoHelper weightDaoHelper;
    /**
     * One shared Gson instance serves both the device JSON kept in SPUtils and the blood pressure
     * item lists.
     */
    protected Gson gson = new Gson();
    /**
     * Null until init; getDaoSession throws while it is null, and the methods that read this field
     * directly also need init to have run.
     */
    protected DaoSession daoSession;

    /**
     * Protected, so subclasses can exist while outside callers go through getInstance.
     */
    protected DongHaDao() {

    }

    /**
     * Only the first call does any work; later calls, with any Context, keep the session already
     * built. The open helper gets the application context, so a passed-in Activity is not tied to
     * the long-lived database. All four helpers share this one session and so see the same cached
     * entities as the methods here.
     */
    public void init(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "dong_ha.db", null);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            sportDaoHelper = new SportDaoHelper(daoSession);
            sleepDaoHelper = new SleepDaoHelper(daoSession);
            heartRateDaoHelper = new HeartRateDaoHelper(daoSession);
            weightDaoHelper = new WeightDaoHelper(daoSession);
        }
    }

    public static DongHaDao getInstance() {
        return dongHaDao;
    }

    /**
     * Replaces the current user's sport type rows with the given list: a null list leaves stored
     * rows untouched, while an empty list deletes them all and inserts nothing. insertInTx writes
     * the new rows in one transaction; the delete before it runs as a separate statement.
     */
    public void insertOrUpdateSportType(List<SportCountDomain>datas) {
        SportCountDomainDao sportCountDomainDao = getInstance().getDaoSession().getSportCountDomainDao();
        if(datas!=null) {
            WhereCondition uId = SportCountDomainDao.Properties.UserId.eq(getUserId());
            sportCountDomainDao.queryBuilder().where(uId).buildDelete().
                    executeDeleteWithoutDetachingEntities();
            sportCountDomainDao.insertInTx(datas);
        }
    }
    /**
     * The query result is copied into a fresh ArrayList, so callers always get a modifiable list,
     * empty when the user has no rows.
     */
    public List<SportCountDomain>getSportTypeDatas(){
        List<SportCountDomain> sportCountDomains = new ArrayList<>();
        SportCountDomainDao sportCountDomainDao = getInstance().getDaoSession().getSportCountDomainDao();
        WhereCondition uid = SportCountDomainDao.Properties.UserId.eq(getUserId());
        sportCountDomains.addAll(sportCountDomainDao.queryBuilder().where(uid).list());
        return sportCountDomains;
    }

    /**
     * Returns every sport history row of the current user whose Date is set, in the order the
     * database yields them.
     */
    public List<SportHistoryDomain> getSportHistoryStatisticsWithMon() {
        List<SportHistoryDomain> adLatLngDomains = new ArrayList<>();
        SportHistoryDomainDao sportHistoryDomainDao = getInstance().getDaoSession().getSportHistoryDomainDao();
        WhereCondition uId = SportHistoryDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = SportHistoryDomainDao.Properties.Date.isNotNull();
        adLatLngDomains.addAll(sportHistoryDomainDao.queryBuilder()
                .where(sportHistoryDomainDao.queryBuilder().and(uId, did))
                .list());
        return adLatLngDomains;
    }

    /**
     * Replaces the current user's profile row by deleting all rows with that user id and inserting
     * the given entity. The weight from the profile is then handed to the weight helper, so
     * profile and weight are written together; updateUserInfoNoWeight is the variant without that
     * second write.
     */
    public void updateUserInfo(UserInfoDomain userInfoDomain) {
//        存数据库
        UserInfoDomainDao userInfoDomainDao = daoSession.getUserInfoDomainDao();
        userInfoDomainDao.queryBuilder().where(UserInfoDomainDao.Properties.UserId.eq(getUserId())).
                buildDelete().executeDeleteWithoutDetachingEntities();
        // A failing insert is printed and the method carries on, so the weight write below still
        // happens.
        try {
            userInfoDomainDao.insert(userInfoDomain);
        } catch (Exception e) {
            e.printStackTrace();
        }

        weightDaoHelper.saveWeight(userInfoDomain.getWeight());
        DebugLog.d(userInfoDomain.toString());
    }

    /**
     * Same delete-then-insert of the profile as updateUserInfo, without the weight write.
     */
    public void updateUserInfoNoWeight(UserInfoDomain userInfoDomain) {
//        存数据库
        UserInfoDomainDao userInfoDomainDao = daoSession.getUserInfoDomainDao();
        userInfoDomainDao.queryBuilder().where(UserInfoDomainDao.Properties.UserId.eq(getUserId())).
                buildDelete().executeDeleteWithoutDetachingEntities();
        try {
            userInfoDomainDao.insert(userInfoDomain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.d(userInfoDomain.toString());
    }

    /**
     * Never returns null: with no row for the current user, a new UserInfoDomain is returned.
     */
    public UserInfoDomain getUserInfoDomain() {
        UserInfoDomainDao userInfoDomainDao = daoSession.getUserInfoDomainDao();
        // The replace methods delete with executeDeleteWithoutDetachingEntities, which leaves
        // greenDAO's cached entities in place; detaching everything first makes the query below
        // build the entity from the current row instead of handing back a cached instance.
        userInfoDomainDao.detachAll();
        // unique() yields null when no row matches and throws if more than one does, which the
        // delete-by-user before each profile insert is there to avoid.
        UserInfoDomain userInfoDomain = userInfoDomainDao.queryBuilder().
                where(UserInfoDomainDao.Properties.UserId.eq(getUserId())
                ).unique();
        UserInfoDomain returnValue;
        if (userInfoDomain != null) {
            DebugLog.d("获取的用户信息:" + userInfoDomain.toString());
            returnValue = userInfoDomain.clone();
        } else {
            returnValue = new UserInfoDomain();

        }
        return returnValue;
    }

//    DeviceConfigDomain更新，并标记上传状态
    public void updateDeviceConfigDomain(DeviceConfigDomain deviceConfigDomain){
        // Forces the upload flag to 1 before storing, then replaces the user's config row; any
        // exception, including one from a session that was never initialised, is caught and
        // dropped without a trace.
        try {
            DeviceConfigDomainDao dao = daoSession.getDeviceConfigDomainDao();
            deviceConfigDomain.setUpload(1);
            WhereCondition whereCondition=DeviceConfigDomainDao.Properties.UserId.eq(getUserId());
            dao.queryBuilder().where(whereCondition).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.insert(deviceConfigDomain);
            DebugLog.i("updateDeviceConfigDomain"+deviceConfigDomain.getSportModeSelectBool());
        } catch (Exception e) {
        }
    }

    /**
     * Same user-keyed replacement as updateDeviceConfigDomain, but the upload flag is stored
     * exactly as the caller set it.
     */
    public void insertOrReplaceDeviceConfigDomain(DeviceConfigDomain deviceConfigDomain){
        try {
            DeviceConfigDomainDao dao = daoSession.getDeviceConfigDomainDao();
            WhereCondition whereCondition=DeviceConfigDomainDao.Properties.UserId.eq(getUserId());
            dao.queryBuilder().where(whereCondition).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.insert(deviceConfigDomain);
            DebugLog.i("insertOrReplaceDeviceConfigDomain"+deviceConfigDomain.getSportModeSelectBool());
        } catch (Exception e) {
        }
    }



    public void updateFunctionDomain(SupportFunctionInfo function) {

    }


    /**
     * Falls back to a new SupportFunctionInfo when LocalDataManager has none, so callers always
     * receive an object.
     */
    public SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        if (supportFunctionInfo ==null){
            supportFunctionInfo =new SupportFunctionInfo();
        }
        return supportFunctionInfo;
    }

    /**
     * Goes through getDaoSession, so it throws before init. Detaches cached entities for the same
     * reason as getUserInfoDomain; with no stored row the factory default config is used, and the
     * clone of whichever object was found is returned.
     */
    public DeviceConfigDomain getDeviceConfigDomain() {
        DeviceConfigDomainDao deviceConfigDomainDao = getInstance().getDaoSession().getDeviceConfigDomainDao();
        deviceConfigDomainDao.detachAll();
        DeviceConfigDomain functionDomain = deviceConfigDomainDao.queryBuilder().where(DeviceConfigDomainDao.Properties.UserId.eq(getUserId())).unique();
        if (functionDomain==null){
            functionDomain = DeviceConfigDomainFactory.getDefaultDeviceConfig();
        }
        return functionDomain.clone();
    }

    /**
     * The week, month and year lookups here pass the index or position unchanged to the sport
     * helper, which defines what each value selects.
     */
    public List<HealthSportDomain> getWeekSportByIndex(int index) {
        return sportDaoHelper.getWeekSportByIndex(index);
    }

    public List<HealthSportDomain> getYearSportByIndex(int position) {
        return sportDaoHelper.getYearSportByIndex(position);
    }

    public List<HealthSportDomain> getMonthSportByIndex(int position) {
        return sportDaoHelper.getMonthSportByIndex(position);
    }

    /**
     * Device details are kept as JSON in SPUtils under BING_DEVICE_KEY rather than in the
     * database. A missing value, JSON that yields nothing, or any exception during parsing all end
     * in a new DeviceDomain, so the result is never null.
     */
    public DeviceDomain getDeviceDomain() {
        DeviceDomain deviceDomain = null;
        try {
            deviceDomain = gson.fromJson((String) SPUtils.
                    get("BING_DEVICE_KEY", ""), DeviceDomain.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceDomain == null) {
            deviceDomain = new DeviceDomain();
        }
        return deviceDomain;
    }

    /**
     * Read-modify-write: loads the stored device, overwrites only the MAC address and name, and
     * writes it back, so fields such as the firmware version survive. A null device leaves the
     * stored value alone.
     */
    public void saveDevice(BLEDevice bleDevice) {
        if (bleDevice != null) {
            DeviceDomain deviceDomain = getDeviceDomain();
            deviceDomain.setMacAddress(bleDevice.mDeviceAddress);
            deviceDomain.setName(bleDevice.mDeviceName);
            SPUtils.put("BING_DEVICE_KEY", gson.toJson(deviceDomain));
        }
    }

    /**
     * Synchronized on the single instance, so concurrent calls to this overload update the stored
     * JSON one after another.
     */
    public synchronized void saveDevice(BasicInfo basicInfos) {
        // When no last connected device is known, the stored name and MAC address are kept and
        // only the fields taken from basicInfos and the user id change.
        BLEDevice bleDevice = LocalDataManager.getLastConnectedDeviceInfo();
        DeviceDomain deviceDomain = getDeviceDomain();
        if (deviceDomain == null) {
            deviceDomain = new DeviceDomain();
            deviceDomain.setShowName("");
        }
        deviceDomain.setUserId(getUserId());
        // Concatenating with an empty string stores the device id in its text form.
        deviceDomain.setDeviceId("" + basicInfos.deivceId);
        if (bleDevice != null) {
            deviceDomain.setName(bleDevice.mDeviceName);
            deviceDomain.setMacAddress(bleDevice.mDeviceAddress);
        }
        deviceDomain.setBattStatus(basicInfos.energe);
        deviceDomain.setDeviceType(1);
        deviceDomain.setFirmwareVersion(basicInfos.firmwareVersion);
        SPUtils.put("BING_DEVICE_KEY", gson.toJson(deviceDomain));
    }






    //******************************** sport相关  ***********************************************//
    public HealthSportDomain getStepByDate(long date) {
        // Date values go to the sport helper unchanged; it decides how a date selects a day's
        // record.
        return sportDaoHelper.getStepByDate(date);
    }


    /**
     * Same helper call as getWeekSportByIndex, so both names return the same data.
     */
    public List<HealthSportDomain> getWeekDataByIndex(int index) {
        return sportDaoHelper.getWeekSportByIndex(index);
    }

    public List<HealthSportItem> getStepItemByDate(long date) {
        return sportDaoHelper.getStepItemByDate(date);
    }


    //******************************** sleep相关  ***********************************************//
    public HealthSleepDomain getSleepByDate(long date) {
        // The sleep, heart rate and weight lookups from here down forward their arguments
        // unchanged to the matching helper created in init.
        return sleepDaoHelper.getSleepByDate(date);
    }

    public List<HealthSleepDomain> getMonthSleepByIndex(int index) {
        return sleepDaoHelper.getMonthSleepByIndex(index);
    }

    public List<HealthSleepDomain> getWeekSleepByIndex(int index) {
        return sleepDaoHelper.getWeekSleepByIndex(index);
    }

    public List<HealthSleepDomain> getYearSleepByIndex(int index) {
        return sleepDaoHelper.getYearSleepByIndex(index);
    }

    public List<HealthSleepItem> getSleepItemByDate(long date) {
        return sleepDaoHelper.getSleepItemByDate(date);
    }

    public List<HealthHeartRateDomain> getWeekHeartRateByIndex(int index) {
        return heartRateDaoHelper.getWeekHeartRateByIndex(index);
    }

    public List<HealthHeartRateDomain> getMonthHeartRateByIndex(int index) {
        return heartRateDaoHelper.getMonthHeartRateByIndex(index);
    }

    public List<HealthHeartRateDomain> getYearHeartRateByIndex(int index) {
        return heartRateDaoHelper.getYearHeartRateByIndex(index);
    }

    public HealthHeartRateDomain getHeartRateByDate(long date) {
        return heartRateDaoHelper.getHeartRateByDate(date);
    }

    public List<HealthHeartRateItem> getHeartRateItemsByDate(long date) {
        return heartRateDaoHelper.getHeartRateItemsByDate(date);
    }

    public WeightDomain getWeightByDate(long date) {
        return weightDaoHelper.getWeightByDate(date);
    }

    public List<WeightDomain> getAllWeight() {
        return weightDaoHelper.getAllWeight();
    }

    /**
     * insertWeight and saveWeightDomain reach different weight helper methods,
     * insertWeightAndUpdateUserInfo and insertWeightDongHa respectively.
     */
    public void insertWeight(WeightDomain weightDomain) {
        weightDaoHelper.insertWeightAndUpdateUserInfo(weightDomain);
    }

    /**
     * Flattens the current user's per-day blood pressure rows into one list of readings. Rows are
     * sorted by Date ascending and each row's items JSON is parsed and appended in turn, so
     * readings come out day by day, and within a day in the order they were serialised.
     */
    public List<BloodPressureDomainItem> getAllBloodPressure() {
        List<BloodPressureDomainItem> itemList = new ArrayList<>();
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        BloodPressureDomainDao dao = daoSession.getBloodPressureDomainDao();
        QueryBuilder<BloodPressureDomain> qb = dao.queryBuilder();
        WhereCondition uid = BloodPressureDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        qb.where(uid);
        qb.orderAsc(BloodPressureDomainDao.Properties.Date);
        List<BloodPressureDomain> rspBloodPressureList = qb.list();
        for (BloodPressureDomain weightDomain : rspBloodPressureList) {
            // The anonymous TypeToken subclass carries the full type List<BloodPressureDomainItem>
            // to Gson despite erasure, so the parsed elements are real BloodPressureDomainItem
            // objects.
            List<BloodPressureDomainItem> items = new Gson().fromJson(weightDomain.getItems(), new TypeToken<List<BloodPressureDomainItem>>() {
            }.getType());
            itemList.addAll(items);
        }
        return itemList;
    }

    /**
     * Returns the single row for this user and day, or null when there is none; the delete before
     * each blood pressure save keeps it to one row per user and date, since unique() throws on
     * more.
     */
    public BloodPressureDomain getBloodPressureByDate(long date) {
        DaoSession daoSession = DongHaDao.getInstance().getDaoSession();
        BloodPressureDomainDao dao = daoSession.getBloodPressureDomainDao();
        QueryBuilder<BloodPressureDomain> qb = dao.queryBuilder();
        WhereCondition uid = BloodPressureDomainDao.Properties.UserId.eq(BusImpl.getInstance().getUserId());
        WhereCondition did = BloodPressureDomainDao.Properties.Date.eq(date);
        return qb.where(uid, did).unique();
    }

    //    ****************************************share***********************************************//
    private String getUserId() {
        // Database queries in this class filter on this id, so changing the user in BusImpl
        // changes which rows those methods see.
        return BusImpl.getInstance().getUserId();
    }

    public void saveSport(HealthSport healthSport, List<HealthSportItem> healthSportAndItems) {
        sportDaoHelper.saveSport(healthSport, healthSportAndItems);
    }

    public void saveHealthSportDomain(HealthSportDomain healthSportDomain) {
        sportDaoHelper.saveHealthSportDomain(healthSportDomain);
    }

    public void saveSleep(HealthSleep healthSport, List<HealthSleepItem> healthSportAndItems) {
        sleepDaoHelper.saveSleep(healthSport, healthSportAndItems);
    }

    public void saveHealthSleepDomain(HealthSleepDomain healthSleepDomain) {
        sleepDaoHelper.saveHealthSleepDomain(healthSleepDomain);
    }

    /**
     * Builds a weight record holding only the current user id and the weight, then stores it
     * through insertWeight.
     */
    public void saveWeight(float weight) {
        WeightDomain weightDomain = new WeightDomain();
        weightDomain.setUserId(BusImpl.getInstance().getUserId());
        weightDomain.setWeight(weight);
        insertWeight(weightDomain);
    }
    public void saveWeightDomain(WeightDomain weightDomain) {
        weightDaoHelper.insertWeightDongHa(weightDomain);
    }

    public void saveHeartRate(HealthHeartRate healthSport, List<HealthHeartRateItem> healthSportAndItems) {
        heartRateDaoHelper.saveHeartRate(healthSport, healthSportAndItems);
    }

    public void saveHealthHeartRateDomain(HealthHeartRateDomain healthSleepDomain) {
        heartRateDaoHelper.saveHealthHeartRateDomain(healthSleepDomain);
    }

    /*
    * 下面是血压
    * */
    public void saveBloodPressed(HealthBloodPressed healthBloodPressed, List<HealthBloodPressedItem> itemList) {
        // Turns one day of device readings into a single row for the current user. DateUtil packs
        // year, month and day into the long key, and upload 0 marks the row for
        // getAllUnUploadBloodPressured. Averages use integer division: readings 121/80 and 124/83
        // sum to 245 and 163 over 2 readings, giving 122 and 81. A null list stores averages of 0
        // and an empty item list.
        long date = DateUtil.formatDateToLong(healthBloodPressed.getYear(), healthBloodPressed.getMonth(), healthBloodPressed.getDay());
        BloodPressureDomain domain = new BloodPressureDomain();
        domain.setDate(date);
        domain.setUpload(0);
        domain.setUserId(BusImpl.getInstance().getUserId());
        int avg_sys_blood = 0;
        int avg_dias_blood = 0;
        List<BloodPressureDomainItem> items = new ArrayList<>();
        if (itemList != null) {
            int size = itemList.size();
            int sys_blood = 0;
            int dias_blood = 0;
            for (HealthBloodPressedItem item : itemList) {
                BloodPressureDomainItem temp = new BloodPressureDomainItem();
                temp.date = date;
                temp.offset = item.getOffset();
                temp.diastolic_pressure = item.getDias_blood();
                temp.systolic_pressure = item.getSys_blood();
                dias_blood += item.getDias_blood();
                sys_blood += item.getSys_blood();
                items.add(temp);
            }
            // The size check covers an empty list, where integer division by zero would otherwise
            // throw.
            avg_sys_blood = size == 0 ? 0 : sys_blood / size;
            avg_dias_blood = size == 0 ? 0 : dias_blood / size;
        }
        domain.setSystolicPressure(avg_sys_blood);
        domain.setDiastolicPressure(avg_dias_blood);
        // All readings of the day are stored as one JSON string in the row; getAllBloodPressure
        // parses it back with the same item type.
        domain.setItems(gson.toJson(items));

        BloodPressureDomainDao dao = DongHaDao.getInstance().getDaoSession().getBloodPressureDomainDao();
        WhereCondition did = BloodPressureDomainDao.Properties.Date.eq(date);
        WhereCondition userId = BloodPressureDomainDao.Properties.UserId.eq(getUserId());
        // Removes any earlier row for this day and user before saving, so syncing a day again
        // replaces it rather than adding a second row that unique() in getBloodPressureByDate
        // would reject.
        DeleteQuery<BloodPressureDomain> bd = dao.queryBuilder().where(dao.queryBuilder().and(did, userId)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        // save is greenDAO's insert-or-update chosen by the entity's primary key.
        dao.save(domain);
    }

    /**
     * Deletes by the entity's date under the current user id, then saves the entity with whatever
     * user id it carries; updateUnUploadBloodPressure uses this to rewrite rows after flagging
     * them.
     */
    public void saveBloodPressed(BloodPressureDomain healthBloodPressed) {
        BloodPressureDomainDao dao = DongHaDao.getInstance().getDaoSession().getBloodPressureDomainDao();
        WhereCondition did = BloodPressureDomainDao.Properties.Date.eq(healthBloodPressed.getDate());
        WhereCondition userId = BloodPressureDomainDao.Properties.UserId.eq(getUserId());
        DeleteQuery<BloodPressureDomain> bd = dao.queryBuilder().where(dao.queryBuilder().and(did, userId)).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
        dao.save(healthBloodPressed);
    }


    /**
     * Upload tracking for sport, sleep and heart rate is left to the helpers; for weight and blood
     * pressure it is done here by setting the flag to 1 and saving each entity again.
     */
    public List<HealthSportDomain> getAllUnUploadSport() {
        return sportDaoHelper.getAllUnUploadSport();
    }

    public void updateUnUploadSport(List<HealthSportDomain> healthSportDomainList) {
        sportDaoHelper.updateUnUploadSport(healthSportDomainList);
    }

    /**
     * Each weight is flagged 1 and saved again through the helper's insertWeightDongHa; a null
     * list throws when the loop starts.
     */
    public void updateUnUploadWeight(List<WeightDomain> healthSportDomainList) {
    for (WeightDomain healthSportDomain : healthSportDomainList) {
            healthSportDomain.setUpload(1);
            saveWeightDomain(healthSportDomain);
        }
    }

    /**
     * Flags each row as uploaded and rewrites it through the replace-by-date save, so it no longer
     * appears in getAllUnUploadBloodPressured.
     */
    public void updateUnUploadBloodPressure(List<BloodPressureDomain> healthSportDomainList) {
        for (BloodPressureDomain healthSportDomain : healthSportDomainList) {
            healthSportDomain.setUpload(1);
            saveBloodPressed(healthSportDomain);
        }
    }

    public void updateUnUploadSleep(List<HealthSleepDomain> healthSportDomainList) {
        sleepDaoHelper.updateUnUploadSleep(healthSportDomainList);
    }

    public List<HealthSleepDomain> getAllUnUploadSleep() {
        return sleepDaoHelper.getAllUnUploadSleep();
    }

    public List<HealthHeartRateDomain> getAllUnUploadHeartRate() {
        return heartRateDaoHelper.getAllUnUploadHeartRate();
    }

    public void updateUnUploadHeartRate(List<HealthHeartRateDomain> healthSportDomainList) {
        heartRateDaoHelper.updateUnUploadHeartRate(healthSportDomainList);
    }

    public List<WeightDomain> getAllUnUploadWeight() {
        return weightDaoHelper.getAllUnUploadWeight();
    }

    /**
     * Pending rows are those with upload 0 for the current user, which is how
     * saveBloodPressed(HealthBloodPressed, ...) stores new days.
     */
    public List<BloodPressureDomain> getAllUnUploadBloodPressured() {
        List<BloodPressureDomain> healthSportDomainList = new ArrayList<>();
        BloodPressureDomainDao dao = DongHaDao.getInstance().getDaoSession().getBloodPressureDomainDao();
        WhereCondition did = BloodPressureDomainDao.Properties.Upload.eq(0);
        WhereCondition userId = BloodPressureDomainDao.Properties.UserId.eq(getUserId());
        healthSportDomainList.addAll(dao.queryBuilder().where(dao.queryBuilder().and(did, userId)).list());
        return healthSportDomainList;
    }




    /**
     * Same user-keyed replacement as insertOrReplaceDeviceConfigDomain, but exceptions reach the
     * caller, and getDaoSession throws before init.
     */
    public void insertOrReplaceDeviceConfig(DeviceConfigDomain deviceConfigDomain) {
        DeviceConfigDomainDao dao = DongHaDao.getInstance().getDaoSession().getDeviceConfigDomainDao();
        WhereCondition whereCondition = DeviceConfigDomainDao.Properties.UserId.eq(getUserId());
        dao.queryBuilder().where(whereCondition).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(deviceConfigDomain);
    }

    /**
     * Most methods reach the database through here, so a call before init fails at this point with
     * a clear exception rather than deeper inside greenDAO.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            throw new NullPointerException("init方法必须调用");
        }
        return daoSession;
    }

    /**
     * Keyed by user and LatlngId: a point already stored with the same id for this user is
     * replaced.
     */
    public void insertOrReplaceLatlng(ADLatLngDomain adLatLngDomain) {
        ADLatLngDomainDao adLatLngDomainDao = DongHaDao.getInstance().getDaoSession().getADLatLngDomainDao();
        WhereCondition uId = ADLatLngDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = ADLatLngDomainDao.Properties.LatlngId.eq(adLatLngDomain.getLatlngId());
        adLatLngDomainDao.queryBuilder().where(adLatLngDomainDao.queryBuilder().and(uId, did)).buildDelete().
                executeDeleteWithoutDetachingEntities();
        adLatLngDomainDao.insert(adLatLngDomain);
    }

    /**
     * Keeps one statistics row per user and Date; passing two conditions to where joins them with
     * AND, the same as the and(...) form used elsewhere.
     */
    public void updateSportHistoryStatistics(SportHistoryDomain adLatLngDomain) {
        SportHistoryDomainDao sportHistoryDomainDao = DongHaDao.getInstance().getDaoSession().getSportHistoryDomainDao();
        WhereCondition uId1 = SportHistoryDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did1 = SportHistoryDomainDao.Properties.Date.eq(adLatLngDomain.getDate());
        sportHistoryDomainDao.
                queryBuilder().where(uId1, did1).buildDelete().
                executeDeleteWithoutDetachingEntities();
        sportHistoryDomainDao.insert(adLatLngDomain);

    }

    /**
     * Loads the points stored under the given DateId for the current user, in the database's
     * order.
     */
    public List<ADLatLngDomain> getLatlng(long dataId) {
        List<ADLatLngDomain> adLatLngDomains = new ArrayList<>();
        ADLatLngDomainDao adLatLngDomainDao = DongHaDao.getInstance().getDaoSession().getADLatLngDomainDao();
        WhereCondition did = ADLatLngDomainDao.Properties.DateId.eq(dataId);
        WhereCondition uId = ADLatLngDomainDao.Properties.UserId.eq(getUserId());
        adLatLngDomains.addAll(adLatLngDomainDao.queryBuilder().where(adLatLngDomainDao.queryBuilder().and(uId, did)).list());
        return adLatLngDomains;
    }

    /**
     * When StringUtil.isLegal accepts s it must equal Date exactly; otherwise every history row of
     * the current user is returned.
     */
    public List<SportHistoryDomain> getSportHistoryStatistics(@Nullable String s) {
        List<SportHistoryDomain> adLatLngDomains = new ArrayList<>();
        SportHistoryDomainDao sportHistoryDomainDao = DongHaDao.getInstance().getDaoSession().getSportHistoryDomainDao();
        WhereCondition uId = SportHistoryDomainDao.Properties.UserId.eq(getUserId());
        if (StringUtil.isLegal(s)) {
            WhereCondition did = SportHistoryDomainDao.Properties.Date.eq(s);
            adLatLngDomains.addAll(sportHistoryDomainDao.queryBuilder().
                    where(sportHistoryDomainDao.queryBuilder().and(uId, did)).list());
        } else {
            adLatLngDomains.addAll(sportHistoryDomainDao.queryBuilder().where(uId).list());
        }

        return adLatLngDomains;
    }

    /**
     * Replaces the detail row with the same DataId for this user.
     */
    public void insertSportItem(SportHistoryDetailDomain sportHistoryDetailDomain) {
        SportHistoryDetailDomainDao sportHistoryDetailDomainDao = DongHaDao.getInstance().getDaoSession().getSportHistoryDetailDomainDao();
        WhereCondition uId = SportHistoryDetailDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = SportHistoryDetailDomainDao.Properties.DataId.eq(sportHistoryDetailDomain.getDataId());
        sportHistoryDetailDomainDao.queryBuilder().where(sportHistoryDetailDomainDao.
                queryBuilder().and(uId, did)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        sportHistoryDetailDomainDao.insert(sportHistoryDetailDomain);
    }

    public List<SportHistoryDetailDomain> getSportDetail(long dataId) {
        List<SportHistoryDetailDomain> sportDetailDomains = new ArrayList<>();
        SportHistoryDetailDomainDao sportHistoryDetailDomainDao = DongHaDao.getInstance().getDaoSession().getSportHistoryDetailDomainDao();
        WhereCondition uId = SportHistoryDetailDomainDao.Properties.UserId.eq(getUserId());
        // -1 acts as a wildcard returning all of the user's detail rows; any other value must
        // equal DataId.
        if (dataId == -1) {
            sportDetailDomains.
                    addAll(sportHistoryDetailDomainDao.queryBuilder()
                            .where(
                                    uId
                            ).list());
        } else {
            WhereCondition did = SportHistoryDetailDomainDao.Properties.DataId.eq(dataId);
            sportDetailDomains.
                    addAll(sportHistoryDetailDomainDao.queryBuilder()
                            .where(
                                    sportHistoryDetailDomainDao.queryBuilder().and(uId, did)
                            ).list());
        }
        return sportDetailDomains;
    }

    /**
     * Unlike the long overload, a legal string is matched against Date rather than DataId, and as
     * a substring rather than exactly.
     */
    public List<SportHistoryDetailDomain> getSportDetail(String data) {
        List<SportHistoryDetailDomain> sportDetailDomains = new ArrayList<>();
        SportHistoryDetailDomainDao sportHistoryDetailDomainDao = DongHaDao.getInstance().getDaoSession().getSportHistoryDetailDomainDao();
        WhereCondition uId = SportHistoryDetailDomainDao.Properties.UserId.eq(getUserId());
        if (!StringUtil.isLegal(data)) {
            sportDetailDomains
                    .addAll(sportHistoryDetailDomainDao.queryBuilder()
                            .where(
                                    uId
                            ).list());
        } else {
            // Percent signs on both sides make LIKE match anywhere in Date: "07" matches every
            // Date containing "07". Any % or _ inside data acts as a wildcard as well.
            WhereCondition did = SportHistoryDetailDomainDao.Properties.Date.like("%" + data + "%");
            sportDetailDomains
                    .addAll(sportHistoryDetailDomainDao.queryBuilder()
                            .where(
                                    sportHistoryDetailDomainDao.queryBuilder().and(uId, did)
                            ).list());
        }
        return sportDetailDomains;
    }

    /**
     * Returns the current user's calendar records for the Sunday-to-Saturday week that contains
     * the currentDate timestamp.
     */
    public List<CalendarRecordDomain> getCurrentWeekData(long currentDate) {
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentDate));
        // With Sunday as first day, setting DAY_OF_WEEK stays within the same week: a Wednesday
        // moves back three days for Sunday and forward three for Saturday. Only the day changes;
        // the time of day is kept, and the yyyyMMdd format drops it.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String d0 = s.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        String d1 = s.format(calendar.getTime());
        com.vallelia.library.utils.DebugLog.i(d0 + "  " + d1);
        List<CalendarRecordDomain> calendarRecordDomains = new ArrayList<>();
        CalendarRecordDomainDao calendarRecordDomainDao = DongHaDao.getInstance().getDaoSession().getCalendarRecordDomainDao();
        WhereCondition id = CalendarRecordDomainDao.Properties.UserId.eq(getUserId());
        // between includes both ends, and the bounds are yyyyMMdd strings, which compare in date
        // order because year, month and day are fixed-width and ordered from most to least
        // significant.
        WhereCondition dd = CalendarRecordDomainDao.Properties.Date.between(d0, d1);
        calendarRecordDomains.addAll(calendarRecordDomainDao.queryBuilder().where(calendarRecordDomainDao.queryBuilder().and(id, dd)).list());
        return calendarRecordDomains;
    }

    public List<CalendarRecordDomain> getAllCalendarData() {
        List<CalendarRecordDomain> calendarRecordDomains = new ArrayList<>();
        CalendarRecordDomainDao calendarRecordDomainDao = DongHaDao.getInstance().getDaoSession().getCalendarRecordDomainDao();
        WhereCondition id = CalendarRecordDomainDao.Properties.UserId.eq(getUserId());
        calendarRecordDomains.addAll(calendarRecordDomainDao.queryBuilder().where(id).list());
        return calendarRecordDomains;
    }

    /**
     * The replacement key is user, SportType and CalId together, so records differing in any one
     * of them are kept side by side.
     */
    public void insertCalendar(CalendarRecordDomain calendarRecordDomain) {
        CalendarRecordDomainDao calendarRecordDomainDao = DongHaDao.getInstance().getDaoSession().getCalendarRecordDomainDao();
        WhereCondition id = CalendarRecordDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition st = CalendarRecordDomainDao.Properties.SportType.eq(calendarRecordDomain.getSportType());
        WhereCondition ci = CalendarRecordDomainDao.Properties.CalId.eq(calendarRecordDomain.getCalId());
        calendarRecordDomainDao.queryBuilder().
                where(calendarRecordDomainDao.queryBuilder().and(id, st, ci)).
                buildDelete().
                executeDeleteWithoutDetachingEntities();
        calendarRecordDomainDao.insert(calendarRecordDomain);
    }

    /**
     * Deletes every record of this user and sport type on the given Date; the parameter named
     * dataId carries that Date value.
     */
    public void delectCalendar(String dataId, String sportType) {
        CalendarRecordDomainDao calendarRecordDomainDao = DongHaDao.getInstance().getDaoSession().getCalendarRecordDomainDao();
        WhereCondition id = CalendarRecordDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = CalendarRecordDomainDao.Properties.Date.eq(dataId);
        WhereCondition st = CalendarRecordDomainDao.Properties.SportType.eq(sportType);
        calendarRecordDomainDao.queryBuilder().where(calendarRecordDomainDao.queryBuilder().and(id, did, st)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * All of the current user's records for one Date, of any sport type.
     */
    public List<CalendarRecordDomain> getCalendarSports(String dataId) {
        List<CalendarRecordDomain> calendarRecordDomains = new ArrayList<>();
        CalendarRecordDomainDao calendarRecordDomainDao = DongHaDao.getInstance().getDaoSession().getCalendarRecordDomainDao();
        WhereCondition did = CalendarRecordDomainDao.Properties.Date.eq(dataId);
        WhereCondition id = CalendarRecordDomainDao.Properties.UserId.eq(getUserId());
        calendarRecordDomains.addAll(calendarRecordDomainDao.queryBuilder().where(calendarRecordDomainDao.queryBuilder().and(id, did)).list());
        return calendarRecordDomains;
    }

    /**
     * Replaces the pace record with the same RpId for this user; getRunpaces reads records back by
     * DateId instead.
     */
    public void insertOrReplaceRunPace(RunpaceRecordDomain runpaceRecordDomain) {
        RunpaceRecordDomainDao runpaceRecordDomainDaoDao = DongHaDao.getInstance().getDaoSession().getRunpaceRecordDomainDao();
        WhereCondition uId = RunpaceRecordDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition did = RunpaceRecordDomainDao.Properties.RpId.eq(runpaceRecordDomain.getRpId());
        runpaceRecordDomainDaoDao.queryBuilder().where(runpaceRecordDomainDaoDao.queryBuilder().and(uId, did)).
                buildDelete().executeDeleteWithoutDetachingEntities();
        runpaceRecordDomainDaoDao.insert(runpaceRecordDomain);
    }

    public List<RunpaceRecordDomain> getRunpaces(String dataId) {
        List<RunpaceRecordDomain> sportDetailDomains = new ArrayList<>();
        RunpaceRecordDomainDao runpaceRecordDomainDao = DongHaDao.getInstance().getDaoSession().getRunpaceRecordDomainDao();
        WhereCondition did = RunpaceRecordDomainDao.Properties.DateId.eq(dataId);
        WhereCondition id = RunpaceRecordDomainDao.Properties.UserId.eq(getUserId());
        sportDetailDomains.addAll(runpaceRecordDomainDao.queryBuilder().where(runpaceRecordDomainDao.queryBuilder().and(id, did)).list());
        return sportDetailDomains;
    }

    /**
     * Replaces the heart rate record with the same Heart_id for this user; getSportHeartRate reads
     * records back by DateId.
     */
    public void insertSportHeart(SportHeartRateDomain sportHeartRateDomain) {
        SportHeartRateDomainDao sportHeartRateDomainDao = DongHaDao.getInstance().getDaoSession().getSportHeartRateDomainDao();
        WhereCondition id = SportHeartRateDomainDao.Properties.UserId.eq(getUserId());
        WhereCondition hid = SportHeartRateDomainDao.Properties.Heart_id.eq(sportHeartRateDomain.getHeart_id());
        sportHeartRateDomainDao.queryBuilder().where(sportHeartRateDomainDao.queryBuilder().and(id, hid)).buildDelete().executeDeleteWithoutDetachingEntities();
        sportHeartRateDomainDao.insert(sportHeartRateDomain);
    }
    /**
     * Deletes all of the current user's exercise settings before inserting, so getExerSetting
     * returns the latest setting when the entity carries that user id.
     */
    public void insertOrUpdateExerSetting(ExerciseSettingDomain exerciseSettingDomain){
        ExerciseSettingDomainDao exerciseSettingDomainDao = DongHaDao.getInstance().getDaoSession().getExerciseSettingDomainDao();
        WhereCondition id = ExerciseSettingDomainDao.Properties.UserId.eq(getUserId());
        exerciseSettingDomainDao.queryBuilder().where(id).buildDelete().executeDeleteWithoutDetachingEntities();
        exerciseSettingDomainDao.insert(exerciseSettingDomain);
    }
    public List<ExerciseSettingDomain> getExerSetting(){
        List<ExerciseSettingDomain> exerSettingDomains = new ArrayList<>();
        ExerciseSettingDomainDao exerciseSettingDomainDao = DongHaDao.getInstance().getDaoSession().getExerciseSettingDomainDao();
        WhereCondition id = ExerciseSettingDomainDao.Properties.UserId.eq(getUserId());
        exerSettingDomains.addAll(exerciseSettingDomainDao.queryBuilder().where(id).list());
        return exerSettingDomains;
    }
    /**
     * Returns the user's sport heart rate records whose DateId equals dateId, in no set order.
     */
    public List<SportHeartRateDomain>getSportHeartRate(String dateId){
        List<SportHeartRateDomain> sportHeartDomains = new ArrayList<>();
        SportHeartRateDomainDao sportHeartRateDomainDao = DongHaDao.getInstance().getDaoSession().getSportHeartRateDomainDao();
        WhereCondition did = SportHeartRateDomainDao.Properties.DateId.eq(dateId);
        WhereCondition id = SportHeartRateDomainDao.Properties.UserId.eq(getUserId());
        sportHeartDomains  .addAll(sportHeartRateDomainDao.queryBuilder().where(sportHeartRateDomainDao.queryBuilder().and(id, did)).list());
        return sportHeartDomains ;
    }
}
