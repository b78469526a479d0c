/*
 * Maps HealthBloodPressed objects to the HEALTH_BLOOD_PRESSED table through greenDAO's
 * AbstractDao. dId is stored as a plain NOT NULL integer and date as epoch milliseconds. The key
 * type is Void: readKey, getKey and updateKeyAfterInsert all return null, so the DAO tracks no
 * identity for these rows and keeps no row id on the entity after an insert. bindValues and both
 * readEntity methods share the column order dId, then date.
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
 * DAO for table "HEALTH_BLOOD_PRESSED".
 */
public class HealthBloodPressedDao extends AbstractDao<HealthBloodPressed, Void> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED";

    /**
     * Properties of entity HealthBloodPressed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false key flag matches the CREATE statement, where D_ID is NOT NULL but is neither a
         * key nor unique, so several rows may share one dId.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
    }

    public HealthBloodPressedDao(DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE has no NOT NULL constraint, which is what lets a null Date be stored by leaving its
        // parameter unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"DATE\" INTEGER );"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthBloodPressed entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());

        Date date = entity.getDate();
        // After clearBindings an unbound parameter is NULL, so a null date is stored as SQL NULL.
        // A set date is stored as getTime(), so new Date(1000) becomes 1000.
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because this entity has no key column.
        return null;
    }

    @Override
    public HealthBloodPressed readEntity(Cursor cursor, int offset) {
        // dId is read as stored. date is null when the column is NULL and is otherwise rebuilt
        // from milliseconds, so a stored 1000 gives new Date(1000).
        HealthBloodPressed entity = new HealthBloodPressed( //
            cursor.getLong(offset + 0), // dId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthBloodPressed entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthBloodPressed entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthBloodPressed entity) {
        // Returns null for every entity, so no entity maps to a key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
