/*
 * Maps HealthBloodPressedItem objects to the one-column HEALTH_BLOOD_PRESSED_ITEM table through
 * greenDAO's AbstractDao, storing the date as epoch milliseconds. The key type is Void, and
 * readKey, getKey and updateKeyAfterInsert all return null, so the DAO keeps no key for these
 * rows. bindValues writes parameter 1, and both readEntity methods read column offset + 0.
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
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM".
 */
public class HealthBloodPressedItemDao extends AbstractDao<HealthBloodPressedItem, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity HealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and a false key flag: the date is the only column and is not a key.
         */
        public final static Property Date = new Property(0, java.util.Date.class, "date", false, "DATE");
    }

    public HealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The single DATE column has no NOT NULL constraint, matching the null handling in
        // bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"DATE\" INTEGER );"); // 0: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressedItem entity) {
        stmt.clearBindings();

        Date date = entity.getDate();
        if (date != null) {
            // Stores the date as getTime() milliseconds. A null date is never bound, so after
            // clearBindings the column gets SQL NULL.
            stmt.bindLong(1, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because the entity has no key column.
        return null;
    }

    @Override
    public HealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        // The isNull check maps a NULL column to a null date; any other value is read as
        // milliseconds since the epoch.
        HealthBloodPressedItem entity = new HealthBloodPressedItem( //
            cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItem entity, int offset) {
        // Applies the same null-or-milliseconds conversion to an existing instance.
        entity.setDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressedItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthBloodPressedItem entity) {
        // Every entity reports a null key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
