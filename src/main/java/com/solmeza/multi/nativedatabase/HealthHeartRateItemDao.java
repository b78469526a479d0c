/*
 * Maps HealthHeartRateItem objects to and from the HEALTH_HEART_RATE_ITEM SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity
 * into an insert or update statement, and the two readEntity methods build or refill an entity
 * from a cursor row. Four orderings share one sequence and must change together: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind slots and the 0-based cursor offsets.
 * The table has no primary key column, so every key hook returns null.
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
 * DAO for table "HEALTH_HEART_RATE_ITEM".
 */
public class HealthHeartRateItemDao extends AbstractDao<HealthHeartRateItem, Void> {

    public static final String TABLENAME = "HEALTH_HEART_RATE_ITEM";

    /**
     * Properties of entity HealthHeartRateItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable, and the false flag marks none of
         * these properties as a primary key.
         */
        public final static Property Date = new Property(0, java.util.Date.class, "date", false, "DATE");
        public final static Property RateDataId = new Property(1, long.class, "rateDataId", false, "RATE_DATA_ID");
        public final static Property OffsetMinute = new Property(2, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property HeartRaveValue = new Property(3, int.class, "heartRaveValue", false, "HEART_RAVE_VALUE");
    }

    public HealthHeartRateItemDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call succeed when the table already exists; without it, SQLite
        // raises an error for an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE_ITEM\" (" + //
                "\"DATE\" INTEGER ," + // 0: date
                "\"RATE_DATA_ID\" INTEGER NOT NULL ," + // 1: rateDataId
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 2: offsetMinute
                "\"HEART_RAVE_VALUE\" INTEGER NOT NULL );"); // 3: heartRaveValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthHeartRateItem entity) {
        // Clearing first matters because a null date leaves slot 1 unbound; without the clear, a
        // value left from the previous entity would be written instead of NULL.
        stmt.clearBindings();

        Date date = entity.getDate();
        if (date != null) {
            // Dates are stored as epoch milliseconds, so a Date 1500 ms after the epoch binds
            // 1500.
            stmt.bindLong(1, date.getTime());
        }
        stmt.bindLong(2, entity.getRateDataId());
        stmt.bindLong(3, entity.getOffsetMinute());
        stmt.bindLong(4, entity.getHeartRaveValue());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The schema has no key column, so there is no key to read from the row.
        return null;
    }

    @Override
    public HealthHeartRateItem readEntity(Cursor cursor, int offset) {
        HealthHeartRateItem entity = new HealthHeartRateItem( //
            cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)), // date
            cursor.getLong(offset + 1), // rateDataId
            cursor.getInt(offset + 2), // offsetMinute
            cursor.getInt(offset + 3) // heartRaveValue
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthHeartRateItem entity, int offset) {
        // Overwrites every field of an existing instance, and sets date to null when the column is
        // NULL.
        entity.setDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
        entity.setRateDataId(cursor.getLong(offset + 1));
        entity.setOffsetMinute(cursor.getInt(offset + 2));
        entity.setHeartRaveValue(cursor.getInt(offset + 3));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthHeartRateItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthHeartRateItem entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
