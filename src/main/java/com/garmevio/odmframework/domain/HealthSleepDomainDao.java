/*
 * Maps sleep entity objects to rows of the keyless t_sleep SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable methods build and remove the schema. The two
 * bindValues overloads turn an entity's fourteen fields into statement parameters for writes, and
 * the two readEntity methods rebuild or refill an entity from a cursor row. All of them rely on
 * one shared column order: Properties ordinal n is CREATE TABLE column n, bind index n + 1 and
 * cursor column offset + n.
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
 * DAO for table "t_sleep".
 */
public class HealthSleepDomainDao extends AbstractDao<HealthSleepDomain, Void> {

    /**
     * createTable and dropTable repeat this name as a literal, so they must change together with
     * this constant.
     */
    public static final String TABLENAME = "t_sleep";

    /**
     * Properties of entity HealthSleepDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * None of the properties is flagged as primary key, which is consistent with the Void key
         * type of this DAO.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Items = new Property(2, String.class, "items", false, "items");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "device_id");
        public final static Property Upload = new Property(4, int.class, "upload", false, "upload");
        public final static Property SleepEndedTimeH = new Property(5, int.class, "sleepEndedTimeH", false, "sleep_ended_timeH");
        public final static Property SleepEndedTimeM = new Property(6, int.class, "sleepEndedTimeM", false, "sleep_ended_timeM");
        public final static Property TotalMinutes = new Property(7, int.class, "totalMinutes", false, "total_minutes");
        public final static Property LightSleepMinutes = new Property(8, int.class, "lightSleepMinutes", false, "light_sleep_minutes");
        public final static Property DeepSleepMinutes = new Property(9, int.class, "deepSleepMinutes", false, "deep_sleep_minutes");
        public final static Property AwakeSleepMinutes = new Property(10, int.class, "awakeSleepMinutes", false, "awake_sleep_minutes");
        public final static Property LightSleepCount = new Property(11, int.class, "lightSleepCount", false, "light_sleep_count");
        public final static Property DeepSleepCount = new Property(12, int.class, "deepSleepCount", false, "deep_sleep_count");
        /**
         * AwakeCount has ordinal 13, so it is bound at index 14 and read from offset + 13; it is
         * the last column in every list below.
         */
        public final static Property AwakeCount = new Property(13, int.class, "awakeCount", false, "awake_count");
    }


    public HealthSleepDomainDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession in addition to the config and hands both to the base class.
     */
    public HealthSleepDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS so repeated creation is harmless; passing false makes
        // the statement fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no declared primary key. Only user_id, items and device_id accept NULL,
        // and every integer column is NOT NULL because it comes from a primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sleep\" (" +
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"items\" TEXT," + // 2: items
                "\"device_id\" TEXT," + // 3: deviceId
                "\"upload\" INTEGER NOT NULL ," + // 4: upload
                "\"sleep_ended_timeH\" INTEGER NOT NULL ," + // 5: sleepEndedTimeH
                "\"sleep_ended_timeM\" INTEGER NOT NULL ," + // 6: sleepEndedTimeM
                "\"total_minutes\" INTEGER NOT NULL ," + // 7: totalMinutes
                "\"light_sleep_minutes\" INTEGER NOT NULL ," + // 8: lightSleepMinutes
                "\"deep_sleep_minutes\" INTEGER NOT NULL ," + // 9: deepSleepMinutes
                "\"awake_sleep_minutes\" INTEGER NOT NULL ," + // 10: awakeSleepMinutes
                "\"light_sleep_count\" INTEGER NOT NULL ," + // 11: lightSleepCount
                "\"deep_sleep_count\" INTEGER NOT NULL ," + // 12: deepSleepCount
                "\"awake_count\" INTEGER NOT NULL );"); // 13: awakeCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement errors when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sleep\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleepDomain entity) {
        // Clearing is needed because the statement may be reused. A null userId, items or deviceId
        // is simply not bound, and only a cleared parameter is then NULL rather than the prior
        // entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // The long date and all ints after deviceId are primitives, so they are bound
        // unconditionally.
        stmt.bindLong(2, entity.getDate());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(3, items);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getUpload());
        // Indexes 6 to 14 follow the column order of createTable exactly; inserting a new column
        // means shifting every later index here and in the other overload.
        stmt.bindLong(6, entity.getSleepEndedTimeH());
        stmt.bindLong(7, entity.getSleepEndedTimeM());
        stmt.bindLong(8, entity.getTotalMinutes());
        stmt.bindLong(9, entity.getLightSleepMinutes());
        stmt.bindLong(10, entity.getDeepSleepMinutes());
        stmt.bindLong(11, entity.getAwakeSleepMinutes());
        stmt.bindLong(12, entity.getLightSleepCount());
        stmt.bindLong(13, entity.getDeepSleepCount());
        stmt.bindLong(14, entity.getAwakeCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleepDomain entity) {
        // Mirrors the DatabaseStatement overload for Android's own SQLiteStatement; any change
        // must be applied to both.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDate());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(3, items);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        stmt.bindLong(5, entity.getUpload());
        stmt.bindLong(6, entity.getSleepEndedTimeH());
        stmt.bindLong(7, entity.getSleepEndedTimeM());
        stmt.bindLong(8, entity.getTotalMinutes());
        stmt.bindLong(9, entity.getLightSleepMinutes());
        stmt.bindLong(10, entity.getDeepSleepMinutes());
        stmt.bindLong(11, entity.getAwakeSleepMinutes());
        stmt.bindLong(12, entity.getLightSleepCount());
        stmt.bindLong(13, entity.getDeepSleepCount());
        stmt.bindLong(14, entity.getAwakeCount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so the key read from any row is null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthSleepDomain readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset, which lets this entity be read from a result
        // where its columns do not start at 0; with offset 2, userId comes from column 2 and
        // awakeCount from column 15. Only the three TEXT columns are null-checked.
        HealthSleepDomain entity = new HealthSleepDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // items
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.getInt(offset + 4), // upload
            cursor.getInt(offset + 5), // sleepEndedTimeH
            cursor.getInt(offset + 6), // sleepEndedTimeM
            cursor.getInt(offset + 7), // totalMinutes
            cursor.getInt(offset + 8), // lightSleepMinutes
            cursor.getInt(offset + 9), // deepSleepMinutes
            cursor.getInt(offset + 10), // awakeSleepMinutes
            cursor.getInt(offset + 11), // lightSleepCount
            cursor.getInt(offset + 12), // deepSleepCount
            cursor.getInt(offset + 13) // awakeCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthSleepDomain entity, int offset) {
        // This refills an existing instance in place with the same mapping as the constructor
        // path, so the two readEntity methods must list columns in the same order.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setItems(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload(cursor.getInt(offset + 4));
        entity.setSleepEndedTimeH(cursor.getInt(offset + 5));
        entity.setSleepEndedTimeM(cursor.getInt(offset + 6));
        entity.setTotalMinutes(cursor.getInt(offset + 7));
        entity.setLightSleepMinutes(cursor.getInt(offset + 8));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 9));
        entity.setAwakeSleepMinutes(cursor.getInt(offset + 10));
        entity.setLightSleepCount(cursor.getInt(offset + 11));
        entity.setDeepSleepCount(cursor.getInt(offset + 12));
        entity.setAwakeCount(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthSleepDomain entity) {
        // The key is always null, since the entity type has no key property.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HealthSleepDomain entity) {
        // This always returns false, so no entity of this type is ever treated as having a key.
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(HealthSleepDomain entity, long rowId) {
        // The rowid SQLite assigns on insert is not stored in the entity; null is returned as the
        // key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that the entity can be refilled through the in-place readEntity.
        return true;
    }
    
}
