/*
 * Maps HealthHeartRate objects to the HEALTH_HEART_RATE table through greenDAO's AbstractDao. The
 * columns are dId, date and rateDataId, at ordinals 0, 1 and 2. The two long fields are NOT NULL
 * integers, and the date is epoch milliseconds or NULL. The key type is Void: readKey, getKey and
 * updateKeyAfterInsert all return null, so rows are not tracked by key and dId is only an ordinary
 * column. bindValues and both readEntity methods must keep the same column order.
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
 * DAO for table "HEALTH_HEART_RATE".
 */
public class HealthHeartRateDao extends AbstractDao<HealthHeartRate, Void> {

    public static final String TABLENAME = "HEALTH_HEART_RATE";

    /**
     * Properties of entity HealthHeartRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * dId is not a key here, and the CREATE statement gives D_ID no UNIQUE or PRIMARY KEY
         * constraint, so several rows may share one dId.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property RateDataId = new Property(2, long.class, "rateDataId", false, "RATE_DATA_ID");
    }

    public HealthHeartRateDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only nullable column. D_ID and RATE_DATA_ID must always receive values,
        // which the primitive fields guarantee.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"DATE\" INTEGER ," + // 1: date
                "\"RATE_DATA_ID\" INTEGER NOT NULL );"); // 2: rateDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthHeartRate entity) {
        stmt.clearBindings();
        // Parameter 1 is always bound from the primitive dId.
        stmt.bindLong(1, entity.getDId());

        Date date = entity.getDate();
        // After clearBindings a null date leaves parameter 2 as SQL NULL. Otherwise the date is
        // stored as getTime(), so new Date(2000) becomes 2000.
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        // Bound whether or not the date was null, so parameter 3 always holds rateDataId.
        stmt.bindLong(3, entity.getRateDataId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because this entity has no key column.
        return null;
    }

    @Override
    public HealthHeartRate readEntity(Cursor cursor, int offset) {
        // Reads offsets 0, 1 and 2 in the same order as bindValues. A NULL date column gives a
        // null Date, and a stored 2000 gives new Date(2000).
        HealthHeartRate entity = new HealthHeartRate( //
            cursor.getLong(offset + 0), // dId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
            cursor.getLong(offset + 2) // rateDataId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthHeartRate entity, int offset) {
        // Fills an existing instance from the same three columns with the same null rule for the
        // date.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setRateDataId(cursor.getLong(offset + 2));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthHeartRate entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthHeartRate entity) {
        // Returns null for every entity, so no entity maps to a key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
