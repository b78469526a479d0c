/*
 * Maps LongSit objects to the single-column LONG_SIT table through greenDAO's AbstractDao, using
 * D_ID as both the stored value and the Long key. Writes go through bindValues and reads go
 * through readEntity or readKey at the cursor offset. After an insert, updateKeyAfterInsert stores
 * the row id in dId.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LONG_SIT".
 */
public class LongSitDao extends AbstractDao<LongSit, Long> {

    public static final String TABLENAME = "LONG_SIT";

    /**
     * Properties of entity LongSit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag ties this property to the D_ID primary key column.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
    }

    public LongSitDao(DaoConfig config) {
        super(config);
    }

    public LongSitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has LONG_SIT makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LONG_SIT\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: dId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LONG_SIT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LongSit entity) {
        stmt.clearBindings();
        // Always bound, so dId 0 is stored as 0 rather than letting SQLite choose a new rowid.
        stmt.bindLong(1, entity.getDId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public LongSit readEntity(Cursor cursor, int offset) {
        LongSit entity = new LongSit( //
            cursor.getLong(offset + 0) // dId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LongSit entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(LongSit entity, long rowId) {
        // D_ID aliases the rowid, so the id passed in equals the dId that was just bound.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LongSit entity) {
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
