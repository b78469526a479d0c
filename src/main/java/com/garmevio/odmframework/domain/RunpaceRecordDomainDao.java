/*
 * Stores RunpaceRecordDomain objects as rows of the SQLite table t_runpace through greenDAO's
 * AbstractDao. Each of the eight fields is a nullable string and maps to a TEXT column. On write,
 * bindValues places field n at statement parameter n+1. On read, readEntity pulls column offset+n
 * back into the same field. The key type is Void, so readKey, getKey and updateKeyAfterInsert
 * return null and hasKey returns false. Because no row identity is kept, records can only be
 * matched through query conditions on their columns. createTable and dropTable issue the table's
 * DDL directly on the given Database.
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
 * DAO for table "t_runpace".
 */
public class RunpaceRecordDomainDao extends AbstractDao<RunpaceRecordDomain, Void> {

    public static final String TABLENAME = "t_runpace";

    /**
     * Properties of entity RunpaceRecordDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals from 0 to 7 fix the column order that createTable, bindValues and
         * readEntity all rely on. Changing one ordinal without changing those three methods would
         * move values into the wrong columns.
         */
        public final static Property DateId = new Property(0, String.class, "dateId", false, "date_id");
        public final static Property RpId = new Property(1, String.class, "rpId", false, "rp_id");
        public final static Property LatlngId = new Property(2, String.class, "latlngId", false, "latlng_id");
        public final static Property UserId = new Property(3, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "device_id");
        /**
         * This column and currentTime keep camelCase SQL names, while the other six use
         * snake_case. Raw SQL has to use these exact names.
         */
        public final static Property RunningPace = new Property(5, String.class, "runningPace", false, "runningPace");
        public final static Property CurrentTime = new Property(6, String.class, "currentTime", false, "currentTime");
        /**
         * The upload marker is stored as TEXT, not as a boolean or integer. Queries on it must
         * compare against whatever strings the entity holds.
         */
        public final static Property IsUpload = new Property(7, String.class, "isUpload", false, "is_upload");
    }


    public RunpaceRecordDomainDao(DaoConfig config) {
        super(config);
    }
    
    public RunpaceRecordDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns carry no constraints, so duplicate rows and all-NULL rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"t_runpace\" (" + //
                "\"date_id\" TEXT," + // 0: dateId
                "\"rp_id\" TEXT," + // 1: rpId
                "\"latlng_id\" TEXT," + // 2: latlngId
                "\"user_id\" TEXT," + // 3: userId
                "\"device_id\" TEXT," + // 4: deviceId
                "\"runningPace\" TEXT," + // 5: runningPace
                "\"currentTime\" TEXT," + // 6: currentTime
                "\"is_upload\" TEXT);"); // 7: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error. With true,
        // the call does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_runpace\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RunpaceRecordDomain entity) {
        // The statement may be reused across entities, and null fields are skipped rather than
        // bound. Clearing first stops an earlier row's value from leaking into a skipped slot,
        // which is then written as NULL.
        stmt.clearBindings();
 
        // Each parameter index is the field's ordinal plus one. For example, dateId (ordinal 0)
        // binds at 1 and isUpload (ordinal 7) binds at 8.
        String dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindString(1, dateId);
        }
 
        String rpId = entity.getRpId();
        if (rpId != null) {
            stmt.bindString(2, rpId);
        }
 
        String latlngId = entity.getLatlngId();
        if (latlngId != null) {
            stmt.bindString(3, latlngId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String runningPace = entity.getRunningPace();
        if (runningPace != null) {
            stmt.bindString(6, runningPace);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(7, currentTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(8, isUpload);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RunpaceRecordDomain entity) {
        // This is the same mapping for Android's SQLiteStatement. Both overloads have to keep the
        // same index order for writes to line up with reads.
        stmt.clearBindings();
 
        String dateId = entity.getDateId();
        if (dateId != null) {
            stmt.bindString(1, dateId);
        }
 
        String rpId = entity.getRpId();
        if (rpId != null) {
            stmt.bindString(2, rpId);
        }
 
        String latlngId = entity.getLatlngId();
        if (latlngId != null) {
            stmt.bindString(3, latlngId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
 
        String runningPace = entity.getRunningPace();
        if (runningPace != null) {
            stmt.bindString(6, runningPace);
        }
 
        String currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindString(7, currentTime);
        }
 
        String isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindString(8, isUpload);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so no key is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RunpaceRecordDomain readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset so that this table's columns can sit after others in
        // a joined cursor. For example, with offset 3, date_id is read at column 3 and is_upload
        // at column 10. NULL columns become Java null.
        RunpaceRecordDomain entity = new RunpaceRecordDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // dateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rpId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // latlngId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // runningPace
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // currentTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RunpaceRecordDomain entity, int offset) {
        // Overwrites each field of the given instance, in the same order and with the same null
        // handling as the constructing overload.
        entity.setDateId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRpId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatlngId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRunningPace(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsUpload(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RunpaceRecordDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RunpaceRecordDomain entity) {
        // The key is always null because the table has no key column.
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so greenDAO does not treat the entity type as read-only.
        return true;
    }
    
    @Override
    public boolean hasKey(RunpaceRecordDomain entity) {
        // Every entity reports no key, since the table has no primary-key column.
        return false;
    }
}
