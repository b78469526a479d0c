/*
 * Reads and writes RealTimeHealthData rows in a table with a single column, D_ID, declared INTEGER
 * PRIMARY KEY and so serving as the SQLite rowid. The greenDAO base class calls bindValues on
 * insert or update, and readKey and readEntity when reading from a cursor. All of these address
 * dId at column offset 0.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "REAL_TIME_HEALTH_DATA".
 */
public class RealTimeHealthDataDao extends AbstractDao<RealTimeHealthData, Long> {

    public static final String TABLENAME = "REAL_TIME_HEALTH_DATA";

    /**
     * Properties of entity RealTimeHealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
    }

    public RealTimeHealthDataDao(DaoConfig config) {
        super(config);
    }

    public RealTimeHealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without IF NOT EXISTS, execSQL throws when the table is already present.
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_TIME_HEALTH_DATA\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: dId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_TIME_HEALTH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RealTimeHealthData entity) {
        stmt.clearBindings();
        // dId is always bound, so an entity still holding the constructor default of 0 is stored
        // under key 0 rather than under a fresh rowid.
        stmt.bindLong(1, entity.getDId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public RealTimeHealthData readEntity(Cursor cursor, int offset) {
        RealTimeHealthData entity = new RealTimeHealthData( //
            cursor.getLong(offset + 0) // dId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RealTimeHealthData entity, int offset) {
        // Overwrites the key of an existing entity instead of allocating a new one.
        entity.setDId(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(RealTimeHealthData entity, long rowId) {
        // Writes the new rowid back into the entity. Because D_ID was bound on insert, this equals
        // the dId that was stored.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RealTimeHealthData entity) {
        // Returns null for a null entity instead of calling getDId on it.
        if (entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
