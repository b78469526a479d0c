/*
 * Maps training records to and from the SQLite table t_train through greenDAO's AbstractDao.
 * Properties gives each column an ordinal, and that ordinal ties three places together: the
 * column's position in the CREATE TABLE statement, the bind index used by bindValues (ordinal plus
 * one, because statement parameters start at 1), and the cursor index read by readEntity (offset
 * plus ordinal). The key type is Void and every key method returns null or false, so an entity
 * carries no identity the DAO could use to find its row. Adding, removing or reordering a column
 * therefore means editing Properties, createTable, both bindValues methods and both readEntity
 * methods together.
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
 * DAO for table "t_train".
 * 运动记录数据库操作类，对数据表的增删改查操作在此实现
*/
public class TrainDomainDao extends AbstractDao<TrainDomain, Void> {

    /**
     * This name must match the literal quoted inside createTable and dropTable, which spell it out
     * instead of using this constant.
     */
    public static final String TABLENAME = "t_train";

    /**
     * Properties of entity TrainDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * In each Property, the first argument is the ordinal and the fourth, false, marks the
         * column as not a primary key; none of the columns is one. For example, UserId has ordinal
         * 0, so it is bound at parameter 1 and read at offset + 0.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        /**
         * date is a long, so it is bound with bindLong and read with getLong. The int columns
         * below also go through bindLong but come back through getInt.
         */
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Upload = new Property(2, int.class, "upload", false, "upload");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "device_id");
        public final static Property Type = new Property(4, int.class, "type", false, "type");
        public final static Property StepCount = new Property(5, int.class, "stepCount", false, "step_count");
        public final static Property Duration = new Property(6, int.class, "duration", false, "duration");
        public final static Property Calories = new Property(7, int.class, "calories", false, "calories");
        public final static Property Distances = new Property(8, int.class, "distances", false, "distances");
        public final static Property AverateHeartRate = new Property(9, int.class, "averateHeartRate", false, "averate_heartRate");
        public final static Property MaxHeartRate = new Property(10, int.class, "maxHeartRate", false, "max_heart_rate");
        public final static Property BurnFatMinutes = new Property(11, int.class, "burnFatMinutes", false, "burn_fat_minutes");
        public final static Property AerobicMinutes = new Property(12, int.class, "aerobicMinutes", false, "aerobic_minutes");
        public final static Property LimitMinutes = new Property(13, int.class, "limitMinutes", false, "limit_minutes");
        public final static Property MapSource = new Property(14, int.class, "mapSource", false, "map_source");
        public final static Property HeartRates = new Property(15, String.class, "heartRates", false, "heart_rates");
        public final static Property IsGps = new Property(16, int.class, "isGps", false, "is_gps");
        public final static Property IsAppStart = new Property(17, int.class, "isAppStart", false, "is_app_start");
        public final static Property PacesMetric = new Property(18, String.class, "pacesMetric", false, "paces_metric");
        public final static Property PacesBritish = new Property(19, String.class, "pacesBritish", false, "paces_british");
        /**
         * The column name ends with a space, and createTable uses the same spelling; a query built
         * from this Property uses the name as written, so the two must stay identical.
         */
        public final static Property GpsPicture = new Property(20, String.class, "gpsPicture", false, "gps_picture ");
        public final static Property DataSource = new Property(21, int.class, "dataSource", false, "data_source");
        public final static Property MaxHeartThreshold = new Property(22, int.class, "maxHeartThreshold", false, "max_heart_threshold");
    }


    /**
     * Used for setup without a session; the second constructor passes the DaoSession through to
     * AbstractDao.
     */
    public TrainDomainDao(DaoConfig config) {
        super(config);
    }
    
    public TrainDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "t_train", so
        // running it on an existing table changes nothing. With false, SQLite rejects it if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive column is NOT NULL and every String column allows NULL. This matches
        // bindValues, which always binds primitives but skips null Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"t_train\" (" +
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"upload\" INTEGER NOT NULL ," + // 2: upload
                "\"device_id\" TEXT," + // 3: deviceId
                "\"type\" INTEGER NOT NULL ," + // 4: type
                "\"step_count\" INTEGER NOT NULL ," + // 5: stepCount
                "\"duration\" INTEGER NOT NULL ," + // 6: duration
                "\"calories\" INTEGER NOT NULL ," + // 7: calories
                "\"distances\" INTEGER NOT NULL ," + // 8: distances
                "\"averate_heartRate\" INTEGER NOT NULL ," + // 9: averateHeartRate
                "\"max_heart_rate\" INTEGER NOT NULL ," + // 10: maxHeartRate
                "\"burn_fat_minutes\" INTEGER NOT NULL ," + // 11: burnFatMinutes
                "\"aerobic_minutes\" INTEGER NOT NULL ," + // 12: aerobicMinutes
                "\"limit_minutes\" INTEGER NOT NULL ," + // 13: limitMinutes
                "\"map_source\" INTEGER NOT NULL ," + // 14: mapSource
                "\"heart_rates\" TEXT," + // 15: heartRates
                "\"is_gps\" INTEGER NOT NULL ," + // 16: isGps
                "\"is_app_start\" INTEGER NOT NULL ," + // 17: isAppStart
                "\"paces_metric\" TEXT," + // 18: pacesMetric
                "\"paces_british\" TEXT," + // 19: pacesBritish
                "\"gps_picture \" TEXT," + // 20: gpsPicture
                "\"data_source\" INTEGER NOT NULL ," + // 21: dataSource
                "\"max_heart_threshold\" INTEGER NOT NULL );"); // 22: maxHeartThreshold
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects the DROP when the table is missing; with true, that
        // case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_train\"";
        db.execSQL(sql);
    }

    /**
     * @see org.greenrobot.greendao.AbstractDao#bindValues(DatabaseStatement, Object)
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainDomain entity) {
        // Clearing first matters because a statement can be reused across rows. A null String
        // field is simply not bound, and without this call its parameter would keep the previous
        // row's value instead of becoming NULL.
        stmt.clearBindings();
 
        // This follows the index rule: userId has ordinal 0 and goes to parameter 1, and deviceId
        // has ordinal 3 and goes to parameter 4.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Primitive fields are bound unconditionally, so an int the entity never set is stored as
        // 0, never as NULL.
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getUpload());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStepCount());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getCalories());
        stmt.bindLong(9, entity.getDistances());
        stmt.bindLong(10, entity.getAverateHeartRate());
        stmt.bindLong(11, entity.getMaxHeartRate());
        stmt.bindLong(12, entity.getBurnFatMinutes());
        stmt.bindLong(13, entity.getAerobicMinutes());
        stmt.bindLong(14, entity.getLimitMinutes());
        stmt.bindLong(15, entity.getMapSource());
 
        String heartRates = entity.getHeartRates();
        if (heartRates != null) {
            stmt.bindString(16, heartRates);
        }
        stmt.bindLong(17, entity.getIsGps());
        stmt.bindLong(18, entity.getIsAppStart());
 
        String pacesMetric = entity.getPacesMetric();
        if (pacesMetric != null) {
            stmt.bindString(19, pacesMetric);
        }
 
        String pacesBritish = entity.getPacesBritish();
        if (pacesBritish != null) {
            stmt.bindString(20, pacesBritish);
        }
 
        String gpsPicture = entity.getGpsPicture();
        if (gpsPicture != null) {
            stmt.bindString(21, gpsPicture);
        }
        stmt.bindLong(22, entity.getDataSource());
        // Parameter 23 is the last of the 23 columns declared in createTable; each bind index must
        // stay equal to its column's ordinal plus one.
        stmt.bindLong(23, entity.getMaxHeartThreshold());
    }

    /**
     * Binds exactly as the DatabaseStatement version does, but onto Android's SQLiteStatement;
     * either can be called, so both must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDate());
        stmt.bindLong(3, entity.getUpload());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getStepCount());
        stmt.bindLong(7, entity.getDuration());
        stmt.bindLong(8, entity.getCalories());
        stmt.bindLong(9, entity.getDistances());
        stmt.bindLong(10, entity.getAverateHeartRate());
        stmt.bindLong(11, entity.getMaxHeartRate());
        stmt.bindLong(12, entity.getBurnFatMinutes());
        stmt.bindLong(13, entity.getAerobicMinutes());
        stmt.bindLong(14, entity.getLimitMinutes());
        stmt.bindLong(15, entity.getMapSource());
 
        String heartRates = entity.getHeartRates();
        if (heartRates != null) {
            stmt.bindString(16, heartRates);
        }
        stmt.bindLong(17, entity.getIsGps());
        stmt.bindLong(18, entity.getIsAppStart());
 
        String pacesMetric = entity.getPacesMetric();
        if (pacesMetric != null) {
            stmt.bindString(19, pacesMetric);
        }
 
        String pacesBritish = entity.getPacesBritish();
        if (pacesBritish != null) {
            stmt.bindString(20, pacesBritish);
        }
 
        String gpsPicture = entity.getGpsPicture();
        if (gpsPicture != null) {
            stmt.bindString(21, gpsPicture);
        }
        stmt.bindLong(22, entity.getDataSource());
        stmt.bindLong(23, entity.getMaxHeartThreshold());
    }

    /**
     * There is no key column to read, so null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TrainDomain readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the columns to the TrainDomain constructor in ordinal
        // order. offset is where this entity's columns begin in the cursor row, so with offset 5
        // the date is read from index 6. String columns check isNull first and yield null;
        // primitive columns are read directly.
        TrainDomain entity = new TrainDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // date
            cursor.getInt(offset + 2), // upload
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // stepCount
            cursor.getInt(offset + 6), // duration
            cursor.getInt(offset + 7), // calories
            cursor.getInt(offset + 8), // distances
            cursor.getInt(offset + 9), // averateHeartRate
            cursor.getInt(offset + 10), // maxHeartRate
            cursor.getInt(offset + 11), // burnFatMinutes
            cursor.getInt(offset + 12), // aerobicMinutes
            cursor.getInt(offset + 13), // limitMinutes
            cursor.getInt(offset + 14), // mapSource
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // heartRates
            cursor.getInt(offset + 16), // isGps
            cursor.getInt(offset + 17), // isAppStart
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pacesMetric
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pacesBritish
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gpsPicture
            cursor.getInt(offset + 21), // dataSource
            cursor.getInt(offset + 22) // maxHeartThreshold
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrainDomain entity, int offset) {
        // Fills an existing entity instead of creating one, setting every field in the same
        // ordinal order as the constructor path; the two readers must stay in step.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setUpload(cursor.getInt(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setStepCount(cursor.getInt(offset + 5));
        entity.setDuration(cursor.getInt(offset + 6));
        entity.setCalories(cursor.getInt(offset + 7));
        entity.setDistances(cursor.getInt(offset + 8));
        entity.setAverateHeartRate(cursor.getInt(offset + 9));
        entity.setMaxHeartRate(cursor.getInt(offset + 10));
        entity.setBurnFatMinutes(cursor.getInt(offset + 11));
        entity.setAerobicMinutes(cursor.getInt(offset + 12));
        entity.setLimitMinutes(cursor.getInt(offset + 13));
        entity.setMapSource(cursor.getInt(offset + 14));
        entity.setHeartRates(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsGps(cursor.getInt(offset + 16));
        entity.setIsAppStart(cursor.getInt(offset + 17));
        entity.setPacesMetric(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPacesBritish(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGpsPicture(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDataSource(cursor.getInt(offset + 21));
        entity.setMaxHeartThreshold(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TrainDomain entity) {
        // Every entity reports a null key, so this DAO has no key with which to match an entity to
        // a single row.
        return null;
    }

    @Override
    public boolean hasKey(TrainDomain entity) {
        // Returning false tells AbstractDao that the entity has no key set, whatever its field
        // values are.
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(TrainDomain entity, long rowId) {
        // The SQLite row id produced by an insert is discarded, because there is no key field to
        // write it into.
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
