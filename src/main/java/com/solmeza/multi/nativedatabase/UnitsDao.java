/*
 * Maps Units entities to the UNITS SQLite table: D_ID as INTEGER PRIMARY KEY, followed by eight
 * INTEGER NOT NULL columns. The greenDAO base class calls bindValues to write an entity into a
 * prepared statement, and the readEntity methods to rebuild entities from a cursor. Every step
 * addresses columns by position, so the Properties ordinals, the CREATE TABLE order, bind indexes
 * 1 to 9 and cursor offsets 0 to 8 must stay aligned.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "UNITS".
 */
public class UnitsDao extends AbstractDao<Units, Long> {

    public static final String TABLENAME = "UNITS";

    /**
     * Properties of entity Units.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property Language = new Property(1, int.class, "language", false, "LANGUAGE");
        public final static Property TimeMode = new Property(2, int.class, "timeMode", false, "TIME_MODE");
        public final static Property Dist = new Property(3, int.class, "dist", false, "DIST");
        public final static Property Stride = new Property(4, int.class, "stride", false, "STRIDE");
        public final static Property StrideRun = new Property(5, int.class, "strideRun", false, "STRIDE_RUN");
        /**
         * The column name is spelled STRIDE_GPSCAL with no underscore between GPS and CAL, so raw
         * SQL must use exactly this spelling.
         */
        public final static Property StrideGPSCal = new Property(6, int.class, "strideGPSCal", false, "STRIDE_GPSCAL");
        public final static Property Temp = new Property(7, int.class, "temp", false, "TEMP");
        public final static Property Weight = new Property(8, int.class, "weight", false, "WEIGHT");
    }

    public UnitsDao(DaoConfig config) {
        super(config);
    }

    public UnitsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true makes repeated calls harmless; false makes execSQL throw if UNITS already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNITS\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"LANGUAGE\" INTEGER NOT NULL ," + // 1: language
                "\"TIME_MODE\" INTEGER NOT NULL ," + // 2: timeMode
                "\"DIST\" INTEGER NOT NULL ," + // 3: dist
                "\"STRIDE\" INTEGER NOT NULL ," + // 4: stride
                "\"STRIDE_RUN\" INTEGER NOT NULL ," + // 5: strideRun
                "\"STRIDE_GPSCAL\" INTEGER NOT NULL ," + // 6: strideGPSCal
                "\"TEMP\" INTEGER NOT NULL ," + // 7: temp
                "\"WEIGHT\" INTEGER NOT NULL );"); // 8: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // A missing table makes execSQL throw unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNITS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Units entity) {
        // Resets parameters from any earlier use of the statement before all nine are rebound.
        stmt.clearBindings();
        // Each int widens to long without loss. dId is always bound, so the stored key is the
        // entity's own dId: a Units left at dId 0 is written as row 0.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getLanguage());
        stmt.bindLong(3, entity.getTimeMode());
        stmt.bindLong(4, entity.getDist());
        stmt.bindLong(5, entity.getStride());
        stmt.bindLong(6, entity.getStrideRun());
        stmt.bindLong(7, entity.getStrideGPSCal());
        stmt.bindLong(8, entity.getTemp());
        stmt.bindLong(9, entity.getWeight());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Units readEntity(Cursor cursor, int offset) {
        // Reads nine columns starting at offset, in constructor order. getInt reads back the
        // values that bindValues wrote from int fields.
        Units entity = new Units( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // language
            cursor.getInt(offset + 2), // timeMode
            cursor.getInt(offset + 3), // dist
            cursor.getInt(offset + 4), // stride
            cursor.getInt(offset + 5), // strideRun
            cursor.getInt(offset + 6), // strideGPSCal
            cursor.getInt(offset + 7), // temp
            cursor.getInt(offset + 8) // weight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Units entity, int offset) {
        // Uses the same offsets as the method above but updates an existing entity instead of
        // creating one.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setLanguage(cursor.getInt(offset + 1));
        entity.setTimeMode(cursor.getInt(offset + 2));
        entity.setDist(cursor.getInt(offset + 3));
        entity.setStride(cursor.getInt(offset + 4));
        entity.setStrideRun(cursor.getInt(offset + 5));
        entity.setStrideGPSCal(cursor.getInt(offset + 6));
        entity.setTemp(cursor.getInt(offset + 7));
        entity.setWeight(cursor.getInt(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(Units entity, long rowId) {
        // Puts the inserted row's rowid into dId; since D_ID is the rowid and was bound, the value
        // is unchanged.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Units entity) {
        // A null entity gives a null key rather than a NullPointerException.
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
