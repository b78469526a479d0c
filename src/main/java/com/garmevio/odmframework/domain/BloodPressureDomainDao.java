/*
 * Stores and loads BloodPressureDomain objects as rows of "t_blood_pressure" through greenDAO's
 * AbstractDao. The column order must match in four places: the Properties ordinals, the
 * createTable column list, the bindValues parameters and the readEntity cursor reads. A property
 * with ordinal i becomes SQL parameter i+1 when writing and cursor column offset+i when reading.
 * The key type is Void and every key method returns null or false, so rows carry no key that
 * greenDAO can use.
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
 * DAO for table "t_blood_pressure".
*/
public class BloodPressureDomainDao extends AbstractDao<BloodPressureDomain, Void> {

    /**
     * Same name that createTable and dropTable quote in their SQL; renaming one without the others
     * splits the DAO from its table.
     */
    public static final String TABLENAME = "t_blood_pressure";

    /**
     * Properties of entity BloodPressureDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, so it must equal the position in createTable
         * and readEntity; false marks the property as not a primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "device_id");
        public final static Property Upload = new Property(2, int.class, "upload", false, "upload");
        /**
         * Held as a long and stored in an INTEGER column, so the full 64-bit value round-trips.
         */
        public final static Property Date = new Property(3, long.class, "date", false, "date");
        public final static Property SystolicPressure = new Property(4, int.class, "systolicPressure", false, "systolic_pressure");
        public final static Property OffSet = new Property(5, int.class, "offSet", false, "off_set");
        public final static Property DiastolicPressure = new Property(6, int.class, "diastolicPressure", false, "diastolic_pressure");
        public final static Property IsAppSave = new Property(7, int.class, "isAppSave", false, "is_app_save");
        /**
         * Free-form text with no structure enforced here; a null value is stored as SQL NULL.
         */
        public final static Property Items = new Property(8, String.class, "items", false, "items");
    }


    public BloodPressureDomainDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes "CREATE TABLE IF NOT EXISTS ..." and does nothing on an
        // existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object-typed String fields get nullable TEXT columns, while every primitive field gets
        // INTEGER NOT NULL, because a primitive can never supply a null.
        db.execSQL("CREATE TABLE " + constraint + "\"t_blood_pressure\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"device_id\" TEXT," + // 1: deviceId
                "\"upload\" INTEGER NOT NULL ," + // 2: upload
                "\"date\" INTEGER NOT NULL ," + // 3: date
                "\"systolic_pressure\" INTEGER NOT NULL ," + // 4: systolicPressure
                "\"off_set\" INTEGER NOT NULL ," + // 5: offSet
                "\"diastolic_pressure\" INTEGER NOT NULL ," + // 6: diastolicPressure
                "\"is_app_save\" INTEGER NOT NULL ," + // 7: isAppSave
                "\"items\" TEXT);"); // 8: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_blood_pressure\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressureDomain entity) {
        // Compiled statements are reused, so clearing first is what turns a skipped null string
        // into SQL NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes are 1-based: ordinal 0 (userId) goes to parameter 1, and ordinal 8
            // (items) goes to parameter 9.
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        // Each int getter is widened to long for bindLong; reading back with getInt restores the
        // value exactly.
        stmt.bindLong(3, entity.getUpload());
        stmt.bindLong(4, entity.getDate());
        stmt.bindLong(5, entity.getSystolicPressure());
        stmt.bindLong(6, entity.getOffSet());
        stmt.bindLong(7, entity.getDiastolicPressure());
        stmt.bindLong(8, entity.getIsAppSave());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressureDomain entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; both must
        // list the parameters in the same order.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        stmt.bindLong(3, entity.getUpload());
        stmt.bindLong(4, entity.getDate());
        stmt.bindLong(5, entity.getSystolicPressure());
        stmt.bindLong(6, entity.getOffSet());
        stmt.bindLong(7, entity.getDiastolicPressure());
        stmt.bindLong(8, entity.getIsAppSave());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The row has no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public BloodPressureDomain readEntity(Cursor cursor, int offset) {
        // Reads start at the offset the caller gives, so with offset 0 userId is column 0 and
        // items is column 8; with offset 3 items would be column 11.
        BloodPressureDomain entity = new BloodPressureDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.getInt(offset + 2), // upload
            cursor.getLong(offset + 3), // date
            cursor.getInt(offset + 4), // systolicPressure
            cursor.getInt(offset + 5), // offSet
            cursor.getInt(offset + 6), // diastolicPressure
            cursor.getInt(offset + 7), // isAppSave
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // items
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodPressureDomain entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping as
        // the constructor-based overload.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The numeric columns are NOT NULL, so no isNull check is made before getInt or getLong.
        entity.setUpload(cursor.getInt(offset + 2));
        entity.setDate(cursor.getLong(offset + 3));
        entity.setSystolicPressure(cursor.getInt(offset + 4));
        entity.setOffSet(cursor.getInt(offset + 5));
        entity.setDiastolicPressure(cursor.getInt(offset + 6));
        entity.setIsAppSave(cursor.getInt(offset + 7));
        entity.setItems(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(BloodPressureDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(BloodPressureDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(BloodPressureDomain entity) {
        // Always false, so no entity ever counts as having a stored key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports entities as mutable, which lets greenDAO refresh an existing instance through
        // the in-place readEntity.
        return true;
    }
    
}
