package com.vallelia.ble.data.manage;

import android.database.sqlite.SQLiteDatabase;

import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.data.manage.database.DaoMaster;
import com.vallelia.ble.data.manage.database.DaoSession;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.presenter.HealthActivityPresenter;
import com.vallelia.ble.data.manage.presenter.HealthBloodPressedItemPresenter;
import com.vallelia.ble.data.manage.presenter.HealthBloodPressedPresenter;
import com.vallelia.ble.data.manage.presenter.HealthHeartRateItemPresenter;
import com.vallelia.ble.data.manage.presenter.HealthHeartRatePresenter;
import com.vallelia.ble.data.manage.presenter.HealthSleepItemPresenter;
import com.vallelia.ble.data.manage.presenter.HealthSleepPresenter;
import com.vallelia.ble.data.manage.presenter.HealthSportItemPresenter;
import com.vallelia.ble.data.manage.presenter.HealthSportPresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 数据库管理类，用于操作数据库（GreenDao）。
 * 实现了对数据库数据的增删改查及事务等相关操作。
 * 内部会将最近连接的设备ID与数据进行关联。
 */
public class DataBaseManager {
    /**
     * Created lazily in getInstance under the class lock and never reset afterwards.
     */
    private static DataBaseManager instance = null;
    /**
     * Set only by initDb, and null until it finishes.
     */
    private DaoSession daoSession;
    /**
     * Changing this name makes the helper open a different database file. Rows in the old file are
     * no longer read.
     */
    private String dbName = "idoLib.db";

    /**
     * The constructor does no I/O. getInstance opens the database right after constructing.
     */
    private DataBaseManager() {

    }

    /**
     * The first call opens or creates the database file on the calling thread, including any table
     * creation or upgrade. Later calls only return the existing instance.
     */
    public static synchronized DataBaseManager getInstance() {
        if (instance == null) {
            instance = new DataBaseManager();
            // initDb runs after instance is assigned. If it throws, later getInstance calls return
            // that same instance without retrying, and daoSession stays null. Construction and
            // initDb stay inside this synchronized method so two threads never open two sessions.
            instance.initDb();
        }
        return instance;
    }

