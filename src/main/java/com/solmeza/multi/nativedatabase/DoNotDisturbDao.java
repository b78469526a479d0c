/*
 * Maps DoNotDisturb to the six-column DO_NOT_DISTURB table through greenDAO's AbstractDao.
 * Property ordinals, createTable's column order, bindValues' parameter indices and the cursor
 * offsets in readEntity must all agree: ordinal n is column n, statement parameter n + 1 and
 * cursor column offset + n. The boolean onOFf travels as 1 or 0 in the ON_OFF column.
 * updateKeyAfterInsert writes the generated row id back into dId.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DO_NOT_DISTURB".
 */
public class DoNotDisturbDao extends AbstractDao<DoNotDisturb, Long> {

    public static final String TABLENAME = "DO_NOT_DISTURB";

    /**
     * Properties of entity DoNotDisturb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal numbers 0 to 5 must follow the column order in createTable, because
         * readEntity reads at offset plus the ordinal.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property StartHour = new Property(1, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(2, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(3, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(4, int.class, "endMinute", false, "END_MINUTE");
        /**
         * The boolean property is stored in an INTEGER column, because SQLite has no boolean type.
         */
        public final static Property OnOFf = new Property(5, boolean.class, "onOFf", false, "ON_OFF");
    }

    public DoNotDisturbDao(DaoConfig config) {
        super(config);
    }

    public DoNotDisturbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is NOT NULL, which fits the entity's primitive fields; none of them can
        // hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"DO_NOT_DISTURB\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"START_HOUR\" INTEGER NOT NULL ," + // 1: startHour
                "\"START_MINUTE\" INTEGER NOT NULL ," + // 2: startMinute
                "\"END_HOUR\" INTEGER NOT NULL ," + // 3: endHour
                "\"END_MINUTE\" INTEGER NOT NULL ," + // 4: endMinute
                "\"ON_OFF\" INTEGER NOT NULL );"); // 5: onOFf
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DO_NOT_DISTURB\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DoNotDisturb entity) {
        // Clearing prevents values bound for an earlier entity from staying on this reused
        // statement.
        stmt.clearBindings();
        // Parameter indices start at 1, so property ordinal n binds at n + 1; for example,
        // endMinute, ordinal 4, binds at 5.
        stmt.bindLong(1, entity.getDId());
        stmt.bindLong(2, entity.getStartHour());
        stmt.bindLong(3, entity.getStartMinute());
        stmt.bindLong(4, entity.getEndHour());
        stmt.bindLong(5, entity.getEndMinute());
        // The switch is stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getOnOFf() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public DoNotDisturb readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order, and each one reads offset plus its
        // ordinal.
        DoNotDisturb entity = new DoNotDisturb( //
            cursor.getLong(offset + 0), // dId
            cursor.getInt(offset + 1), // startHour
            cursor.getInt(offset + 2), // startMinute
            cursor.getInt(offset + 3), // endHour
            cursor.getInt(offset + 4), // endMinute
            cursor.getShort(offset + 5) != 0 // onOFf
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DoNotDisturb entity, int offset) {
        // Overwrites all six fields of an existing entity, so nothing from its earlier state is
        // kept.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setStartHour(cursor.getInt(offset + 1));
        entity.setStartMinute(cursor.getInt(offset + 2));
        entity.setEndHour(cursor.getInt(offset + 3));
        entity.setEndMinute(cursor.getInt(offset + 4));
        entity.setOnOFf(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(DoNotDisturb entity, long rowId) {
        // Puts the row id from the insert into dId, which D_ID equals because it aliases the
        // rowid.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DoNotDisturb entity) {
        // Null in gives null out; otherwise the entity's dId is returned as a Long.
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
