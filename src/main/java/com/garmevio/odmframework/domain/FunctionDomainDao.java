/*
 * Maps FunctionDomain to the t_function table through greenDAO: three nullable TEXT columns plus
 * an upload column declared INTEGER NOT NULL. Writes go through the paired bindValues overloads,
 * and reads go through the two readEntity methods. All four address columns by position, so the
 * column order in createTable must keep matching the Property ordinals. The entity has no primary
 * key, so the key methods return null or false.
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
 * DAO for table "t_function".
*/
public class FunctionDomainDao extends AbstractDao<FunctionDomain, Void> {

    public static final String TABLENAME = "t_function";

    /**
     * Properties of entity FunctionDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "device_id");
        public final static Property FunctionInfos = new Property(2, String.class, "functionInfos", false, "function_infos");
        /**
         * upload is a primitive long, so it never holds null and fits the NOT NULL column declared
         * in createTable.
         */
        public final static Property Upload = new Property(3, long.class, "upload", false, "upload");
    }


    public FunctionDomainDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only upload carries NOT NULL; the three TEXT columns accept NULL, which is what an
        // unbound parameter leaves behind.
        db.execSQL("CREATE TABLE " + constraint + "\"t_function\" (" +
                "\"user_id\" TEXT," + // 0: userId
                "\"device_id\" TEXT," + // 1: deviceId
                "\"function_infos\" TEXT," + // 2: functionInfos
                "\"upload\" INTEGER NOT NULL );"); // 3: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_function\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionDomain entity) {
        // Clearing first means a null string field, which is skipped below, ends up as SQL NULL
        // instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String functionInfos = entity.getFunctionInfos();
        if (functionInfos != null) {
            stmt.bindString(3, functionInfos);
        }
        // Bound unconditionally, unlike the strings, because a primitive always has a value. Its
        // bind index 4 is ordinal 3 plus one.
        stmt.bindLong(4, entity.getUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionDomain entity) {
        // Identical to the DatabaseStatement overload for Android's SQLiteStatement; keep the two
        // in step.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String functionInfos = entity.getFunctionInfos();
        if (functionInfos != null) {
            stmt.bindString(3, functionInfos);
        }
        stmt.bindLong(4, entity.getUpload());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FunctionDomain readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0 the functionInfos column is
        // column 2. upload is read with getLong and no isNull check, relying on the NOT NULL
        // constraint.
        FunctionDomain entity = new FunctionDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // functionInfos
            cursor.getLong(offset + 3) // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionDomain entity, int offset) {
        // Refills an existing entity in place, overwriting all four fields with the same offsets
        // and null handling as the constructing overload.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionInfos(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpload(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(FunctionDomain entity, long rowId) {
        // The insert's row id is dropped, since FunctionDomain has no key field to store it in.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FunctionDomain entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FunctionDomain entity) {
        // Always false, in line with getKey returning null.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
