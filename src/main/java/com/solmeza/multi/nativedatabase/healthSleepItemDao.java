/*
 * Maps healthSleepItem objects to the HEALTH_SLEEP_ITEM table for greenDAO's AbstractDao.
 * createTable and dropTable issue the DDL, bindValues writes an entity's four fields into
 * statement parameters 1 to 4, and the two readEntity methods rebuild an entity from cursor
 * columns starting at a given offset. Column order has to agree across the Properties ordinals,
 * the CREATE TABLE column list, the bind indexes and the cursor offsets. The table has no primary
 * key, so readKey, getKey and updateKeyAfterInsert all return null.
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
 * DAO for table "HEALTH_SLEEP_ITEM".
 */
public class healthSleepItemDao extends AbstractDao<healthSleepItem, Void> {

    public static final String TABLENAME = "HEALTH_SLEEP_ITEM";

    /**
     * Properties of entity healthSleepItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (0 to 3) is the column's position: readEntity reads it at offset plus the
         * ordinal, and bindValues binds it at index ordinal plus one.
         */
        public final static Property Date = new Property(0, java.util.Date.class, "date", false, "DATE");
        public final static Property SleepDataId = new Property(1, long.class, "sleepDataId", false, "SLEEP_DATA_ID");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(3, int.class, "sleepStatus", false, "SLEEP_STATUS");
    }

    public healthSleepItemDao(DaoConfig config) {
        super(config);
    }

    public healthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP_ITEM\" (" + //
                "\"DATE\" INTEGER ," + // 0: date
                "\"SLEEP_DATA_ID\" INTEGER NOT NULL ," + // 1: sleepDataId
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL );"); // 3: sleepStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, healthSleepItem entity) {
        // A null date skips parameter 1, so the bindings are cleared first; that parameter then
        // goes in as NULL instead of keeping the previous entity's date on a reused statement.
        stmt.clearBindings();

        Date date = entity.getDate();
        if (date != null) {
            // Stored as Date.getTime() milliseconds; readEntity turns the same long back with new
            // Date(long), and a NULL column back into null.
            stmt.bindLong(1, date.getTime());
        }
        stmt.bindLong(2, entity.getSleepDataId());
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getSleepStatus());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public healthSleepItem readEntity(Cursor cursor, int offset) {
        healthSleepItem entity = new healthSleepItem( //
            cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)), // date
            cursor.getLong(offset + 1), // sleepDataId
            cursor.getInt(offset + 2), // offsetMinute
            cursor.getInt(offset + 3) // sleepStatus
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, healthSleepItem entity, int offset) {
        entity.setDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
        entity.setSleepDataId(cursor.getLong(offset + 1));
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setSleepStatus(cursor.getInt(offset + 3));
    }

    @Override
    protected Void updateKeyAfterInsert(healthSleepItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(healthSleepItem entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
