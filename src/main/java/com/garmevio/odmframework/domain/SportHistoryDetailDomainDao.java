/*
 * Stores SportHistoryDetailDomain objects, 34 fields each, in one SQLite table through greenDAO.
 * Twenty-nine fields are nullable TEXT: they are bound only when non-null and read back through
 * isNull checks. The five int fields (calendarType, isLocus, isOver, isUpload and altitude) are
 * INTEGER NOT NULL, always bound and read directly. Property ordinal, column position, bind index
 * minus one and cursor offset all name the same column. A new field must go at the same place in
 * Properties, createTable, both bindValues and both readEntity methods. With a Void key, the key
 * methods return null or false.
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
 * DAO for table "t_sport_history_detail".
 * One row per user and data id.
*/
public class SportHistoryDetailDomainDao extends AbstractDao<SportHistoryDetailDomain, Void> {

    /**
     * createTable and dropTable repeat this name as a literal, so changing the constant alone
     * leaves the SQL pointing at the old table.
     */
    public static final String TABLENAME = "t_sport_history_detail";

    /**
     * Properties of entity SportHistoryDetailDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run 0–33 without gaps and must match createTable order. For example, dataId
         * (ordinal 1) is column 1, bind parameter 2 and cursor offset + 1. The false flag marks
         * none of these properties as a primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DataId = new Property(1, String.class, "dataId", false, "data_id");
        /**
         * The first of the five int properties. Its column is INTEGER NOT NULL, so an unset
         * calendarType is stored as 0 rather than NULL.
         */
        public final static Property CalendarType = new Property(2, int.class, "calendarType", false, "calendar_type");
        public final static Property IsLocus = new Property(3, int.class, "isLocus", false, "is_locus");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "device_id");
        /**
         * date, dayOfWeek and the time fields are plain TEXT; the table stores whatever string the
         * entity holds, with no format check.
         */
        public final static Property Date = new Property(5, String.class, "date", false, "date");
        public final static Property DayOfWeek = new Property(6, String.class, "dayOfWeek", false, "day_of_week");
        /**
         * distance and the other measured values through calorie are TEXT columns. SQL ordering or
         * range conditions on them compare strings, not numbers, so '9' sorts after '10'.
         */
        public final static Property Distance = new Property(7, String.class, "distance", false, "distance");
        public final static Property RunningPaceAvg = new Property(8, String.class, "runningPaceAvg", false, "running_pace_avg");
        public final static Property SpeedAvg = new Property(9, String.class, "speedAvg", false, "speed_avg");
        public final static Property TotalSportTime = new Property(10, String.class, "totalSportTime", false, "total_sport_time");
        public final static Property HeartRateAvg = new Property(11, String.class, "heartRateAvg", false, "heart_rate_avg");
        public final static Property Steps = new Property(12, String.class, "steps", false, "steps");
        public final static Property StepRate = new Property(13, String.class, "stepRate", false, "step_rate");
        public final static Property StepRange = new Property(14, String.class, "stepRange", false, "step_range");
        public final static Property StartTime = new Property(15, String.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(16, String.class, "endTime", false, "end_time");
        public final static Property TotalTime = new Property(17, String.class, "totalTime", false, "total_time");
        public final static Property Met = new Property(18, String.class, "met", false, "met");
        public final static Property MaxHeartRate = new Property(19, String.class, "maxHeartRate", false, "max_heart_rate");
        public final static Property MinHeartRate = new Property(20, String.class, "minHeartRate", false, "min_heart_rate");
        public final static Property FastestRunPace = new Property(21, String.class, "fastestRunPace", false, "fastest_run_pace");
        public final static Property SlowlyRunPace = new Property(22, String.class, "slowlyRunPace", false, "slowly_run_pace");
        public final static Property HeartFloat = new Property(23, String.class, "heartFloat", false, "heart_float");
        public final static Property RunPaceFloat = new Property(24, String.class, "runPaceFloat", false, "run_pace_float");
        public final static Property HeartExerTime = new Property(25, String.class, "heartExerTime", false, "heart_exer_time");
        public final static Property FatExerTime = new Property(26, String.class, "fatExerTime", false, "fat_exer_time");
        public final static Property LimitExerTime = new Property(27, String.class, "limitExerTime", false, "limit_exer_time");
        public final static Property DateHeartRate = new Property(28, String.class, "dateHeartRate", false, "date_heart_rate");
        public final static Property DangerHeartRate = new Property(29, String.class, "dangerHeartRate", false, "danger_heart_rate");
        public final static Property Calorie = new Property(30, String.class, "calorie", false, "calorie");
        /**
         * isOver and isUpload are ints backed by INTEGER NOT NULL columns, so both read back as 0
         * when they were never set.
         */
        public final static Property IsOver = new Property(31, int.class, "isOver", false, "is_over");
        public final static Property IsUpload = new Property(32, int.class, "isUpload", false, "is_upload");
        /**
         * altitude has the last ordinal, 33, so it is bind parameter 34 and cursor offset + 33.
         */
        public final static Property Altitude = new Property(33, int.class, "altitude", false, "altitude");
    }


    /**
     * Takes only the config and passes nothing else to AbstractDao.
     */
    public SportHistoryDetailDomainDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the config.
     */
    public SportHistoryDetailDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix becomes IF NOT EXISTS, so running createTable against
        // an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. Inserting one in the middle shifts every later bind
        // index and cursor offset, so both bindValues and both readEntity methods must shift with
        // it.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport_history_detail\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"data_id\" TEXT," + // 1: dataId
                "\"calendar_type\" INTEGER NOT NULL ," + // 2: calendarType
                "\"is_locus\" INTEGER NOT NULL ," + // 3: isLocus
                "\"device_id\" TEXT," + // 4: deviceId
                "\"date\" TEXT," + // 5: date
                "\"day_of_week\" TEXT," + // 6: dayOfWeek
                "\"distance\" TEXT," + // 7: distance
                "\"running_pace_avg\" TEXT," + // 8: runningPaceAvg
                "\"speed_avg\" TEXT," + // 9: speedAvg
                "\"total_sport_time\" TEXT," + // 10: totalSportTime
                "\"heart_rate_avg\" TEXT," + // 11: heartRateAvg
                "\"steps\" TEXT," + // 12: steps
                "\"step_rate\" TEXT," + // 13: stepRate
                "\"step_range\" TEXT," + // 14: stepRange
                "\"start_time\" TEXT," + // 15: startTime
                "\"end_time\" TEXT," + // 16: endTime
                "\"total_time\" TEXT," + // 17: totalTime
                "\"met\" TEXT," + // 18: met
                "\"max_heart_rate\" TEXT," + // 19: maxHeartRate
                "\"min_heart_rate\" TEXT," + // 20: minHeartRate
                "\"fastest_run_pace\" TEXT," + // 21: fastestRunPace
                "\"slowly_run_pace\" TEXT," + // 22: slowlyRunPace
                "\"heart_float\" TEXT," + // 23: heartFloat
                "\"run_pace_float\" TEXT," + // 24: runPaceFloat
                "\"heart_exer_time\" TEXT," + // 25: heartExerTime
                "\"fat_exer_time\" TEXT," + // 26: fatExerTime
                "\"limit_exer_time\" TEXT," + // 27: limitExerTime
                "\"date_heart_rate\" TEXT," + // 28: dateHeartRate
                "\"danger_heart_rate\" TEXT," + // 29: dangerHeartRate
                "\"calorie\" TEXT," + // 30: calorie
                "\"is_over\" INTEGER NOT NULL ," + // 31: isOver
                "\"is_upload\" INTEGER NOT NULL ," + // 32: isUpload
                "\"altitude\" INTEGER NOT NULL );"); // 33: altitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport_history_detail\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into the 34 parameters of a statement whose columns follow createTable
     * order; parameter n receives the property with ordinal n − 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportHistoryDetailDomain entity) {
        // Clears first so every parameter starts as NULL. The statement may be reused for several
        // entities, and without this a null field would keep the value bound for the previous one.
        stmt.clearBindings();
 
        // Each TEXT field follows one pattern: bind it when non-null, otherwise leave the
        // parameter NULL from clearBindings.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        // dataId is nullable TEXT like userId. A null here leaves parameter 2 NULL, so a row can
        // be inserted with no data id at all.
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
        // calendarType and isLocus are primitives with NOT NULL columns, so they are bound
        // unconditionally; bindLong widens the int without loss.
        stmt.bindLong(3, entity.getCalendarType());
        stmt.bindLong(4, entity.getIsLocus());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(7, dayOfWeek);
        }
 
        // For example, an entity with distance "5.2" binds the string "5.2" at parameter 8, and
        // readEntity returns the same string at offset + 7; no number conversion happens either
        // way.
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
 
        String runningPaceAvg = entity.getRunningPaceAvg();
        if (runningPaceAvg != null) {
            stmt.bindString(9, runningPaceAvg);
        }
 
        String speedAvg = entity.getSpeedAvg();
        if (speedAvg != null) {
            stmt.bindString(10, speedAvg);
        }
 
        String totalSportTime = entity.getTotalSportTime();
        if (totalSportTime != null) {
            stmt.bindString(11, totalSportTime);
        }
 
        String heartRateAvg = entity.getHeartRateAvg();
        if (heartRateAvg != null) {
            stmt.bindString(12, heartRateAvg);
        }
 
        String steps = entity.getSteps();
        if (steps != null) {
            stmt.bindString(13, steps);
        }
 
        String stepRate = entity.getStepRate();
        if (stepRate != null) {
            stmt.bindString(14, stepRate);
        }
 
        String stepRange = entity.getStepRange();
        if (stepRange != null) {
            stmt.bindString(15, stepRange);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(16, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(17, endTime);
        }
 
        String totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindString(18, totalTime);
        }
 
        String met = entity.getMet();
        if (met != null) {
            stmt.bindString(19, met);
        }
 
        // maxHeartRate and minHeartRate are separate nullable TEXT values at parameters 20 and 21,
        // and nothing here checks their order.
        String maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindString(20, maxHeartRate);
        }
 
        String minHeartRate = entity.getMinHeartRate();
        if (minHeartRate != null) {
            stmt.bindString(21, minHeartRate);
        }
 
        String fastestRunPace = entity.getFastestRunPace();
        if (fastestRunPace != null) {
            stmt.bindString(22, fastestRunPace);
        }
 
        String slowlyRunPace = entity.getSlowlyRunPace();
        if (slowlyRunPace != null) {
            stmt.bindString(23, slowlyRunPace);
        }
 
        String heartFloat = entity.getHeartFloat();
        if (heartFloat != null) {
            stmt.bindString(24, heartFloat);
        }
 
        String runPaceFloat = entity.getRunPaceFloat();
        if (runPaceFloat != null) {
            stmt.bindString(25, runPaceFloat);
        }
 
        String heartExerTime = entity.getHeartExerTime();
        if (heartExerTime != null) {
            stmt.bindString(26, heartExerTime);
        }
 
        String fatExerTime = entity.getFatExerTime();
        if (fatExerTime != null) {
            stmt.bindString(27, fatExerTime);
        }
 
        String limitExerTime = entity.getLimitExerTime();
        if (limitExerTime != null) {
            stmt.bindString(28, limitExerTime);
        }
 
        String dateHeartRate = entity.getDateHeartRate();
        if (dateHeartRate != null) {
            stmt.bindString(29, dateHeartRate);
        }
 
        String dangerHeartRate = entity.getDangerHeartRate();
        if (dangerHeartRate != null) {
            stmt.bindString(30, dangerHeartRate);
        }
 
        // calorie, ordinal 30, binds at 31 and is the last TEXT parameter.
        String calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindString(31, calorie);
        }
        // The last three parameters, 32–34, are the NOT NULL int columns isOver, isUpload and
        // altitude, bound every time even when 0.
        stmt.bindLong(32, entity.getIsOver());
        stmt.bindLong(33, entity.getIsUpload());
        stmt.bindLong(34, entity.getAltitude());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with the same literal
     * positions and the same null handling. The two must stay identical, or rows would differ
     * depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportHistoryDetailDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
        // Binds the same two ints at 3 and 4 unconditionally, as in the other overload.
        stmt.bindLong(3, entity.getCalendarType());
        stmt.bindLong(4, entity.getIsLocus());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(7, dayOfWeek);
        }
 
        // Positions in this overload are the same literals as in the other; for instance, distance
        // is parameter 8 in both.
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
 
        String runningPaceAvg = entity.getRunningPaceAvg();
        if (runningPaceAvg != null) {
            stmt.bindString(9, runningPaceAvg);
        }
 
        String speedAvg = entity.getSpeedAvg();
        if (speedAvg != null) {
            stmt.bindString(10, speedAvg);
        }
 
        String totalSportTime = entity.getTotalSportTime();
        if (totalSportTime != null) {
            stmt.bindString(11, totalSportTime);
        }
 
        String heartRateAvg = entity.getHeartRateAvg();
        if (heartRateAvg != null) {
            stmt.bindString(12, heartRateAvg);
        }
 
        String steps = entity.getSteps();
        if (steps != null) {
            stmt.bindString(13, steps);
        }
 
        String stepRate = entity.getStepRate();
        if (stepRate != null) {
            stmt.bindString(14, stepRate);
        }
 
        String stepRange = entity.getStepRange();
        if (stepRange != null) {
            stmt.bindString(15, stepRange);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(16, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(17, endTime);
        }
 
        String totalTime = entity.getTotalTime();
        if (totalTime != null) {
            stmt.bindString(18, totalTime);
        }
 
        String met = entity.getMet();
        if (met != null) {
            stmt.bindString(19, met);
        }
 
        String maxHeartRate = entity.getMaxHeartRate();
        if (maxHeartRate != null) {
            stmt.bindString(20, maxHeartRate);
        }
 
        String minHeartRate = entity.getMinHeartRate();
        if (minHeartRate != null) {
            stmt.bindString(21, minHeartRate);
        }
 
        String fastestRunPace = entity.getFastestRunPace();
        if (fastestRunPace != null) {
            stmt.bindString(22, fastestRunPace);
        }
 
        String slowlyRunPace = entity.getSlowlyRunPace();
        if (slowlyRunPace != null) {
            stmt.bindString(23, slowlyRunPace);
        }
 
        String heartFloat = entity.getHeartFloat();
        if (heartFloat != null) {
            stmt.bindString(24, heartFloat);
        }
 
        String runPaceFloat = entity.getRunPaceFloat();
        if (runPaceFloat != null) {
            stmt.bindString(25, runPaceFloat);
        }
 
        String heartExerTime = entity.getHeartExerTime();
        if (heartExerTime != null) {
            stmt.bindString(26, heartExerTime);
        }
 
        String fatExerTime = entity.getFatExerTime();
        if (fatExerTime != null) {
            stmt.bindString(27, fatExerTime);
        }
 
        String limitExerTime = entity.getLimitExerTime();
        if (limitExerTime != null) {
            stmt.bindString(28, limitExerTime);
        }
 
        String dateHeartRate = entity.getDateHeartRate();
        if (dateHeartRate != null) {
            stmt.bindString(29, dateHeartRate);
        }
 
        String dangerHeartRate = entity.getDangerHeartRate();
        if (dangerHeartRate != null) {
            stmt.bindString(30, dangerHeartRate);
        }
 
        String calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindString(31, calorie);
        }
        // Closes with the same positions 32–34 as the other overload.
        stmt.bindLong(32, entity.getIsOver());
        stmt.bindLong(33, entity.getIsUpload());
        stmt.bindLong(34, entity.getAltitude());
    }

    /**
     * There is no key column, so there is no key value to read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the 34 columns starting at offset, so this entity's columns can
     * begin anywhere in the row. For example, with offset 5, userId comes from column 5, calorie
     * from column 35 and altitude from column 38.
     */
    @Override
    public SportHistoryDetailDomain readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in column order 0–33. The nullable TEXT columns map NULL
        // to null through isNull, while the NOT NULL INTEGER columns at offsets 2, 3, 31, 32 and
        // 33 are read directly with getInt.
        SportHistoryDetailDomain entity = new SportHistoryDetailDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataId
            cursor.getInt(offset + 2), // calendarType
            cursor.getInt(offset + 3), // isLocus
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dayOfWeek
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // runningPaceAvg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // speedAvg
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // totalSportTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // heartRateAvg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // steps
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stepRate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // stepRange
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // startTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // endTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // totalTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // met
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // maxHeartRate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // minHeartRate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fastestRunPace
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // slowlyRunPace
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // heartFloat
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // runPaceFloat
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // heartExerTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // fatExerTime
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // limitExerTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // dateHeartRate
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // dangerHeartRate
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // calorie
            cursor.getInt(offset + 31), // isOver
            cursor.getInt(offset + 32), // isUpload
            cursor.getInt(offset + 33) // altitude
        );
        return entity;
    }
     
    /**
     * Applies the same mapping as the constructor-based readEntity, but writes through setters
     * into an instance the caller supplies.
     */
    @Override
    public void readEntity(Cursor cursor, SportHistoryDetailDomain entity, int offset) {
        // userId and dataId, at offsets 0 and 1, become null when the stored column is NULL,
        // matching the conditional binds.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // calendarType and isLocus come from NOT NULL columns, so they are read without an isNull
        // check.
        entity.setCalendarType(cursor.getInt(offset + 2));
        entity.setIsLocus(cursor.getInt(offset + 3));
        // Every column from offset 4 to offset 30 is TEXT and read through isNull, so the setters
        // receive null for NULL cells.
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDayOfWeek(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRunningPaceAvg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpeedAvg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTotalSportTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHeartRateAvg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSteps(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStepRate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStepRange(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStartTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEndTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTotalTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMet(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMaxHeartRate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMinHeartRate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFastestRunPace(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSlowlyRunPace(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHeartFloat(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRunPaceFloat(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHeartExerTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFatExerTime(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLimitExerTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDateHeartRate(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDangerHeartRate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCalorie(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Offsets 31–33 are the NOT NULL int columns, read directly as in the constructor path.
        entity.setIsOver(cursor.getInt(offset + 31));
        entity.setIsUpload(cursor.getInt(offset + 32));
        // altitude at offset + 33 is the last column this entity occupies, so anything after it in
        // the same row starts at offset + 34.
        entity.setAltitude(cursor.getInt(offset + 33));
     }
    
    /**
     * Discards the row id SQLite assigns, since the entity has no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SportHistoryDetailDomain entity, long rowId) {
        return null;
    }
    
    /**
     * Returns null for every entity, because the key type is Void and no field serves as a key.
     */
    @Override
    public Void getKey(SportHistoryDetailDomain entity) {
        return null;
    }

    /**
     * Returns false, consistent with getKey returning null for every entity.
     */
    @Override
    public boolean hasKey(SportHistoryDetailDomain entity) {
        return false;
    }

    /**
     * Returns true, which fits the setter-based readEntity that refills an existing instance in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