    /**
     * 初始化 DaoSession.
     */
    public void initDb() {
        // DevOpenHelper drops and recreates every table when the schema version changes. A change
        // to the generated schema therefore discards all stored health data for every device. The
        // third argument, null, selects SQLite's default cursor factory. Calling initDb again
        // builds a new helper and session and replaces daoSession, and the earlier helper is not
        // closed here.
        DaoMaster.DevOpenHelper helper = new DaoMaster
                .DevOpenHelper(CommonUtils.getAppContext(), dbName, null);

        // getWritableDatabase creates the file and tables on first use and runs the helper's
        // upgrade when the stored version differs. It throws SQLiteException if the database
        // cannot be opened for writing.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 删除并重建所有表
     */
    public void deleteAll() {
        // daoSession is null only when initDb has not completed, and then nothing is dropped or
        // created.
        if (daoSession != null) {
            // Tables are dropped before they are created. With createAllTables' ifNotExists flag
            // set to true, reversing the order would keep the old tables and their rows. With
            // ifExists true, a missing table is not an error. This wipes rows for every device ID,
            // not just the current one. deleteAll is not synchronized, so it does not wait for the
            // synchronized data methods.
            DaoMaster.dropAllTables(daoSession.getDatabase(), true);
            DaoMaster.createAllTables(daoSession.getDatabase(), true);
        }
    }

    /**
     * 返回daoSession，如需直接查询，可调用该方法获取DaoSession做查询。
     * @return
     */
    public DaoSession getDaoSession() {
        // Queries made directly on this session get no bind ID from this class and do not take
        // this instance's lock. Callers add the device condition and any locking themselves where
        // they need them.
        return daoSession;
    }

    /**
     * 获取最近连接的设备ID。
     * @return
     */
    private long getBindId() {
        // Every data method passes this ID to its presenter. It is read on each call, not cached,
        // so after another device connects the next call already carries the new ID.
        return SPDataUtils.getInstance().getLastConnectedDeviceInfo().mDeviceId;
    }

    /**
     * 内部用于判定某日数据是否已保存。
     */
    private enum DATA_TYPE {
        /**
         * Only isExist uses these values. Blood pressure and activity records have no entry here,
         * so isExist cannot check them.
         */
        HEALTH_SPORT_DATA, HEALTH_SPORT_ITEM_DATA, HEALTH_SLEEP_DATA,
        HEALTH_SLEEP_ITEM_DATA, HEALTH_HEART_RATE_DATA, HEALTH_HEART_RATE_ITEM_DATA
    }

    /**
     * Each case calls the public synchronized getter, which re-enters this instance's lock.
     * Results are scoped to the current bind ID.
     */
    private boolean isExist(DATA_TYPE type, int year, int month, int day) {
        // This value never changes. It is returned only when the query for the given type produced
        // a non-null result.
        boolean isExist = true;

        switch (type) {
            case HEALTH_SPORT_DATA:
                HealthSport healthSport = getHealthSportByDate(year, month, day);
                if (healthSport != null) {
                    return isExist;
                }
                break;
            case HEALTH_SPORT_ITEM_DATA:
                List<HealthSportItem> sports = getHealthSportItemByDate(year, month, day);
                // A non-null list counts as existing, so an empty result list still makes isExist
                // return true. Only the single-record cases depend on a row actually being found.
                if (sports != null) {
                    return isExist;
                }
                break;
            case HEALTH_SLEEP_DATA:
                HealthSleep healthSleep = getHealthSleepByDate(year, month, day);
                if (healthSleep != null) {
                    return isExist;
                }
                break;
            case HEALTH_SLEEP_ITEM_DATA:
                List<HealthSleepItem> sleepItems = getHealthSleepItemByDate(year, month, day);
                if (sleepItems != null) {
                    return isExist;
                }
                break;
            case HEALTH_HEART_RATE_DATA:
                HealthHeartRate healthHeartRate = getHealthHeartRateByDate(year, month, day);
                if (healthHeartRate != null) {
                    return isExist;
                }
                break;
            case HEALTH_HEART_RATE_ITEM_DATA:
                List<HealthHeartRateItem> heartRateItems = getHealthHeartRateItemByDate(year, month, day);
                if (heartRateItems != null) {
                    return isExist;
                }
                break;
        }

        // Reached when the query for the given type returned null.
        return false;
    }


    //--------------------运动部分------------------------------------------------------------------
    /**
     * 增加单个简要运动数据。
     * @param healthSport
     */
    public synchronized void addHealthSport(HealthSport healthSport) {
        // All data methods are synchronized on this singleton, so presenter calls from different
        // threads run one at a time. The bind ID is read inside that lock. A summary and its items
        // go through separate presenters, so saving a day takes one call for each.
        HealthSportPresenter.getInstance().add(getBindId(), healthSport);
    }

    /**
     * 根据日期删除当日的简要运动记录。
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthSport(int year, int month, int day) {
        // This call touches only HealthSportPresenter. Item rows for the same day are removed
        // separately through deleteHealthSportItemByDate.
        HealthSportPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新简要运动数据。
     * @param healthSport
     */
    public synchronized void updateHealthSport(HealthSport healthSport) {
        HealthSportPresenter.getInstance().update(getBindId(), healthSport);
    }

    /**
     * 按日期查询HealthSport数据并返回。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized HealthSport getHealthSportByDate(int year, int month, int day) {
        // Returns a single record or null. isExist treats null as no summary stored for that day.
        return HealthSportPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周HealthSport数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthSport列表
     */
    public synchronized List<HealthSport> getHealthSportByWeek(int week) {
        return HealthSportPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthSport数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthSport列表
     */
    public synchronized List<HealthSport> getHealthSportByWeek(int week, int weekStartDay) {
        return HealthSportPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthSport数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthSport> getHealthSportByMonth(int year, int month) {
        return HealthSportPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthSport数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthSport> getHealthSportByYear(int year) {
        return HealthSportPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthSport
     * @param cond
     * @param condMore
     * @return
     */
    public synchronized List<HealthSport> getHealthSportByCustom(WhereCondition cond, WhereCondition... condMore) {
        // cond and condMore are handed to the presenter together with the current bind ID.
        // condMore may be empty.
        return HealthSportPresenter.getInstance().get(getBindId(), cond, condMore);
    }


    /**
     * 添加单个HealthSportItem数据
     * @param healthSportItem
     */
    public synchronized void addHealthSportItem(HealthSportItem healthSportItem) {
        HealthSportItemPresenter.getInstance().add(getBindId(), healthSportItem);
    }

    /**
     * 批量添加HealthSportItem数据
     * @param sportItems
     */
    public synchronized void addHealthSportItemTx(List<HealthSportItem> sportItems) {
        // The whole list goes to the presenter in a single call under this instance's lock. No
        // other synchronized data method can run between its items.
        HealthSportItemPresenter.getInstance().addTx(getBindId(), sportItems);
    }

    /**
     * 根据日期删除当日的记录
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthSportItemByDate(int year, int month, int day) {
        HealthSportItemPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 删除一段时间内的详细运动数据
     * @param startYear
     * @param startMonth
     * @param startDay
     * @param endYear
     * @param endMonth
     * @param endDay
     */
    public synchronized void deleteHealthSportItemByDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        HealthSportItemPresenter.getInstance().delete(getBindId(), startYear, startMonth, startDay, endYear, endMonth, endDay);
    }

    /**
     * 删除一段时间内的数据
     * @param start 开始日期
     * @param end 结束日期
     */
    public synchronized void deleteHealthSportItemByDate(Date start, Date end) {
        HealthSportItemPresenter.getInstance().delete(getBindId(), start, end);
    }

    /**
     * 更新单个HealthSportItem。
     * @param sportItem
     */
    public synchronized void updateHealthSportItem(HealthSportItem sportItem) {
        HealthSportItemPresenter.getInstance().update(getBindId(), sportItem);
    }

    /**
     * 批量更新HealthSportItem。
     * @param sportItems
     */
    public synchronized void updateHealthSportItemTx(List<HealthSportItem> sportItems) {
        // As with addHealthSportItemTx, the list is handed over in one call under this lock.
        HealthSportItemPresenter.getInstance().updateTx(getBindId(), sportItems);
    }

    /**
     * 根据日期查询HealthSportItem，可能返回多条数据。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized List<HealthSportItem> getHealthSportItemByDate(int year, int month, int day) {
        // Returns a list for the day. isExist treats any non-null list as stored data, even an
        // empty one.
        return HealthSportItemPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 获取一段数据
     * @param startYear
     * @param startMonth
     * @param startDay
     * @param endYear
     * @param endMonth
     * @param endDay
     * @return
     */
    public synchronized List<HealthSportItem> getHealthSportItemByDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        return HealthSportItemPresenter.getInstance().get(getBindId(), startYear, startMonth, startDay, endYear, endMonth, endDay);
    }

    /**
     * 获取一段时间内的数据
     * @param start 开始日期
     * @param end 结束日期
     * @return
     */
    public synchronized List<HealthSportItem> getHealthSportItemByDate(Date start, Date end) {
        return HealthSportItemPresenter.getInstance().get(getBindId(), start, end);
    }

    /**
     * 查询某周HealthSportItem数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthSportItem列表
     */
    public synchronized List<HealthSportItem> getHealthSportItemByWeek(int week) {
        return HealthSportItemPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthSportItem数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthSportItem列表
     */
    public synchronized List<HealthSportItem> getHealthSportItemByWeek(int week, int weekStartDay) {
        return HealthSportItemPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthSportItem数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthSportItem> getHealthSportItemByMonth(int year, int month) {
        return HealthSportItemPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthSportItem数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthSportItem> getHealthSportItemByYear(int year) {
        return HealthSportItemPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthSportItem
     * @param cond
     * @param condMore
     * @return
     */
    public synchronized List<HealthSportItem> getHealthSportItemByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthSportItemPresenter.getInstance().get(getBindId(), cond, condMore);
    }

    //-----------------------睡眠部分------------------------------------------
    /**
     * 增加单个简要睡眠数据。
     * @param healthSleep
     */
    public synchronized void addHealthSleep(HealthSleep healthSleep) {
        HealthSleepPresenter.getInstance().add(getBindId(), healthSleep);
    }

    /**
     * 根据日期删除当日的简要睡眠记录。
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthSleep(int year, int month, int day) {
        // This call touches only HealthSleepPresenter. Sleep item rows for the same day are
        // removed through deleteHealthSleepItemByDate.
        HealthSleepPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新简要睡眠数据。
     * @param healthSleep
     */
    public synchronized void updateHealthSleep(HealthSleep healthSleep) {
        HealthSleepPresenter.getInstance().update(getBindId(), healthSleep);
    }

    /**
     * 按日期查询HealthSleep数据并返回。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized HealthSleep getHealthSleepByDate(int year, int month, int day) {
        return HealthSleepPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周HealthSleep数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthSleep列表
     */
    public synchronized List<HealthSleep> getHealthSleepByWeek(int week) {
        return HealthSleepPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthSleep数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthSleep列表
     */
    public synchronized List<HealthSleep> getHealthSleepByWeek(int week, int weekStartDay) {
        return HealthSleepPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthSleep数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthSleep> getHealthSleepByMonth(int year, int month) {
        return HealthSleepPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthSleep数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthSleep> getHealthSleepByYear(int year) {
        return HealthSleepPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthSleep
     * @param cond
     * @param condMore
     * @return
     */
    public synchronized List<HealthSleep> getHealthSleepByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthSleepPresenter.getInstance().get(getBindId(), cond, condMore);
    }


    /**
     * 添加单个HealthSleepItem数据
     * @param healthSleepItem
     */
    public synchronized void addHealthSleepItem(HealthSleepItem healthSleepItem) {
        HealthSleepItemPresenter.getInstance().add(getBindId(), healthSleepItem);
    }

    /**
     * 批量添加HealthSleepItem数据
     * @param healthSleepItems
     */
    public synchronized void addHealthSleepItemTx(List<HealthSleepItem> healthSleepItems) {
        // The whole list goes to the presenter in one call under this instance's lock, with no
        // other data method running in between.
        HealthSleepItemPresenter.getInstance().addTx(getBindId(), healthSleepItems);
    }

    /**
     * 根据日期删除当日的记录
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthSleepItemByDate(int year, int month, int day) {
        HealthSleepItemPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 删除一段时间内的详细睡眠数据
     * @param startYear
     * @param startMonth
     * @param startDay
     * @param endYear
     * @param endMonth
     * @param endDay
     */
    public synchronized void deleteHealthSleepItemByDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        HealthSleepItemPresenter.getInstance().delete(getBindId(), startYear, startMonth, startDay, endYear, endMonth, endDay);
    }

    /**
     * 删除一段时间内的数据
     * @param start 开始日期
     * @param end 结束日期
     */
    public synchronized void deleteHealthSleepItemByDate(Date start, Date end) {
        HealthSleepItemPresenter.getInstance().delete(getBindId(), start, end);
    }

    /**
     * 更新单个HealthSleepItem。
     * @param healthSleepItem
     */
    public synchronized void updateHealthSleepItem(HealthSleepItem healthSleepItem) {
        HealthSleepItemPresenter.getInstance().update(getBindId(), healthSleepItem);
    }

    /**
     * 批量更新HealthSleepItem。
     * @param healthSleepItems
     */
    public synchronized void updateHealthSleepItemTx(List<HealthSleepItem> healthSleepItems) {
        HealthSleepItemPresenter.getInstance().updateTx(getBindId(), healthSleepItems);
    }

    /**
     * 根据日期查询HealthSleepItem，可能返回多条数据。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByDate(int year, int month, int day) {
        return HealthSleepItemPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 获取一段数据
     * @param startYear
     * @param startMonth
     * @param startDay
     * @param endYear
     * @param endMonth
     * @param endDay
     * @return
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        return HealthSleepItemPresenter.getInstance().get(getBindId(), startYear, startMonth, startDay, endYear, endMonth, endDay);
    }

    /**
     * 获取一段时间内的数据
     * @param start 开始日期
     * @param end 结束日期
     * @return
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByDate(Date start, Date end) {
        return HealthSleepItemPresenter.getInstance().get(getBindId(), start, end);
    }

    /**
     * 查询某周HealthSleepItem数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthSleepItem列表
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByWeek(int week) {
        return HealthSleepItemPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthSleepItem数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthSleepItem列表
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByWeek(int week, int weekStartDay) {
        return HealthSleepItemPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthSleepItem数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByMonth(int year, int month) {
        return HealthSleepItemPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthSleepItem数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByYear(int year) {
        return HealthSleepItemPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthSleepItem
     * @param cond
     * @param condMore
     * @return
     */
    public synchronized List<HealthSleepItem> getHealthSleepItemByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthSleepItemPresenter.getInstance().get(getBindId(), cond, condMore);
    }

    //-----------------------心率部份-----------------------------------------
    /**
     * 增加单个简要心率数据。
     * @param healthHeartRate
     */
    public synchronized void addHealthHeartRate(HealthHeartRate healthHeartRate) {
        HealthHeartRatePresenter.getInstance().add(getBindId(), healthHeartRate);
    }

    /**
     * 根据日期删除当日的简要心率记录。
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthHeartRate(int year, int month, int day) {
        // This call touches only HealthHeartRatePresenter. Heart rate item rows for the day are
        // removed through deleteHealthHeartRateItemByDate.
        HealthHeartRatePresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新简要心率数据。
     * @param healthHeartRate
     */
    public synchronized void updateHealthHeartRate(HealthHeartRate healthHeartRate) {
        HealthHeartRatePresenter.getInstance().update(getBindId(), healthHeartRate);
    }

    /**
     * 按日期查询HealthHeartRate数据并返回。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized HealthHeartRate getHealthHeartRateByDate(int year, int month, int day) {
        return HealthHeartRatePresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周HealthHeartRate数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthHeartRate列表
     */
    public synchronized List<HealthHeartRate> getHealthHeartRateByWeek(int week) {
        return HealthHeartRatePresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthHeartRate数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthHeartRate列表
     */
    public synchronized List<HealthHeartRate> getHealthHeartRateByWeek(int week, int weekStartDay) {
        return HealthHeartRatePresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthHeartRate数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthHeartRate> getHealthHeartRateByMonth(int year, int month) {
        return HealthHeartRatePresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthHeartRate数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthHeartRate> getHealthHeartRateByYear(int year) {
        return HealthHeartRatePresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthHeartRate
     * @param cond
     * @param condMore
     * @return
     */
    public synchronized List<HealthHeartRate> getHealthHeartRateByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthHeartRatePresenter.getInstance().get(getBindId(), cond, condMore);
    }

    /**
     * 添加单个HealthHeartRateItem数据
     * @param healthHeartRateItem
     */
    public synchronized void addHealthHeartRateItem(HealthHeartRateItem healthHeartRateItem) {
        HealthHeartRateItemPresenter.getInstance().add(getBindId(), healthHeartRateItem);
    }

    /**
     * 批量添加HealthHeartRateItem数据
     * @param healthHeartRateItems
     */
    public synchronized void addHealthHeartRateItemTx(List<HealthHeartRateItem> healthHeartRateItems) {
        // The whole list goes to the presenter in one call under this instance's lock.
        HealthHeartRateItemPresenter.getInstance().addTx(getBindId(), healthHeartRateItems);
    }

    /**
     * 根据日期删除当日的记录
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthHeartRateItemByDate(int year, int month, int day) {
        HealthHeartRateItemPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新单个HealthHeartRateItem。
     * @param healthHeartRateItem
     */
    public synchronized void updateHealthHeartRateItem(HealthHeartRateItem healthHeartRateItem) {
        HealthHeartRateItemPresenter.getInstance().update(getBindId(), healthHeartRateItem);
    }

    /**
     * 批量更新HealthHeartRateItem。
     * @param healthHeartRateItems
     */
    public synchronized void updateHealthHeartRateItemTx(List<HealthHeartRateItem> healthHeartRateItems) {
        HealthHeartRateItemPresenter.getInstance().updateTx(getBindId(), healthHeartRateItems);
    }

    /**
     * 根据日期查询HealthHeartRateItem，可能返回多条数据。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized List<HealthHeartRateItem> getHealthHeartRateItemByDate(int year, int month, int day) {
        return HealthHeartRateItemPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周HealthHeartRateItem数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthHeartRateItem列表
     */
    public synchronized List<HealthHeartRateItem> getHealthHeartRateItemByWeek(int week) {
        return HealthHeartRateItemPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthHeartRateItem数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthHeartRateItem列表
     */
    public synchronized List<HealthHeartRateItem> getHealthHeartRateItemByWeek(int week, int weekStartDay) {
        return HealthHeartRateItemPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthHeartRateItem数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthHeartRateItem> getHealthHeartRateItemByMonth(int year, int month) {
        return HealthHeartRateItemPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthHeartRateItem数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthHeartRateItem> getHealthHeartRateItemByYear(int year) {
        return HealthHeartRateItemPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthHeartRateItem
     * @param cond 自定义参数
     * @param condMore 自定义参数补充（可选）
     * @return
     */
    public synchronized List<HealthHeartRateItem> getHealthHeartRateItemByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthHeartRateItemPresenter.getInstance().get(getBindId(), cond, condMore);
    }

    //----------------------------记录部分----------------------------------
    /**
     * 增加记录数据。
     *
     * @param healthActivity
     */
    public synchronized void addHealthActivity(HealthActivity healthActivity) {
        HealthActivityPresenter.getInstance().add(getBindId(), healthActivity);
    }

    /**
     * 根据日期和时间删除对应的记录
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param second
     */
    public synchronized void deleteHealthActivityByDate(int year, int month, int day, int hour, int min, int second) {
        // All six fields are passed through, so this targets a single timestamp. The
        // three-argument overload covers the whole day.
        HealthActivityPresenter.getInstance().delete(getBindId(), year, month, day, hour, min, second);
    }

    /**
     * 根据日期删除当日的记录
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthActivityByDate(int year, int month, int day) {
        HealthActivityPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新记录数据。
     * @param healthActivity
     */
    public synchronized void updateHealthActivity(HealthActivity healthActivity) {
        HealthActivityPresenter.getInstance().update(getBindId(), healthActivity);
    }

    /**
     * 按日期和时间查询HealthActivity数据并返回。
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param min
     * @param second
     * @return
     */
    public synchronized HealthActivity getHealthActivityByDate(int year, int month, int day, int hour, int min, int second) {
        return HealthActivityPresenter.getInstance().get(getBindId(), year, month, day, hour, min, second);
    }

    /**
     * 按日期查询当日的HealthActivity列表。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized List<HealthActivity> getHealthActivityByDate(int year, int month, int day) {
        return HealthActivityPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周 HealthActivity 数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthActivity列表
     */
    public synchronized List<HealthActivity> getHealthActivityByWeek(int week, int weekStartDay) {
        return HealthActivityPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthActivity 数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthActivity> getHealthActivityByMonth(int year, int month) {
        return HealthActivityPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年 HealthActivity 数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthActivity> getHealthActivityByYear(int year) {
        return HealthActivityPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthActivity
     * @param cond 自定义参数
     * @param condMore 自定义参数补充（可选）
     * @return
     */
    public synchronized List<HealthActivity> getHealthActivityByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthActivityPresenter.getInstance().get(getBindId(), cond, condMore);
    }

    //---------------------------血压数据---------------------------
    /**
     * 增加血压简要数据。
     *
     * @param healthBloodPressed
     */
    public synchronized void addHealthBloodPressed(HealthBloodPressed healthBloodPressed) {
        HealthBloodPressedPresenter.getInstance().add(getBindId(), healthBloodPressed);
    }

    /**
     * 根据日期删除当日的血压记录
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthBloodPressedByDate(int year, int month, int day) {
        // This call touches only HealthBloodPressedPresenter. Item rows for the day are removed
        // through deleteHealthBloodPressedItemByDate.
        HealthBloodPressedPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新血压简要数据。
     * @param healthBloodPressed
     */
    public synchronized void updateHealthBloodPressed(HealthBloodPressed healthBloodPressed) {
        HealthBloodPressedPresenter.getInstance().update(getBindId(), healthBloodPressed);
    }

    /**
     * 按日期查询HealthBloodPressed数据并返回。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized HealthBloodPressed getHealthBloodPressedByDate(int year, int month, int day) {
        return HealthBloodPressedPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周HealthBloodPressed数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthBloodPressed列表
     */
    public synchronized List<HealthBloodPressed> getHealthBloodPressedByWeek(int week) {
        return HealthBloodPressedPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthBloodPressed数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthBloodPressed列表
     */
    public synchronized List<HealthBloodPressed> getHealthBloodPressedByWeek(int week, int weekStartDay) {
        return HealthBloodPressedPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthBloodPressed数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthBloodPressed> getHealthBloodPressedByMonth(int year, int month) {
        return HealthBloodPressedPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthBloodPressed数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthBloodPressed> getHealthBloodPressedByYear(int year) {
        return HealthBloodPressedPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthBloodPressed
     * @param cond
     * @param condMore
     * @return
     */
    public synchronized List<HealthBloodPressed> getHealthBloodPressedByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthBloodPressedPresenter.getInstance().get(getBindId(), cond, condMore);
    }

    /**
     * 添加单个HealthBloodPressedItem数据
     * @param healthBloodPressedItem
     */
    public synchronized void addHealthBloodPressedItem(HealthBloodPressedItem healthBloodPressedItem) {
        HealthBloodPressedItemPresenter.getInstance().add(getBindId(), healthBloodPressedItem);
    }

    /**
     * 批量添加HealthBloodPressedItem数据
     * @param healthBloodPressedItems
     */
    public synchronized void addHealthBloodPressedItemTx(List<HealthBloodPressedItem> healthBloodPressedItems) {
        // The whole list goes to the presenter in one call under this instance's lock.
        HealthBloodPressedItemPresenter.getInstance().addTx(getBindId(), healthBloodPressedItems);
    }

    /**
     * 根据日期删除当日的记录
     * @param year
     * @param month
     * @param day
     */
    public synchronized void deleteHealthBloodPressedItemByDate(int year, int month, int day) {
        HealthBloodPressedItemPresenter.getInstance().delete(getBindId(), year, month, day);
    }

    /**
     * 更新单个HealthBloodPressedItem。
     * @param healthBloodPressedItem
     */
    public synchronized void updateHealthBloodPressedItem(HealthBloodPressedItem healthBloodPressedItem) {
        HealthBloodPressedItemPresenter.getInstance().update(getBindId(), healthBloodPressedItem);
    }

    /**
     * 批量更新HealthBloodPressedItem。
     * @param healthBloodPressedItems
     */
    public synchronized void updateHealthBloodPressedItemTx(List<HealthBloodPressedItem> healthBloodPressedItems) {
        HealthBloodPressedItemPresenter.getInstance().updateTx(getBindId(), healthBloodPressedItems);
    }

    /**
     * 根据日期查询HealthBloodPressedItem，可能返回多条数据。
     * @param year
     * @param month
     * @param day
     * @return
     */
    public synchronized List<HealthBloodPressedItem> getHealthBloodPressedItemByDate(int year, int month, int day) {
        return HealthBloodPressedItemPresenter.getInstance().get(getBindId(), year, month, day);
    }

    /**
     * 查询某周HealthBloodPressedItem数据，周起始日参数为0
     * @param week 传入计划查询的周
     * @return HealthBloodPressedItem列表
     */
    public synchronized List<HealthBloodPressedItem> getHealthBloodPressedItemByWeek(int week) {
        return HealthBloodPressedItemPresenter.getInstance().getWeekList(getBindId(), week, 0);
    }

    /**
     * 查询某周HealthBloodPressedItem数据，按照传入的weekStartDay作为一周的第一天
     * @param week 传入计划查询的周
     * @param weekStartDay 传入作为周的第一天
     * @return HealthBloodPressedItem列表
     */
    public synchronized List<HealthBloodPressedItem> getHealthBloodPressedItemByWeek(int week, int weekStartDay) {
        return HealthBloodPressedItemPresenter.getInstance().getWeekList(getBindId(), week, weekStartDay);
    }

    /**
     * 查询本月HealthBloodPressedItem数据并返回列表
     * @param year 传入计划查询的年份
     * @param month 传入计划查询这一年的第几月
     * @return
     */
    public synchronized List<HealthBloodPressedItem> getHealthBloodPressedItemByMonth(int year, int month) {
        return HealthBloodPressedItemPresenter.getInstance().getMonthList(getBindId(), year, month);
    }

    /**
     * 查询本年HealthBloodPressedItem数据并返回列表
     * @param year 传入计划查询的年份
     * @return
     */
    public synchronized List<HealthBloodPressedItem> getHealthBloodPressedItemByYear(int year) {
        return HealthBloodPressedItemPresenter.getInstance().getYearList(getBindId(), year);
    }

    /**
     * 自定义查询HealthBloodPressedItem
     * @param cond 自定义参数
     * @param condMore 自定义参数补充（可选）
     * @return
     */
    public synchronized List<HealthBloodPressedItem> getHealthBloodPressedItemByCustom(WhereCondition cond, WhereCondition... condMore) {
        return HealthBloodPressedItemPresenter.getInstance().get(getBindId(), cond, condMore);
    }
}
