/*
 * Maps HealthSport objects to and from the HEALTH_SPORT table through greenDAO's AbstractDao.
 * bindValues writes dId, date and sportDataId to statement slots 1 to 3, and the readEntity
 * methods read them back from cursor positions offset to offset plus 2. Both follow the same order
 * as the Properties ordinals and the CREATE TABLE columns. D_ID is an ordinary NOT NULL column
 * rather than a primary key, so the key hooks return null.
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
 * DAO for table "HEALTH_SPORT".
 */
public class HealthSportDao extends AbstractDao<HealthSport, Void> {

    public static final String TABLENAME = "HEALTH_SPORT";

    /**
     * Properties of entity HealthSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The false flag on DId means greenDAO does not treat this property as the key, which
         * matches the Void key type.
         */
        public final static Property DId = new Property(0, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property SportDataId = new Property(2, long.class, "sportDataId", false, "SPORT_DATA_ID");
    }

    public HealthSportDao(DaoConfig config) {
        super(config);
    }

    public HealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT\" (" + //
                "\"D_ID\" INTEGER NOT NULL ," + // 0: dId
                "\"DATE\" INTEGER ," + // 1: date
                "\"SPORT_DATA_ID\" INTEGER NOT NULL );"); // 2: sportDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthSport entity) {
        // Needed because slot 2 stays unbound for a null date; clearing turns it into NULL instead
        // of the previous entity's date.
        stmt.clearBindings();
        // dId is a primitive long, so it is always bound; an unset dId is written as 0.
        stmt.bindLong(1, entity.getDId());

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }
        stmt.bindLong(3, entity.getSportDataId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public HealthSport readEntity(Cursor cursor, int offset) {
        HealthSport entity = new HealthSport( //
            cursor.getLong(offset + 0), // dId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // date
            cursor.getLong(offset + 2) // sportDataId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSport entity, int offset) {
        entity.setDId(cursor.getLong(offset + 0));
        // A NULL DATE column gives a null date; any other value is read as epoch milliseconds.
        entity.setDate(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setSportDataId(cursor.getLong(offset + 2));
    }

    @Override
    protected Void updateKeyAfterInsert(HealthSport entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(HealthSport entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
