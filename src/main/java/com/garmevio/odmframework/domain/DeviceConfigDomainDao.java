/*
 * Maps DeviceConfigDomain to the t_device_config table through greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity's 24 fields into a statement, and
 * the two readEntity methods rebuild or refill an entity from a cursor row. Every step depends on
 * one column order, the Properties ordinals 0 to 23, which the CREATE statement, the bind indexes
 * and the cursor offsets all follow. The key type is Void and every key hook returns null or
 * false, so rows have no primary key.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_device_config".
 * One row per user; the settings are JSON strings.
*/
public class DeviceConfigDomainDao extends AbstractDao<DeviceConfigDomain, Void> {

    /**
     * Matches the table name spelled out literally in createTable and dropTable; change all three
     * together.
     */
    public static final String TABLENAME = "t_device_config";

    /**
     * Properties of entity DeviceConfigDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name, and no property is marked as a key. The ordinal is the cursor offset read in
         * readEntity and one less than the statement index in bindValues.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "device_id");
        public final static Property Alarm = new Property(2, String.class, "alarm", false, "alarm");
        /**
         * firstDayOfWeek is the first int property. Like upload, displayMode, findPhoneOnOff,
         * musicOnoff, weatherOnOff, watchDial and language, it is a primitive, so its column is
         * NOT NULL and it is always bound.
         */
        public final static Property FirstDayOfWeek = new Property(3, int.class, "firstDayOfWeek", false, "first_day_of_week");
        /**
         * heartRateInterval and heartRateMode are separate String columns at ordinals 4 and 17,
         * not next to each other.
         */
        public final static Property HeartRateInterval = new Property(4, String.class, "heartRateInterval", false, "heart_rate_interval");
        public final static Property Upload = new Property(5, int.class, "upload", false, "upload");
        public final static Property AntilostInfo = new Property(6, String.class, "antilostInfo", false, "antilost_info");
        public final static Property DisplayMode = new Property(7, int.class, "displayMode", false, "display_mode");
        public final static Property DoNotDisturb = new Property(8, String.class, "doNotDisturb", false, "do_not_disturb");
        public final static Property FindPhoneOnOff = new Property(9, int.class, "findPhoneOnOff", false, "find_phone_on_off");
        /**
         * Example of the mapping: goal has ordinal 10, is bound at index 11 and is read at
         * offset+10. A row read with offset 0 therefore finds it in the eleventh cursor column.
         */
        public final static Property Goal = new Property(10, String.class, "goal", false, "goal");
        public final static Property LongSit = new Property(11, String.class, "longSit", false, "long_sit");
        public final static Property MusicOnoff = new Property(12, int.class, "musicOnoff", false, "music_onoff");
        public final static Property NoticeOnOff = new Property(13, String.class, "noticeOnOff", false, "notice_on_off");
        public final static Property Units = new Property(14, String.class, "units", false, "units");
        /**
         * upHandGestrue keeps that spelling in the field, the accessor and the column name
         * up_hand_gestrue, so queries must use it as written.
         */
        public final static Property UpHandGestrue = new Property(15, String.class, "upHandGestrue", false, "up_hand_gestrue");
        public final static Property SleepPeriod = new Property(16, String.class, "sleepPeriod", false, "sleep_period");
        public final static Property HeartRateMode = new Property(17, String.class, "heartRateMode", false, "heart_rate_mode");
        public final static Property WeatherOnOff = new Property(18, int.class, "weatherOnOff", false, "weather_on_off");
        public final static Property WatchDial = new Property(19, int.class, "watchDial", false, "watch_dial");
        public final static Property SportModeSelectBool = new Property(20, String.class, "sportModeSelectBool", false, "sport_mode_select_bool");
        public final static Property Language = new Property(21, int.class, "language", false, "language");
        public final static Property SportTypeSort = new Property(22, String.class, "sportTypeSort", false, "sport_type_sort");
        /**
         * sportSetting is the last column, with ordinal 23 and bind index 24. A new property must
         * take ordinal 24, a new column at the end of createTable, bind index 25 and cursor offset
         * 24.
         */
        public final static Property SportSetting = new Property(23, String.class, "sportSetting", false, "sport_setting");
    }


    /**
     * Both constructors pass the configuration, and the session when given, straight to
     * AbstractDao without further setup.
     */
    public DeviceConfigDomainDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceConfigDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true adds IF NOT EXISTS, so a repeated call succeeds when the
        // table already exists. Columns are quoted, strings are nullable TEXT, ints are INTEGER
        // NOT NULL, and no column is a primary key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_device_config\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"device_id\" TEXT," + // 1: deviceId
                "\"alarm\" TEXT," + // 2: alarm
                "\"first_day_of_week\" INTEGER NOT NULL ," + // 3: firstDayOfWeek
                "\"heart_rate_interval\" TEXT," + // 4: heartRateInterval
                "\"upload\" INTEGER NOT NULL ," + // 5: upload
                "\"antilost_info\" TEXT," + // 6: antilostInfo
                "\"display_mode\" INTEGER NOT NULL ," + // 7: displayMode
                "\"do_not_disturb\" TEXT," + // 8: doNotDisturb
                "\"find_phone_on_off\" INTEGER NOT NULL ," + // 9: findPhoneOnOff
                "\"goal\" TEXT," + // 10: goal
                "\"long_sit\" TEXT," + // 11: longSit
                "\"music_onoff\" INTEGER NOT NULL ," + // 12: musicOnoff
                "\"notice_on_off\" TEXT," + // 13: noticeOnOff
                "\"units\" TEXT," + // 14: units
                "\"up_hand_gestrue\" TEXT," + // 15: upHandGestrue
                "\"sleep_period\" TEXT," + // 16: sleepPeriod
                "\"heart_rate_mode\" TEXT," + // 17: heartRateMode
                "\"weather_on_off\" INTEGER NOT NULL ," + // 18: weatherOnOff
                "\"watch_dial\" INTEGER NOT NULL ," + // 19: watchDial
                "\"sport_mode_select_bool\" TEXT," + // 20: sportModeSelectBool
                "\"language\" INTEGER NOT NULL ," + // 21: language
                "\"sport_type_sort\" TEXT," + // 22: sportTypeSort
                "\"sport_setting\" TEXT);"); // 23: sportSetting
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the DROP fails on a database that lacks the table, so callers pass
        // ifExists as true when unsure.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_device_config\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. clearBindings comes first because the
     * statement may be reused: a null string skips its bind, and without the clear it would keep
     * the previous entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceConfigDomain entity) {
        stmt.clearBindings();
 
        // Strings are bound only when non-null. An empty string is still bound and stored as an
        // empty TEXT value rather than NULL.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindString(3, alarm);
        }
        // Ints are bound unconditionally with bindLong, which widens the int to long. A value of 0
        // is stored as 0, never as NULL.
        stmt.bindLong(4, entity.getFirstDayOfWeek());
 
        String heartRateInterval = entity.getHeartRateInterval();
        if (heartRateInterval != null) {
            stmt.bindString(5, heartRateInterval);
        }
        stmt.bindLong(6, entity.getUpload());
 
        String antilostInfo = entity.getAntilostInfo();
        if (antilostInfo != null) {
            stmt.bindString(7, antilostInfo);
        }
        stmt.bindLong(8, entity.getDisplayMode());
 
        String doNotDisturb = entity.getDoNotDisturb();
        if (doNotDisturb != null) {
            stmt.bindString(9, doNotDisturb);
        }
        stmt.bindLong(10, entity.getFindPhoneOnOff());
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(11, goal);
        }
 
        String longSit = entity.getLongSit();
        if (longSit != null) {
            stmt.bindString(12, longSit);
        }
        stmt.bindLong(13, entity.getMusicOnoff());
 
        String noticeOnOff = entity.getNoticeOnOff();
        if (noticeOnOff != null) {
            stmt.bindString(14, noticeOnOff);
        }
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(15, units);
        }
 
        String upHandGestrue = entity.getUpHandGestrue();
        if (upHandGestrue != null) {
            stmt.bindString(16, upHandGestrue);
        }
 
        String sleepPeriod = entity.getSleepPeriod();
        if (sleepPeriod != null) {
            stmt.bindString(17, sleepPeriod);
        }
 
        String heartRateMode = entity.getHeartRateMode();
        if (heartRateMode != null) {
            stmt.bindString(18, heartRateMode);
        }
        // weatherOnOff and watchDial sit at indexes 19 and 20 (ordinals 18 and 19), back to back
        // with no string between them.
        stmt.bindLong(19, entity.getWeatherOnOff());
        stmt.bindLong(20, entity.getWatchDial());
 
        String sportModeSelectBool = entity.getSportModeSelectBool();
        if (sportModeSelectBool != null) {
            stmt.bindString(21, sportModeSelectBool);
        }
        // language is bound at 22, between the sport strings at 21 and 23.
        stmt.bindLong(22, entity.getLanguage());
 
        String sportTypeSort = entity.getSportTypeSort();
        if (sportTypeSort != null) {
            stmt.bindString(23, sportTypeSort);
        }
 
        String sportSetting = entity.getSportSetting();
        if (sportSetting != null) {
            stmt.bindString(24, sportSetting);
        }
    }

    /**
     * Duplicates the DatabaseStatement overload for the platform SQLiteStatement, with identical
     * indexes. An edit to one must be copied to the other, or rows would differ depending on which
     * statement type is in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceConfigDomain entity) {
        // Clears first for the same reason as the other overload: a reused statement would
        // otherwise keep a string bound for the previous entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindString(3, alarm);
        }
        stmt.bindLong(4, entity.getFirstDayOfWeek());
 
        String heartRateInterval = entity.getHeartRateInterval();
        if (heartRateInterval != null) {
            stmt.bindString(5, heartRateInterval);
        }
        stmt.bindLong(6, entity.getUpload());
 
        String antilostInfo = entity.getAntilostInfo();
        if (antilostInfo != null) {
            stmt.bindString(7, antilostInfo);
        }
        stmt.bindLong(8, entity.getDisplayMode());
 
        String doNotDisturb = entity.getDoNotDisturb();
        if (doNotDisturb != null) {
            stmt.bindString(9, doNotDisturb);
        }
        stmt.bindLong(10, entity.getFindPhoneOnOff());
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(11, goal);
        }
 
        String longSit = entity.getLongSit();
        if (longSit != null) {
            stmt.bindString(12, longSit);
        }
        stmt.bindLong(13, entity.getMusicOnoff());
 
        String noticeOnOff = entity.getNoticeOnOff();
        if (noticeOnOff != null) {
            stmt.bindString(14, noticeOnOff);
        }
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(15, units);
        }
 
        String upHandGestrue = entity.getUpHandGestrue();
        if (upHandGestrue != null) {
            stmt.bindString(16, upHandGestrue);
        }
 
        String sleepPeriod = entity.getSleepPeriod();
        if (sleepPeriod != null) {
            stmt.bindString(17, sleepPeriod);
        }
 
        String heartRateMode = entity.getHeartRateMode();
        if (heartRateMode != null) {
            stmt.bindString(18, heartRateMode);
        }
        stmt.bindLong(19, entity.getWeatherOnOff());
        stmt.bindLong(20, entity.getWatchDial());
 
        String sportModeSelectBool = entity.getSportModeSelectBool();
        if (sportModeSelectBool != null) {
            stmt.bindString(21, sportModeSelectBool);
        }
        stmt.bindLong(22, entity.getLanguage());
 
        String sportTypeSort = entity.getSportTypeSort();
        if (sportTypeSort != null) {
            stmt.bindString(23, sportTypeSort);
        }
 
        String sportSetting = entity.getSportSetting();
        if (sportSetting != null) {
            stmt.bindString(24, sportSetting);
        }
    }

    /**
     * The table has no key column, so there is never a key to read, and null is the only value the
     * Void type allows.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Creates an entity from the row whose columns start at offset, passing 24 values to the
     * DeviceConfigDomain constructor in ordinal order. Strings are guarded with isNull so that SQL
     * NULL becomes Java null. Ints are read with getInt directly, relying on their NOT NULL
     * columns.
     */
    @Override
    public DeviceConfigDomain readEntity(Cursor cursor, int offset) {
        // The argument order must match the DeviceConfigDomain constructor parameters. The
        // compiler checks only types, so swapping two adjacent String arguments such as goal and
        // longSit would compile and silently exchange their values.
        DeviceConfigDomain entity = new DeviceConfigDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alarm
            cursor.getInt(offset + 3), // firstDayOfWeek
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // heartRateInterval
            cursor.getInt(offset + 5), // upload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // antilostInfo
            cursor.getInt(offset + 7), // displayMode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // doNotDisturb
            cursor.getInt(offset + 9), // findPhoneOnOff
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // goal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // longSit
            cursor.getInt(offset + 12), // musicOnoff
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // noticeOnOff
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // units
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // upHandGestrue
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sleepPeriod
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // heartRateMode
            cursor.getInt(offset + 18), // weatherOnOff
            cursor.getInt(offset + 19), // watchDial
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sportModeSelectBool
            cursor.getInt(offset + 21), // language
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sportTypeSort
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // sportSetting
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of allocating one, calling each setter with the
     * same offsets as the constructor form. Every field is overwritten, with null where the column
     * is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceConfigDomain entity, int offset) {
        // Writing offset + 0 keeps the pattern uniform. With offset 5, userId is read from cursor
        // column 5 and sportSetting from column 28.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlarm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstDayOfWeek(cursor.getInt(offset + 3));
        entity.setHeartRateInterval(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpload(cursor.getInt(offset + 5));
        entity.setAntilostInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayMode(cursor.getInt(offset + 7));
        entity.setDoNotDisturb(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFindPhoneOnOff(cursor.getInt(offset + 9));
        entity.setGoal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLongSit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMusicOnoff(cursor.getInt(offset + 12));
        entity.setNoticeOnOff(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUnits(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUpHandGestrue(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSleepPeriod(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHeartRateMode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWeatherOnOff(cursor.getInt(offset + 18));
        entity.setWatchDial(cursor.getInt(offset + 19));
        entity.setSportModeSelectBool(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLanguage(cursor.getInt(offset + 21));
        entity.setSportTypeSort(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSportSetting(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /**
     * There is no key field to fill from the new row id, so insertion leaves the entity as it was
     * and returns null.
     */
    @Override
    protected final Void updateKeyAfterInsert(DeviceConfigDomain entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, since no property is a key.
     */
    @Override
    public Void getKey(DeviceConfigDomain entity) {
        return null;
    }

    /**
     * Returns false for every entity, consistent with getKey never yielding a key.
     */
    @Override
    public boolean hasKey(DeviceConfigDomain entity) {
        return false;
    }

    /**
     * Returns true, marking entities of this type as updatable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
