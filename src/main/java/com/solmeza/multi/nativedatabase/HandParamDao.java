/*
 * Maps HandParam objects to the single-column HAND_PARAM table through greenDAO's AbstractDao,
 * with dId as both the only value and the key. createTable and dropTable manage the schema. On
 * writes bindValues fills parameter 1, and on reads readKey and both readEntity methods take
 * column offset + 0.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HAND_PARAM".
 */
public class HandParamDao extends AbstractDao<HandParam, Long> {

    public static final String TABLENAME = "HAND_PARAM";

    /**
     * Properties of entity HandParam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
    }

    public HandParamDao(DaoConfig config) {
        super(config);
    }

    public HandParamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // D_ID INTEGER PRIMARY KEY aliases SQLite's row id, so each row consists of its key alone.
        db.execSQL("CREATE TABLE " + constraint + "\"HAND_PARAM\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: dId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HAND_PARAM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HandParam entity) {
        stmt.clearBindings();
        // dId is always bound because it is a primitive, so an entity that was never given a dId
        // is stored under key 0.
        stmt.bindLong(1, entity.getDId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public HandParam readEntity(Cursor cursor, int offset) {
        HandParam entity = new HandParam( //
            cursor.getLong(offset + 0) // dId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HandParam entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(HandParam entity, long rowId) {
        // Copies the returned row id into dId. Because D_ID is the row id, this equals the value
        // bound in bindValues.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HandParam entity) {
        // A null entity yields a null key; otherwise dId is boxed into a Long.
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
