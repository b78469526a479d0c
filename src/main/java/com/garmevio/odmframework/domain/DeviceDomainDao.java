/*
 * Maps DeviceDomain to the t_device table for greenDAO. createTable and dropTable manage the
 * schema, the bindValues pair writes an entity's fields into a statement, and the readEntity pair
 * rebuilds or refills an entity from a cursor row. All four rely on the same fixed column order,
 * given by the Properties ordinals. The table has no primary key, so every key hook returns null
 * or false.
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
 * DAO for table "t_device".
 * One row per user.
*/
public class DeviceDomainDao extends AbstractDao<DeviceDomain, Void> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "t_device";

    /**
     * Properties of entity DeviceDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 are the column positions that readEntity reads at offset plus ordinal.
         * bindValues uses ordinal plus one, since statement indexes start at 1; for example,
         * macAddress has ordinal 4, is bound at 5 and is read at offset+4.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "device_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property ShowName = new Property(3, String.class, "showName", false, "show_name");
        public final static Property MacAddress = new Property(4, String.class, "macAddress", false, "mac_address");
        public final static Property BattStatus = new Property(5, int.class, "battStatus", false, "batt_status");
        public final static Property DeviceType = new Property(6, int.class, "deviceType", false, "device_type");
        public final static Property FirmwareVersion = new Property(7, int.class, "firmwareVersion", false, "firmware_version");
    }


    /**
     * Both constructors only hand the configuration, and optionally the session, to AbstractDao.
     */
    public DeviceDomainDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // every start does not fail when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_device\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"device_id\" TEXT," + // 1: deviceId
                "\"name\" TEXT," + // 2: name
                "\"show_name\" TEXT," + // 3: showName
                "\"mac_address\" TEXT," + // 4: macAddress
                "\"batt_status\" INTEGER NOT NULL ," + // 5: battStatus
                "\"device_type\" INTEGER NOT NULL ," + // 6: deviceType
                "\"firmware_version\" INTEGER NOT NULL );"); // 7: firmwareVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the SQL fail; pass true when the
        // table may not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_device\"";
        db.execSQL(sql);
    }

    /**
     * Clears old bindings first, so a null string left unbound becomes NULL instead of the
     * previous entity's value. The int fields are always bound because their columns are NOT NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
        stmt.bindLong(6, entity.getBattStatus());
        stmt.bindLong(7, entity.getDeviceType());
        stmt.bindLong(8, entity.getFirmwareVersion());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the platform
     * SQLiteStatement. The two must change together, or stored rows would differ by statement
     * type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(4, showName);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
        stmt.bindLong(6, entity.getBattStatus());
        stmt.bindLong(7, entity.getDeviceType());
        stmt.bindLong(8, entity.getFirmwareVersion());
    }

    /**
     * Returns null because the table has no key column, and the Void key type makes null the only
     * possible value.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the row starting at offset. Strings go through isNull so that SQL
     * NULL becomes Java null, while ints are read directly.
     */
    @Override
    public DeviceDomain readEntity(Cursor cursor, int offset) {
        DeviceDomain entity = new DeviceDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // showName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddress
            cursor.getInt(offset + 5), // battStatus
            cursor.getInt(offset + 6), // deviceType
            cursor.getInt(offset + 7) // firmwareVersion
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place with the same column mapping as the constructor form,
     * overwriting every field.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceDomain entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMacAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBattStatus(cursor.getInt(offset + 5));
        entity.setDeviceType(cursor.getInt(offset + 6));
        entity.setFirmwareVersion(cursor.getInt(offset + 7));
     }
    
    /**
     * Without a key there is nothing to copy from the new row id, so the insert leaves the entity
     * unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(DeviceDomain entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(DeviceDomain entity) {
        return null;
    }

    /**
     * Returns false for every entity, since none carries a key.
     */
    @Override
    public boolean hasKey(DeviceDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
