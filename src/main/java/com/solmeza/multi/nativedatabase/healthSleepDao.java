/*
 * Maps healthSleep entities to HEALTH_SLEEP, where D_ID is a plain INTEGER NOT NULL column rather
 * than a primary key. The DAO is therefore keyed by Void, and readKey, getKey and
 * updateKeyAfterInsert each return null. DATE holds a java.util.Date as milliseconds since the
 * epoch and is the only column that may be NULL.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "HEALTH_SLEEP".
 */
public class healthSleepDao extends AbstractDao<healthSleep, Void> {

    public static final String TABLENAME = "HEALTH_SLEEP";

    /**
     * Properties of entity healthSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false fourth argument marks D_ID as an ordinary column, not a primary key.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property SleepDataId = new Property(2, long.class, "sleepDataId", false, "SLEEP_DATA_ID");
    }

    public healthSleepDao(DaoConfig config) {
        super(config);
    }

    public healthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // D_ID has no uniqueness constraint, so several rows may share a dId; none of the declared
        // columns is the row key.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"DATE\" INTEGER ," + // 1: date
                "\"SLEEP_DATA_ID\" INTEGER NOT NULL );"); // 2: sleepDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, healthSleep entity) {
        // Clears bindings because a null date is skipped below; without this, a date bound for an
        // earlier entity would be reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());

        Date date = entity.getDate();
        if (date != null) {
            // Stores the Date as epoch milliseconds: a Date 1000 ms past the epoch is stored as
            // 1000. A null date leaves parameter 2 unbound, so the column gets NULL.
            stmt.bindLong(2, date.getTime());
        }
        stmt.bindLong(3, entity.getSleepDataId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public healthSleep readEntity(Cursor cursor, int offset) {
        // A NULL DATE reads back as a null Date. Any other value becomes a new Date from its
        // milliseconds, so a round trip keeps the instant exact to the millisecond.
        healthSleep entity = new healthSleep( //
            cursor.getLong(offset + 0), // dId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
            cursor.getLong(offset + 2) // sleepDataId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, healthSleep entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        // Applies the same NULL check as above, so a NULL column becomes null rather than a Date.
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setSleepDataId(cursor.getLong(offset + 2));
    }

    /**
     * The rowid SQLite assigns to the new row is discarded, since dId is not that key.
     */
    @Override
    protected Void updateKeyAfterInsert(healthSleep entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(healthSleep entity) {
        // No key exists, so null is returned even for a non-null entity.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
