/*
 * Maps sport entity objects to rows of the t_sport SQLite table through greenDAO's AbstractDao,
 * with no key. It creates and drops the table, binds an entity's nine fields to 1-based statement
 * parameters, and reads them back from cursor columns counted from a given offset. Properties
 * ordinals, CREATE TABLE order, bind indexes and cursor indexes must all stay aligned.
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
 * DAO for table "t_sport".
 */
public class HealthSportDomainDao extends AbstractDao<HealthSportDomain, Void> {

    /**
     * This name is repeated literally in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "t_sport";

    /**
     * Properties of entity HealthSportDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor column relative to offset, and its bind index is
         * ordinal + 1; the false flag marks it as not a primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Items = new Property(2, String.class, "items", false, "items");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "device_id");
        public final static Property Upload = new Property(4, int.class, "upload", false, "upload");
        public final static Property Steps = new Property(5, int.class, "steps", false, "steps");
        public final static Property Calories = new Property(6, int.class, "calories", false, "calories");
        public final static Property Distances = new Property(7, int.class, "distances", false, "distances");
        /**
         * TotalTime, with ordinal 8, is bound at index 9 and read from offset + 8.
         */
        public final static Property TotalTime = new Property(8, int.class, "totalTime", false, "total_time");
    }


    public HealthSportDomainDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The extra DaoSession argument is passed through to the base class.
     */
    public HealthSportDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS; false makes creation fail when the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key is declared; the three String fields become nullable TEXT and the
        // primitive fields become INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport\" (" +
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"items\" TEXT," + // 2: items
                "\"device_id\" TEXT," + // 3: deviceId
                "\"upload\" INTEGER NOT NULL ," + // 4: upload
                "\"steps\" INTEGER NOT NULL ," + // 5: steps
                "\"calories\" INTEGER NOT NULL ," + // 6: calories
                "\"distances\" INTEGER NOT NULL ," + // 7: distances
                "\"total_time\" INTEGER NOT NULL );"); // 8: totalTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes the drop fail if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSportDomain entity) {
        // Clearing the reused statement ensures that a null string skipped below ends up NULL, not
        // the value from the previous entity.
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
        // Primitive values are always bound; their indexes follow the column order of createTable.
        stmt.bindLong(5, entity.getUpload());
        stmt.bindLong(6, entity.getSteps());
        stmt.bindLong(7, entity.getCalories());
        stmt.bindLong(8, entity.getDistances());
        stmt.bindLong(9, entity.getTotalTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSportDomain entity) {
        // Same bindings as the DatabaseStatement overload, for Android's own SQLiteStatement; keep
        // the two in step.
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
        stmt.bindLong(6, entity.getSteps());
        stmt.bindLong(7, entity.getCalories());
        stmt.bindLong(8, entity.getDistances());
        stmt.bindLong(9, entity.getTotalTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthSportDomain readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity: with offset 0 columns 0 to 8 are read,
        // and with offset 4 columns 4 to 12. TEXT columns are null-checked first.
        HealthSportDomain entity = new HealthSportDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // items
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.getInt(offset + 4), // upload
            cursor.getInt(offset + 5), // steps
            cursor.getInt(offset + 6), // calories
            cursor.getInt(offset + 7), // distances
            cursor.getInt(offset + 8) // totalTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthSportDomain entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // readEntity.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setItems(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload(cursor.getInt(offset + 4));
        entity.setSteps(cursor.getInt(offset + 5));
        entity.setCalories(cursor.getInt(offset + 6));
        entity.setDistances(cursor.getInt(offset + 7));
        entity.setTotalTime(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthSportDomain entity) {
        // Every entity reports a null key, as the DAO's key type is Void.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HealthSportDomain entity) {
        // This always returns false, because no entity of this type has a key.
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(HealthSportDomain entity, long rowId) {
        // The rowId from the insert is ignored and not stored in the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as refillable through the three-argument readEntity.
        return true;
    }
    
}
