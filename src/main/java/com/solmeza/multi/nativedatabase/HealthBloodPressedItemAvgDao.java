/*
 * Maps HealthBloodPressedItemAvg objects to the one-column HEALTH_BLOOD_PRESSED_ITEM_AVG table
 * through greenDAO's AbstractDao, storing the date as epoch milliseconds. The key type is Void:
 * readKey, getKey and updateKeyAfterInsert all return null, so rows have no key the DAO can look
 * them up or track by. On writes bindValues fills parameter 1, and on reads both readEntity
 * methods take column offset + 0.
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
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM_AVG".
 */
public class HealthBloodPressedItemAvgDao extends AbstractDao<HealthBloodPressedItemAvg, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM_AVG";

    /**
     * Properties of entity HealthBloodPressedItemAvg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only column, at ordinal 0 and not a key.
         */
        public final static Property Date = new Property(0, java.util.Date.class, "date", false, "DATE");
    }

    public HealthBloodPressedItemAvgDao(DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedItemAvgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is nullable and is the table's only column, so a row can hold nothing but NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM_AVG\" (" + //
                "\"DATE\" INTEGER );"); // 0: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM_AVG\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressedItemAvg entity) {
        stmt.clearBindings();

        Date date = entity.getDate();
        // A null date leaves parameter 1 unbound, and after clearBindings that stores SQL NULL.
        // Otherwise getTime() is stored, so new Date(5000) becomes 5000.
        if (date != null) {
            stmt.bindLong(1, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because the table has no key column.
        return null;
    }

    @Override
    public HealthBloodPressedItemAvg readEntity(Cursor cursor, int offset) {
        // A NULL column gives a null date; any other value is read as milliseconds, so 5000
        // becomes new Date(5000).
        HealthBloodPressedItemAvg entity = new HealthBloodPressedItemAvg( //
            cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItemAvg entity, int offset) {
        // Same conversion as the constructor-based readEntity, applied to an existing instance.
        entity.setDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressedItemAvg entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthBloodPressedItemAvg entity) {
        // Every entity reports a null key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
