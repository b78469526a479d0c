/*
 * Maps HeartRateInterval objects to and from the HEART_RATE_INTERVAL table through greenDAO's
 * AbstractDao, keyed by the Long D_ID. bindValues writes all six fields to slots 1 to 6, and
 * readEntity reads them from cursor positions offset to offset plus 5. readKey, getKey and
 * updateKeyAfterInsert expose the key and keep it in sync so the base class can identify rows. The
 * Properties ordinals, column order, bind slots and cursor offsets share one ordering and must
 * change together.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HEART_RATE_INTERVAL".
 */
public class HeartRateIntervalDao extends AbstractDao<HeartRateInterval, Long> {

    public static final String TABLENAME = "HEART_RATE_INTERVAL";

    /**
     * Properties of entity HeartRateInterval.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes DId the primary key, matching D_ID INTEGER PRIMARY KEY and the Long
         * key type.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property AerobicThreshold = new Property(1, int.class, "aerobicThreshold", false, "AEROBIC_THRESHOLD");
        public final static Property BurnFatThreshold = new Property(2, int.class, "burnFatThreshold", false, "BURN_FAT_THRESHOLD");
        public final static Property LimintThreshold = new Property(3, int.class, "limintThreshold", false, "LIMINT_THRESHOLD");
        public final static Property MaxValue = new Property(4, int.class, "maxValue", false, "MAX_VALUE");
        public final static Property UserMaxHR = new Property(5, int.class, "userMaxHR", false, "USER_MAX_HR");
    }

    public HeartRateIntervalDao(DaoConfig config) {
        super(config);
    }

    public HeartRateIntervalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes D_ID an alias of SQLite's rowid, which is why the row id
        // returned from an insert equals dId.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE_INTERVAL\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 1: aerobicThreshold
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 2: burnFatThreshold
                "\"LIMINT_THRESHOLD\" INTEGER NOT NULL ," + // 3: limintThreshold
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 4: maxValue
                "\"USER_MAX_HR\" INTEGER NOT NULL );"); // 5: userMaxHR
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE_INTERVAL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HeartRateInterval entity) {
        stmt.clearBindings();
        // dId is always bound, even when it is 0, so an entity with an unset dId is inserted with
        // key 0 instead of getting a new rowid, and a second such plain insert breaks the key
        // constraint.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getAerobicThreshold());
        stmt.bindLong(3, entity.getBurnFatThreshold());
        stmt.bindLong(4, entity.getLimintThreshold());
        stmt.bindLong(5, entity.getMaxValue());
        stmt.bindLong(6, entity.getUserMaxHR());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block, so with offset 3 it reads
        // cursor column 3.
        return cursor.getLong(offset + 0);
    }

    @Override
    public HeartRateInterval readEntity(Cursor cursor, int offset) {
        HeartRateInterval entity = new HeartRateInterval( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // aerobicThreshold
            cursor.getInt(offset + 2), // burnFatThreshold
            cursor.getInt(offset + 3), // limintThreshold
            cursor.getInt(offset + 4), // maxValue
            cursor.getInt(offset + 5) // userMaxHR
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartRateInterval entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setAerobicThreshold(cursor.getInt(offset + 1));
        entity.setBurnFatThreshold(cursor.getInt(offset + 2));
        entity.setLimintThreshold(cursor.getInt(offset + 3));
        entity.setMaxValue(cursor.getInt(offset + 4));
        entity.setUserMaxHR(cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(HeartRateInterval entity, long rowId) {
        // Because D_ID aliases the rowid, this copies back the value that was bound: for dId 7 the
        // insert returns rowId 7, and dId stays 7.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HeartRateInterval entity) {
        // A null entity yields a null key; otherwise the primitive dId is boxed, so an unset dId
        // reports 0, not null.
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
