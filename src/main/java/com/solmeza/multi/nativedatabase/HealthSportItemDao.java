/*
 * Maps HealthSportItem objects to and from the two-column HEALTH_SPORT_ITEM table through
 * greenDAO's AbstractDao. DATE goes to slot 1 as epoch milliseconds, or stays NULL, and
 * SPORT_DATA_ID goes to slot 2. readEntity reads cursor positions offset and offset plus 1 in that
 * same order. With no primary key column, the key methods return null and updateKeyAfterInsert
 * ignores the row id.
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
 * DAO for table "HEALTH_SPORT_ITEM".
 */
public class HealthSportItemDao extends AbstractDao<HealthSportItem, Void> {

    public static final String TABLENAME = "HEALTH_SPORT_ITEM";

    /**
     * Properties of entity HealthSportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must keep matching the column order in createTable and the cursor
         * offsets in readEntity.
         */
        public final static Property Date = new Property(0, java.util.Date.class, "date", false, "DATE");
        public final static Property SportDataId = new Property(1, long.class, "sportDataId", false, "SPORT_DATA_ID");
    }

    public HealthSportItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT_ITEM\" (" + //
                "\"DATE\" INTEGER ," + // 0: date
                "\"SPORT_DATA_ID\" INTEGER NOT NULL );"); // 1: sportDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthSportItem entity) {
        // Resets slot 1 to NULL so that a null date does not reuse the previous entity's binding.
        stmt.clearBindings();

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(1, date.getTime());
        }
        // The primitive long is always bound, which satisfies the NOT NULL constraint on
        // SPORT_DATA_ID.
        stmt.bindLong(2, entity.getSportDataId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public HealthSportItem readEntity(Cursor cursor, int offset) {
        HealthSportItem entity = new HealthSportItem( //
            cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)), // date
            cursor.getLong(offset + 1) // sportDataId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSportItem entity, int offset) {
        entity.setDate(cursor.isNull(offset + 0) ? null : new Date(cursor.getLong(offset + 0)));
        entity.setSportDataId(cursor.getLong(offset + 1));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthSportItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthSportItem entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
