/*
 * Maps heart-rate entity objects to rows of the t_heart_rate SQLite table through greenDAO's
 * AbstractDao, with no primary key. createTable and dropTable manage the schema. bindValues copies
 * an entity's thirteen fields into 1-based statement parameters for writes, and the two readEntity
 * methods copy cursor columns back, starting at an offset the caller gives. The column order is
 * shared by the Properties ordinals, the CREATE TABLE list, the bind indexes (ordinal + 1) and the
 * cursor indexes (offset + ordinal), so any column change must be made in all four places.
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
 * DAO for table "t_heart_rate".
 */
public class HealthHeartRateDomainDao extends AbstractDao<HealthHeartRateDomain, Void> {

    /**
     * The same table name is written out literally in createTable and dropTable, so renaming the
     * table means changing all three strings.
     */
    public static final String TABLENAME = "t_heart_rate";

    /**
     * Properties of entity HealthHeartRateDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag (false for
         * every column here) and a column name; the ordinal is the column's position in the cursor
         * relative to offset, and one less than its bind index.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, long.class, "date", false, "date");
        public final static Property Items = new Property(2, String.class, "items", false, "items");
        public final static Property DeviceId = new Property(3, String.class, "deviceId", false, "device_id");
        /**
         * For example, Upload has ordinal 4, so bindValues binds it at index 5 and readEntity
         * reads it from offset + 4.
         */
        public final static Property Upload = new Property(4, int.class, "upload", false, "upload");
        public final static Property SilentHeartRate = new Property(5, int.class, "silentHeartRate", false, "silent_heart_rate");
        public final static Property BurnFatThreshold = new Property(6, int.class, "burnFatThreshold", false, "burn_fat_threshold");
        public final static Property AerobicThreshold = new Property(7, int.class, "aerobicThreshold", false, "aerobic_threshold");
        public final static Property LimitThreshold = new Property(8, int.class, "limitThreshold", false, "limit_threshold");
        public final static Property BurnFatMinutes = new Property(9, int.class, "burnFatMinutes", false, "burn_fat_minutes");
        public final static Property AerobicMinutes = new Property(10, int.class, "aerobicMinutes", false, "aerobic_minutes");
        public final static Property LimitMinutes = new Property(11, int.class, "limitMinutes", false, "limit_minutes");
        public final static Property ItemsStartTime = new Property(12, String.class, "itemsStartTime", false, "items_start_time");
    }


    public HealthHeartRateDomainDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also receives the DaoSession and passes it to the base class.
     */
    public HealthHeartRateDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false it fails if the table is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so SQLite's implicit rowid is the only row identity.
        // String fields map to nullable TEXT and primitive fields to INTEGER NOT NULL, since a
        // Java int or long can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"t_heart_rate\" (" +
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" INTEGER NOT NULL ," + // 1: date
                "\"items\" TEXT," + // 2: items
                "\"device_id\" TEXT," + // 3: deviceId
                "\"upload\" INTEGER NOT NULL ," + // 4: upload
                "\"silent_heart_rate\" INTEGER NOT NULL ," + // 5: silentHeartRate
                "\"burn_fat_threshold\" INTEGER NOT NULL ," + // 6: burnFatThreshold
                "\"aerobic_threshold\" INTEGER NOT NULL ," + // 7: aerobicThreshold
                "\"limit_threshold\" INTEGER NOT NULL ," + // 8: limitThreshold
                "\"burn_fat_minutes\" INTEGER NOT NULL ," + // 9: burnFatMinutes
                "\"aerobic_minutes\" INTEGER NOT NULL ," + // 10: aerobicMinutes
                "\"limit_minutes\" INTEGER NOT NULL ," + // 11: limitMinutes
                "\"items_start_time\" TEXT);"); // 12: itemsStartTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_heart_rate\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRateDomain entity) {
        // Statements are reused across entities, and null strings below are skipped rather than
        // bound. Clearing first leaves each skipped parameter NULL instead of holding the previous
        // entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // date is a primitive long, so it is always bound and never null.
        stmt.bindLong(2, entity.getDate());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(3, items);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }
        // Primitive ints are bound without checks, matching the NOT NULL columns; the index order
        // must follow the CREATE TABLE column order.
        stmt.bindLong(5, entity.getUpload());
        stmt.bindLong(6, entity.getSilentHeartRate());
        stmt.bindLong(7, entity.getBurnFatThreshold());
        stmt.bindLong(8, entity.getAerobicThreshold());
        stmt.bindLong(9, entity.getLimitThreshold());
        stmt.bindLong(10, entity.getBurnFatMinutes());
        stmt.bindLong(11, entity.getAerobicMinutes());
        stmt.bindLong(12, entity.getLimitMinutes());
 
        String itemsStartTime = entity.getItemsStartTime();
        if (itemsStartTime != null) {
            // itemsStartTime is the thirteenth and last parameter; a null value leaves it NULL
            // after clearBindings.
            stmt.bindString(13, itemsStartTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRateDomain entity) {
        // This does the same binding as the DatabaseStatement overload, for Android's own
        // SQLiteStatement; the two must stay identical or rows written through the two paths will
        // differ.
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
        stmt.bindLong(6, entity.getSilentHeartRate());
        stmt.bindLong(7, entity.getBurnFatThreshold());
        stmt.bindLong(8, entity.getAerobicThreshold());
        stmt.bindLong(9, entity.getLimitThreshold());
        stmt.bindLong(10, entity.getBurnFatMinutes());
        stmt.bindLong(11, entity.getAerobicMinutes());
        stmt.bindLong(12, entity.getLimitMinutes());
 
        String itemsStartTime = entity.getItemsStartTime();
        if (itemsStartTime != null) {
            stmt.bindString(13, itemsStartTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthHeartRateDomain readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the entity can be read
        // from a wider result: with offset 0 columns 0 to 12 are used, and with offset 3 columns 3
        // to 15. TEXT columns are null-checked and integer ones are read directly.
        HealthHeartRateDomain entity = new HealthHeartRateDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // items
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceId
            cursor.getInt(offset + 4), // upload
            cursor.getInt(offset + 5), // silentHeartRate
            cursor.getInt(offset + 6), // burnFatThreshold
            cursor.getInt(offset + 7), // aerobicThreshold
            cursor.getInt(offset + 8), // limitThreshold
            cursor.getInt(offset + 9), // burnFatMinutes
            cursor.getInt(offset + 10), // aerobicMinutes
            cursor.getInt(offset + 11), // limitMinutes
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // itemsStartTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthHeartRateDomain entity, int offset) {
        // This refills an existing instance in place, using the same column mapping as the
        // constructor path; isEntityUpdateable returning true declares this form usable.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
        entity.setItems(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload(cursor.getInt(offset + 4));
        entity.setSilentHeartRate(cursor.getInt(offset + 5));
        entity.setBurnFatThreshold(cursor.getInt(offset + 6));
        entity.setAerobicThreshold(cursor.getInt(offset + 7));
        entity.setLimitThreshold(cursor.getInt(offset + 8));
        entity.setBurnFatMinutes(cursor.getInt(offset + 9));
        entity.setAerobicMinutes(cursor.getInt(offset + 10));
        entity.setLimitMinutes(cursor.getInt(offset + 11));
        entity.setItemsStartTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthHeartRateDomain entity) {
        // Every entity reports a null key, matching the Void key type and the absence of a key
        // column.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HealthHeartRateDomain entity) {
        // This always returns false for the same reason: no entity of this type carries a key.
        return false;
    }

    @Override
    protected final Void updateKeyAfterInsert(HealthHeartRateDomain entity, long rowId) {
        // The rowId produced by an insert is discarded, and nothing is written back into the
        // entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type have setters and can be refilled by the
        // three-argument readEntity.
        return true;
    }
    
}
