/*
 * Stores SportHeartRateDomain objects in an SQLite table through greenDAO. All eight columns are
 * nullable TEXT, so each field is bound only when non-null, read back through an isNull check, and
 * a null field comes back as null. bindValues writes parameters 1–8 and readEntity reads cursor
 * columns offset to offset + 7, in Property-ordinal order. The key type is Void, so no key is
 * read, returned or written back after insert.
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
 * DAO for table "t_sport_heart_rate".
 * One row per user and heart id.
*/
public class SportHeartRateDomainDao extends AbstractDao<SportHeartRateDomain, Void> {

    public static final String TABLENAME = "t_sport_heart_rate";

    /**
     * Properties of entity SportHeartRateDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–7 give each column's position in createTable and its cursor offset in
         * readEntity, and the bind index is one higher. For example, heartRaveValue (ordinal 7)
         * binds at 8 and reads at offset + 7.
         */
        public final static Property DateId = new Property(0, String.class, "dateId", false, "date_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * The property and column share the name heart_id, and the entity accessors are
         * getHeart_id and setHeart_id. Query code must use this constant as spelled.
         */
        public final static Property Heart_id = new Property(3, String.class, "heart_id", false, "heart_id");
        /**
         * The DDL quotes the column current_time; unquoted, it is the SQL keyword CURRENT_TIME.
         * Hand-written SQL against this column needs the quotes as well.
         */
        public final static Property CurrentTime = new Property(4, String.class, "currentTime", false, "current_time");
        public final static Property IsUpload = new Property(5, String.class, "isUpload", false, "is_upload");
        public final static Property OffsetMinute = new Property(6, String.class, "offsetMinute", false, "offset_minute");
        public final static Property HeartRaveValue = new Property(7, String.class, "heartRaveValue", false, "heart_rave_value");
    }


    public SportHeartRateDomainDao(DaoConfig config) {
        super(config);
    }
    
    public SportHeartRateDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement against an existing table does nothing
        // instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is NOT NULL and none is a key or unique, so each insert adds a row, even one
        // whose fields are all null.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport_heart_rate\" (" + //
                "\"date_id\" TEXT," + // 0: dateId
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"heart_id\" TEXT," + // 3: heart_id
                "\"current_time\" TEXT," + // 4: currentTime
                "\"is_upload\" TEXT," + // 5: isUpload
                "\"offset_minute\" TEXT," + // 6: offsetMinute
                "\"heart_rave_value\" TEXT);"); // 7: heartRaveValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table is a no-op rather than an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport_heart_rate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportHeartRateDomain entity) {
        // Resets parameters 1–8 to NULL first. For example, an entity with a null heartRaveValue
        // leaves parameter 8 unbound, so the row stores NULL rather than the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        String dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindString(1, dateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String heart_id = entity.getHeart_id();
        if (heart_id != null) {
            stmt.bindString(4, heart_id);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(5, currentTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(6, isUpload);
        }
 
        String offsetMinute = entity.getOffsetMinute();
        if (offsetMinute != null) {
            stmt.bindString(7, offsetMinute);
        }
 
        String heartRaveValue = entity.getHeartRaveValue();
        if (heartRaveValue != null) {
            stmt.bindString(8, heartRaveValue);
        }
    }

    /**
     * Uses the same positions and null handling as the DatabaseStatement overload, for Android's
     * SQLiteStatement; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportHeartRateDomain entity) {
        stmt.clearBindings();
 
        String dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindString(1, dateId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String heart_id = entity.getHeart_id();
        if (heart_id != null) {
            stmt.bindString(4, heart_id);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(5, currentTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(6, isUpload);
        }
 
        String offsetMinute = entity.getOffsetMinute();
        if (offsetMinute != null) {
            stmt.bindString(7, offsetMinute);
        }
 
        String heartRaveValue = entity.getHeartRaveValue();
        if (heartRaveValue != null) {
            stmt.bindString(8, heartRaveValue);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SportHeartRateDomain readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0–7 and are all Strings, so a misplaced column compiles
        // and silently fills the wrong field.
        SportHeartRateDomain entity = new SportHeartRateDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // heart_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // currentTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isUpload
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // offsetMinute
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // heartRaveValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportHeartRateDomain entity, int offset) {
        // Refills an existing instance in the same column order instead of creating a new one.
        entity.setDateId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeart_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsUpload(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOffsetMinute(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeartRaveValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Ignores the row id SQLite assigns, since the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SportHeartRateDomain entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(SportHeartRateDomain entity) {
        return null;
    }

    /**
     * Returns false, consistent with getKey returning null for every entity.
     */
    @Override
    public boolean hasKey(SportHeartRateDomain entity) {
        return false;
    }

    /**
     * Returns true, which fits the setter-based readEntity that refills an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
