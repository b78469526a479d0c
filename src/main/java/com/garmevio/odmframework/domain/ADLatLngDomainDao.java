/*
 * Maps ADLatLngDomain location samples to and from the t_latlng SQLite table for greenDAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind positions and the cursor
 * offsets all follow one order, userId through dataSource. A new column must therefore be added at
 * the same place in each of them. Rows have no primary key: the key type is Void and the key
 * methods return null or false. Inserts go through bindValues, and queries rebuild entities
 * through readEntity.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ADLatLngDomainDao extends AbstractDao<ADLatLngDomain, Void> {

    /**
     * Table name as greenDAO uses it; createTable and dropTable spell the same name out in their
     * SQL.
     */
    public static final String TABLENAME = "t_latlng";

    /**
     * Each Property records its column ordinal, Java type, field name, primary-key flag (false for
     * all of them) and column name. The ordinal is the cursor offset that readEntity reads.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DateId = new Property(1, long.class, "dateId", false, "date_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        /**
         * Field and column name are both spelled longtitude, so queries must use that spelling.
         */
        public final static Property Longtitude = new Property(3, float.class, "longtitude", false, "longtitude");
        public final static Property Latitude = new Property(4, float.class, "latitude", false, "latitude");
        public final static Property CurrentTime = new Property(5, long.class, "currentTime", false, "current_time");
        public final static Property IntervalTime = new Property(6, long.class, "intervalTime", false, "interval_time");
        public final static Property Upload = new Property(7, int.class, "upload", false, "upload");
        /**
         * This column name is kmFlag, not snake_case like the others.
         */
        public final static Property KmFlag = new Property(8, int.class, "kmFlag", false, "kmFlag");
        public final static Property LatlngId = new Property(9, long.class, "latlngId", false, "latlng_id");
        public final static Property DataSource = new Property(10, int.class, "dataSource", false, "data_source");
    }


    public ADLatLngDomainDao(DaoConfig config) {
        super(config);
    }

    public ADLatLngDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so a repeated call on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two String fields are nullable TEXT columns; every primitive field is declared
        // NOT NULL, matching getters that cannot return null.
        db.execSQL("CREATE TABLE " + constraint + "\"t_latlng\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date_id\" INTEGER NOT NULL ," + // 1: dateId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"longtitude\" REAL NOT NULL ," + // 3: longtitude
                "\"latitude\" REAL NOT NULL ," + // 4: latitude
                "\"current_time\" INTEGER NOT NULL ," + // 5: currentTime
                "\"interval_time\" INTEGER NOT NULL ," + // 6: intervalTime
                "\"upload\" INTEGER NOT NULL ," + // 7: upload
                "\"kmFlag\" INTEGER NOT NULL ," + // 8: kmFlag
                "\"latlng_id\" INTEGER NOT NULL ," + // 9: latlngId
                "\"data_source\" INTEGER NOT NULL );"); // 10: dataSource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_latlng\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ADLatLngDomain entity) {
        // Clearing first matters because a null userId or deviceId is simply not bound. Without
        // the clear, a reused statement would keep the previous row's string in that slot instead
        // of NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Bind positions are 1-based, one above the property ordinal: userId, ordinal 0, binds
            // at 1, and dataSource, ordinal 10, binds at 11.
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDateId());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        // Float coordinates are widened to double for the REAL columns, and readEntity narrows
        // them back with getFloat.
        stmt.bindDouble(4, entity.getLongtitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindLong(6, entity.getCurrentTime());
        stmt.bindLong(7, entity.getIntervalTime());
        stmt.bindLong(8, entity.getUpload());
        stmt.bindLong(9, entity.getKmFlag());
        stmt.bindLong(10, entity.getLatlngId());
        stmt.bindLong(11, entity.getDataSource());
    }

    /**
     * Same bindings for the Android SQLiteStatement overload; any change to one method must be
     * copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ADLatLngDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getDateId());
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindDouble(4, entity.getLongtitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindLong(6, entity.getCurrentTime());
        stmt.bindLong(7, entity.getIntervalTime());
        stmt.bindLong(8, entity.getUpload());
        stmt.bindLong(9, entity.getKmFlag());
        stmt.bindLong(10, entity.getLatlngId());
        stmt.bindLong(11, entity.getDataSource());
    }

    /**
     * No key column exists, so there is nothing to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Columns are read from offset onward in ordinal order: with offset 0, userId is column 0 and
     * dataSource is column 10. NULL TEXT columns become null, and the other columns use primitive
     * getters.
     */
    @Override
    public ADLatLngDomain readEntity(Cursor cursor, int offset) {
        ADLatLngDomain entity = new ADLatLngDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // dateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getFloat(offset + 3), // longtitude
            cursor.getFloat(offset + 4), // latitude
            cursor.getLong(offset + 5), // currentTime
            cursor.getLong(offset + 6), // intervalTime
            cursor.getInt(offset + 7), // upload
            cursor.getInt(offset + 8), // kmFlag
            cursor.getLong(offset + 9), // latlngId
            cursor.getInt(offset + 10) // dataSource
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same cursor layout instead of
     * allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, ADLatLngDomain entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDateId(cursor.getLong(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongtitude(cursor.getFloat(offset + 3));
        entity.setLatitude(cursor.getFloat(offset + 4));
        entity.setCurrentTime(cursor.getLong(offset + 5));
        entity.setIntervalTime(cursor.getLong(offset + 6));
        entity.setUpload(cursor.getInt(offset + 7));
        entity.setKmFlag(cursor.getInt(offset + 8));
        entity.setLatlngId(cursor.getLong(offset + 9));
        entity.setDataSource(cursor.getInt(offset + 10));
     }
    
    /**
     * The SQLite rowId from the insert is discarded, because the entity has no key field to hold
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(ADLatLngDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ADLatLngDomain entity) {
        return null;
    }

    /**
     * Always false, since no entity carries a key.
     */
    @Override
    public boolean hasKey(ADLatLngDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
