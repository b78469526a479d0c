/*
 * Maps DeviceTypeDomain to the SQLite table t_device_type through greenDAO, with three nullable
 * TEXT columns and no primary key. bindValues copies an entity into a statement and readEntity
 * copies a cursor row back. A column's position is shared by the CREATE statement, the Property
 * ordinals, the 1-based bind indexes and the cursor offsets, so all four change together. Because
 * getKey returns null, rows are reached by querying the Properties columns.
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
 * DAO for table "t_device_type".
*/
public class DeviceTypeDomainDao extends AbstractDao<DeviceTypeDomain, Void> {

    public static final String TABLENAME = "t_device_type";

    /**
     * Properties of entity DeviceTypeDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the first column; the false flag marks it as not a primary key.
         */
        public final static Property DeviceId = new Property(0, String.class, "deviceId", false, "device_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "device_name");
        public final static Property DevicePic = new Property(2, String.class, "devicePic", false, "device_pic");
    }


    public DeviceTypeDomainDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceTypeDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid, e.g. CREATE TABLE IF NOT EXISTS "t_device_type"
        // (...); with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_device_type\" (" + //
                "\"device_id\" TEXT," + // 0: deviceId
                "\"device_name\" TEXT," + // 1: deviceName
                "\"device_pic\" TEXT);"); // 2: devicePic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_device_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTypeDomain entity) {
        // Null fields are skipped below, so without clearing, a reused statement would keep the
        // previous entity's value in that slot.
        stmt.clearBindings();
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // Bind indexes are one more than the Property ordinal: index 1 is column 0.
            stmt.bindString(1, deviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String devicePic = entity.getDevicePic();
        if (devicePic != null) {
            stmt.bindString(3, devicePic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTypeDomain entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type; the
        // two must stay identical.
        stmt.clearBindings();
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(1, deviceId);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String devicePic = entity.getDevicePic();
        if (devicePic != null) {
            stmt.bindString(3, devicePic);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public DeviceTypeDomain readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, e.g. with offset 0 device_name comes
        // from column 1; SQL NULL becomes Java null.
        DeviceTypeDomain entity = new DeviceTypeDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // devicePic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceTypeDomain entity, int offset) {
        // Overwrites all three fields of an existing instance, setting null where the column is
        // NULL.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDevicePic(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(DeviceTypeDomain entity, long rowId) {
        // The insert's row id is dropped, as the entity has no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(DeviceTypeDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(DeviceTypeDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
