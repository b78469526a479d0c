/*
 * Maps UserDeivce entities to USER_DEIVCE, the one table here whose key and text column can be
 * null. ID is INTEGER PRIMARY KEY without NOT NULL, so an insert with no id lets SQLite assign the
 * rowid, and updateKeyAfterInsert copies it into the entity. bindValues leaves null fields
 * unbound, and the readers map SQL NULL back to Java null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_DEIVCE".
 */
public class UserDeivceDao extends AbstractDao<UserDeivce, Long> {

    public static final String TABLENAME = "USER_DEIVCE";

    /**
     * Properties of entity UserDeivce.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property MacAddress = new Property(1, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
    }

    public UserDeivceDao(DaoConfig config) {
        super(config);
    }

    public UserDeivceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MAC_ADDRESS is the only TEXT column and may hold NULL; USER_ID is NOT NULL to match the
        // primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DEIVCE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAC_ADDRESS\" TEXT ," + // 1: macAddress
                "\"USER_ID\" INTEGER NOT NULL );"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DEIVCE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserDeivce entity) {
        // Needed because a null id or macAddress is skipped below. Without clearing, a value bound
        // for an earlier entity on the same statement would be written in its place.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound ID parameter is NULL, so SQLite assigns a rowid, usually one more than the
        // current largest; for example, 5 when the highest ID is 4.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(2, macAddress);
        }
        // userId is a primitive int and is always bound, matching USER_ID NOT NULL.
        stmt.bindLong(3, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL key comes back as null rather than as a number
        // from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserDeivce readEntity(Cursor cursor, int offset) {
        // A NULL id or MAC_ADDRESS becomes a null field; userId is read directly because USER_ID
        // cannot be NULL.
        UserDeivce entity = new UserDeivce( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // macAddress
            cursor.getInt(offset + 2) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDeivce entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(UserDeivce entity, long rowId) {
        // rowId is either the key SQLite assigned or the id that was bound; storing it makes the
        // entity's id match its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserDeivce entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
