/*
 * Maps MusicOnoff objects to the one-column MUSIC_ONOFF table through greenDAO's AbstractDao; D_ID
 * is the only column and serves as the Long key. bindValues and readEntity move dId through slot 1
 * and cursor position offset. updateKeyAfterInsert writes the insert's row id back into the
 * entity.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MUSIC_ONOFF".
 */
public class MusicOnoffDao extends AbstractDao<MusicOnoff, Long> {

    public static final String TABLENAME = "MUSIC_ONOFF";

    /**
     * Properties of entity MusicOnoff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
    }

    public MusicOnoffDao(DaoConfig config) {
        super(config);
    }

    public MusicOnoffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY NOT NULL makes D_ID the rowid alias, so each dId can exist in only
        // one row.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ONOFF\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL );"); // 0: dId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ONOFF\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MusicOnoff entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reading the key needs no entity; it is the column at offset in the current row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public MusicOnoff readEntity(Cursor cursor, int offset) {
        MusicOnoff entity = new MusicOnoff( //
            cursor.getLong(offset + 0) // dId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicOnoff entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
    }

    @Override
    protected Long updateKeyAfterInsert(MusicOnoff entity, long rowId) {
        // Keeps the entity's dId equal to the stored key, and returning rowId gives the base class
        // the same Long.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicOnoff entity) {
        // A null entity gives a null key; any other entity gives its dId boxed, including 0.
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
