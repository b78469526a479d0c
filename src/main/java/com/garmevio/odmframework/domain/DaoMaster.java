/*
 * Holds the schema of 26 entity tables at version 1 and is the entry point for opening sessions on
 * them. createAllTables, dropAllTables and the constructor each walk the same list of DAO classes,
 * so adding a table means adding it to all three. The constructor registers each DAO class, and
 * each session is built from that registration map and the database. OpenHelper creates every
 * table when a database file is new; DevOpenHelper, on a version change, drops every table and
 * creates them again.
 */
package com.garmevio.odmframework.domain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this to the Android helper; a database stored at a lower version makes
     * onUpgrade run, and with DevOpenHelper that deletes all rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another with no transaction here, so a failure partway
        // leaves the earlier tables in place.
        ADLatLngDomainDao.createTable(db, ifNotExists);
        BloodPressureDomainDao.createTable(db, ifNotExists);
        CalendarRecordDomainDao.createTable(db, ifNotExists);
        DeviceConfigDomainDao.createTable(db, ifNotExists);
        DeviceDomainDao.createTable(db, ifNotExists);
        DeviceTypeDomainDao.createTable(db, ifNotExists);
        ExerciseSettingDomainDao.createTable(db, ifNotExists);
        FunctionDomainDao.createTable(db, ifNotExists);
        GoalDomainDao.createTable(db, ifNotExists);
        HealthHeartRateDomainDao.createTable(db, ifNotExists);
        HealthSleepDomainDao.createTable(db, ifNotExists);
        HealthSportDomainDao.createTable(db, ifNotExists);
        HeartRateDetailDomainDao.createTable(db, ifNotExists);
        QuestionDomainDao.createTable(db, ifNotExists);
        RunpaceRecordDomainDao.createTable(db, ifNotExists);
        SleepDetailDomainDao.createTable(db, ifNotExists);
        SportCountDomainDao.createTable(db, ifNotExists);
        SportHeartRateDomainDao.createTable(db, ifNotExists);
        SportHistoryDetailDomainDao.createTable(db, ifNotExists);
        SportHistoryDomainDao.createTable(db, ifNotExists);
        StepDetailDomainDao.createTable(db, ifNotExists);
        TrainDomainDao.createTable(db, ifNotExists);
        TrainTotalDomainDao.createTable(db, ifNotExists);
        UserInfoDomainDao.createTable(db, ifNotExists);
        WeightDoHangDomainDao.createTable(db, ifNotExists);
        WeightDomainDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Uses the same table list as createAllTables, so every created table is also dropped.
        ADLatLngDomainDao.dropTable(db, ifExists);
        BloodPressureDomainDao.dropTable(db, ifExists);
        CalendarRecordDomainDao.dropTable(db, ifExists);
        DeviceConfigDomainDao.dropTable(db, ifExists);
        DeviceDomainDao.dropTable(db, ifExists);
        DeviceTypeDomainDao.dropTable(db, ifExists);
        ExerciseSettingDomainDao.dropTable(db, ifExists);
        FunctionDomainDao.dropTable(db, ifExists);
        GoalDomainDao.dropTable(db, ifExists);
        HealthHeartRateDomainDao.dropTable(db, ifExists);
        HealthSleepDomainDao.dropTable(db, ifExists);
        HealthSportDomainDao.dropTable(db, ifExists);
        HeartRateDetailDomainDao.dropTable(db, ifExists);
        QuestionDomainDao.dropTable(db, ifExists);
        RunpaceRecordDomainDao.dropTable(db, ifExists);
        SleepDetailDomainDao.dropTable(db, ifExists);
        SportCountDomainDao.dropTable(db, ifExists);
        SportHeartRateDomainDao.dropTable(db, ifExists);
        SportHistoryDetailDomainDao.dropTable(db, ifExists);
        SportHistoryDomainDao.dropTable(db, ifExists);
        StepDetailDomainDao.dropTable(db, ifExists);
        TrainDomainDao.dropTable(db, ifExists);
        TrainTotalDomainDao.dropTable(db, ifExists);
        UserInfoDomainDao.dropTable(db, ifExists);
        WeightDoHangDomainDao.dropTable(db, ifExists);
        WeightDomainDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database runs onCreate for a new file or onUpgrade for an older
        // version before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database so the rest of the code works through greenDAO's Database
        // interface.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The superclass keeps the database and version; each registerDaoClass call below adds a
        // DaoConfig entry to daoConfigMap, which newSession passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ADLatLngDomainDao.class);
        registerDaoClass(BloodPressureDomainDao.class);
        registerDaoClass(CalendarRecordDomainDao.class);
        registerDaoClass(DeviceConfigDomainDao.class);
        registerDaoClass(DeviceDomainDao.class);
        registerDaoClass(DeviceTypeDomainDao.class);
        registerDaoClass(ExerciseSettingDomainDao.class);
        registerDaoClass(FunctionDomainDao.class);
        registerDaoClass(GoalDomainDao.class);
        registerDaoClass(HealthHeartRateDomainDao.class);
        registerDaoClass(HealthSleepDomainDao.class);
        registerDaoClass(HealthSportDomainDao.class);
        registerDaoClass(HeartRateDetailDomainDao.class);
        registerDaoClass(QuestionDomainDao.class);
        registerDaoClass(RunpaceRecordDomainDao.class);
        registerDaoClass(SleepDetailDomainDao.class);
        registerDaoClass(SportCountDomainDao.class);
        registerDaoClass(SportHeartRateDomainDao.class);
        registerDaoClass(SportHistoryDetailDomainDao.class);
        registerDaoClass(SportHistoryDomainDao.class);
        registerDaoClass(StepDetailDomainDao.class);
        registerDaoClass(TrainDomainDao.class);
        registerDaoClass(TrainTotalDomainDao.class);
        registerDaoClass(UserInfoDomainDao.class);
        registerDaoClass(WeightDoHangDomainDao.class);
        registerDaoClass(WeightDomainDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to session identity scope; the overload below lets the caller choose another
        // scope type.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passes SCHEMA_VERSION so the Android helper can compare it with the version stored
            // in the file.
            super(context, name, SCHEMA_VERSION);
        }
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate only runs on a database with no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in all 26 tables is lost; nothing is carried over between versions.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true so a table that does not exist in the old file does not abort the drop.
            dropAllTables(db, true);
            // Recreates all tables empty at the new schema version.
            onCreate(db);
        }
    }
    
}
