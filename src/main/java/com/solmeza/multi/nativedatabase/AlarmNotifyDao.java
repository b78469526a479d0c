/*
 * Maps AlarmNotify objects to the ALARM_NOTIFY table for greenDAO, using the same layout as
 * ActivityDataDao but with two NOT NULL integer columns. bindValues writes dId and alarmId to
 * slots 1 and 2, and readEntity reads them from offset and offset+1. There is no key: readKey,
 * getKey and updateKeyAfterInsert all return null.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ALARM_NOTIFY".
 */
public class AlarmNotifyDao extends AbstractDao<AlarmNotify, Void> {

    public static final String TABLENAME = "ALARM_NOTIFY";

    /**
     * Properties of entity AlarmNotify.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property AlarmId = new Property(1, int.class, "alarmId", false, "ALARM_ID");
    }

    public AlarmNotifyDao(DaoConfig config) {
        super(config);
    }

    public AlarmNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both columns are NOT NULL, and since both fields are primitives every row carries both
        // values; an alarmId that was never set is stored as 0.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_NOTIFY\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"ALARM_ID\" INTEGER NOT NULL );"); // 1: alarmId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_NOTIFY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AlarmNotify entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDId());
        // The int alarmId is widened to a long for bindLong and read back with getInt, so any int
        // value makes the round trip unchanged.
        stmt.bindLong(2, entity.getAlarmId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public AlarmNotify readEntity(Cursor cursor, int offset) {
        // Builds a new entity; the three-argument readEntity below fills an existing one instead,
        // from the same columns.
        AlarmNotify entity = new AlarmNotify( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1) // alarmId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmNotify entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        entity.setAlarmId(cursor.getInt(offset + 1));
    }

    @Override
    protected Void updateKeyAfterInsert(AlarmNotify entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(AlarmNotify entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
