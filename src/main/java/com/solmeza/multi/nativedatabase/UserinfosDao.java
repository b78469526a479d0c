/*
 * Maps Userinfos entities to USERINFOS, a table with one INTEGER NOT NULL column and no declared
 * primary key, so the key type is Void. readKey, getKey and updateKeyAfterInsert each return null,
 * so no key links an object to its row. Rows can be selected only by querying USER_ID.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USERINFOS".
 */
public class UserinfosDao extends AbstractDao<Userinfos, Void> {

    public static final String TABLENAME = "USERINFOS";

    /**
     * Properties of entity Userinfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, int.class, "userId", false, "USER_ID");
    }

    public UserinfosDao(DaoConfig config) {
        super(config);
    }

    public UserinfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID has no PRIMARY KEY or UNIQUE constraint, so inserting the same userId twice
        // creates two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USERINFOS\" (" + //
                "\"USER_ID\" INTEGER NOT NULL );"); // 0: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERINFOS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Userinfos entity) {
        stmt.clearBindings();
        // USER_ID is the only parameter, at bind index 1.
        stmt.bindLong(1, entity.getUserId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null unconditionally, since no column in this table is a key.
        return null;
    }

    @Override
    public Userinfos readEntity(Cursor cursor, int offset) {
        Userinfos entity = new Userinfos( //
            cursor.getInt(offset + 0) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Userinfos entity, int offset) {
        entity.setUserId(cursor.getInt(offset + 0));
    }

    /**
     * The new row's rowid is dropped, so the entity carries only userId and cannot be tied back to
     * the row it created.
     */
    @Override
    protected Void updateKeyAfterInsert(Userinfos entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(Userinfos entity) {
        // Returns null even for a non-null entity, since there is no key field.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
