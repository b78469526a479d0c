/*
 * Maps HealthHeartRate objects to rows of HEALTH_HEART_RATE for greenDAO's AbstractDao, which
 * calls these hooks. createTable and dropTable manage the thirteen-column schema. bindValues fills
 * insert and update statements, the readEntity methods turn cursor rows into objects, and
 * updateKeyAfterInsert copies the new row id back. The ordinals in Properties define the column
 * order shared by the DDL, both bindValues overloads and both readEntity methods, so a schema
 * change has to touch all five consistently. Only the key and the date, kept as epoch
 * milliseconds, may be NULL.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_HEART_RATE".
*/
public class HealthHeartRateDao extends AbstractDao<HealthHeartRate, Long> {

    public static final String TABLENAME = "HEALTH_HEART_RATE";

    /**
     * Properties of entity HealthHeartRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal fixes two positions at once. Burn_fat_mins at ordinal 10, for instance, is
         * statement parameter 11 and cursor column offset + 10. Only RATE_DATA_ID carries the
         * primary-key flag.
         */
        public final static Property RateDataId = new Property(0, Long.class, "rateDataId", true, "RATE_DATA_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property SilentHeart = new Property(6, int.class, "silentHeart", false, "SILENT_HEART");
        public final static Property Aerobic_threshold = new Property(7, int.class, "aerobic_threshold", false, "AEROBIC_THRESHOLD");
        public final static Property Aerobic_mins = new Property(8, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property Burn_fat_threshold = new Property(9, int.class, "burn_fat_threshold", false, "BURN_FAT_THRESHOLD");
        public final static Property Burn_fat_mins = new Property(10, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Limit_threshold = new Property(11, int.class, "limit_threshold", false, "LIMIT_THRESHOLD");
        public final static Property Limit_mins = new Property(12, int.class, "limit_mins", false, "LIMIT_MINS");
    }


    public HealthHeartRateDao(DaoConfig config) {
        super(config);
    }
    
    public HealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS form makes table creation a no-op on a database that already has the
        // table; without it a second run throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE\" (" + //
                "\"RATE_DATA_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rateDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"SILENT_HEART\" INTEGER NOT NULL ," + // 6: silentHeart
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 7: aerobic_threshold
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 8: aerobic_mins
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 9: burn_fat_threshold
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 10: burn_fat_mins
                "\"LIMIT_THRESHOLD\" INTEGER NOT NULL ," + // 11: limit_threshold
                "\"LIMIT_MINS\" INTEGER NOT NULL);"); // 12: limit_mins
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRate entity) {
        // Clears old values so that a skipped key or date binds as NULL instead of keeping
        // whatever the statement held before.
        stmt.clearBindings();
 
        Long rateDataId = entity.getRateDataId();
        // With no key, parameter 1 stays NULL and AUTOINCREMENT picks the id on insert.
        if (rateDataId != null) {
            stmt.bindLong(1, rateDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Converted to epoch milliseconds; readEntity turns the long back into a Date.
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getSilentHeart());
        stmt.bindLong(8, entity.getAerobic_threshold());
        stmt.bindLong(9, entity.getAerobic_mins());
        stmt.bindLong(10, entity.getBurn_fat_threshold());
        stmt.bindLong(11, entity.getBurn_fat_mins());
        stmt.bindLong(12, entity.getLimit_threshold());
        stmt.bindLong(13, entity.getLimit_mins());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRate entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, with the same
        // thirteen parameters in the same order.
        stmt.clearBindings();
 
        Long rateDataId = entity.getRateDataId();
        if (rateDataId != null) {
            stmt.bindLong(1, rateDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getSilentHeart());
        stmt.bindLong(8, entity.getAerobic_threshold());
        stmt.bindLong(9, entity.getAerobic_mins());
        stmt.bindLong(10, entity.getBurn_fat_threshold());
        stmt.bindLong(11, entity.getBurn_fat_mins());
        stmt.bindLong(12, entity.getLimit_threshold());
        stmt.bindLong(13, entity.getLimit_mins());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column at offset, returning null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthHeartRate readEntity(Cursor cursor, int offset) {
        // Passes columns offset to offset + 12 to the constructor by position. At offset 0 those
        // are columns 0 to 12; at offset 13, after a thirteen-column entity in the same row, they
        // are 13 to 25. The NOT NULL int columns are read without a NULL check.
        HealthHeartRate entity = new HealthHeartRate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rateDataId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // silentHeart
            cursor.getInt(offset + 7), // aerobic_threshold
            cursor.getInt(offset + 8), // aerobic_mins
            cursor.getInt(offset + 9), // burn_fat_threshold
            cursor.getInt(offset + 10), // burn_fat_mins
            cursor.getInt(offset + 11), // limit_threshold
            cursor.getInt(offset + 12) // limit_mins
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthHeartRate entity, int offset) {
        // Overwrites every field of an existing object from the cursor, key included, rather than
        // allocating a new one.
        entity.setRateDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setSilentHeart(cursor.getInt(offset + 6));
        entity.setAerobic_threshold(cursor.getInt(offset + 7));
        entity.setAerobic_mins(cursor.getInt(offset + 8));
        entity.setBurn_fat_threshold(cursor.getInt(offset + 9));
        entity.setBurn_fat_mins(cursor.getInt(offset + 10));
        entity.setLimit_threshold(cursor.getInt(offset + 11));
        entity.setLimit_mins(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRate entity, long rowId) {
        // Stores the database-assigned row id on the entity after insert and returns it as the
        // key.
        entity.setRateDataId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthHeartRate entity) {
        if(entity != null) {
            return entity.getRateDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHeartRate entity) {
        // The entity is dereferenced without a null check, so callers must pass a non-null object;
        // getKey, by contrast, returns null for null.
        return entity.getRateDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
