/*
 * Maps HealthBloodPressedItem objects to rows of HEALTH_BLOOD_PRESSED_ITEM through the hooks that
 * greenDAO's AbstractDao calls. The static createTable and dropTable manage the schema, and
 * bindValues fills insert and update statements. readEntity builds or refills objects from query
 * cursors, and updateKeyAfterInsert stores the generated id. Every method relies on one column
 * order, the ordinals in Properties, so adding or moving a column means changing all of them
 * together. The date is stored as epoch milliseconds in an INTEGER column and, apart from the key,
 * is the only value that may be NULL.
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
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM".
*/
public class HealthBloodPressedItemDao extends AbstractDao<HealthBloodPressedItem, Long> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity HealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is both cursor column offset + n and statement parameter n + 1. For example,
         * Sys_blood at ordinal 7 is bound to parameter 8 and read from offset + 7. The true flag
         * marks the primary key.
         */
        public final static Property BloodPressedItemId = new Property(0, Long.class, "bloodPressedItemId", true, "BLOOD_PRESSED_ITEM_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Offset = new Property(6, int.class, "offset", false, "OFFSET");
        public final static Property Sys_blood = new Property(7, int.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Dias_blood = new Property(8, int.class, "dias_blood", false, "DIAS_BLOOD");
    }


    public HealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }
    
    public HealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"BLOOD_PRESSED_ITEM_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bloodPressedItemId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"OFFSET\" INTEGER NOT NULL ," + // 6: offset
                "\"SYS_BLOOD\" INTEGER NOT NULL ," + // 7: sys_blood
                "\"DIAS_BLOOD\" INTEGER NOT NULL);"); // 8: dias_blood
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthBloodPressedItem entity) {
        // Clearing first means that when the key or date is skipped below, that parameter is NULL
        // rather than a value left over from an earlier binding.
        stmt.clearBindings();
 
        Long bloodPressedItemId = entity.getBloodPressedItemId();
        // A null key leaves parameter 1 NULL, so on insert the AUTOINCREMENT column assigns the
        // next row id.
        if (bloodPressedItemId != null) {
            stmt.bindLong(1, bloodPressedItemId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from that long.
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getSys_blood());
        stmt.bindLong(9, entity.getDias_blood());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthBloodPressedItem entity) {
        // Binds the same values for Android's own SQLiteStatement type. The two overloads must
        // change together whenever a column changes.
        stmt.clearBindings();
 
        Long bloodPressedItemId = entity.getBloodPressedItemId();
        if (bloodPressedItemId != null) {
            stmt.bindLong(1, bloodPressedItemId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getSys_blood());
        stmt.bindLong(9, entity.getDias_blood());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits there;
        // a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 8 in ordinal order. With offset 0 that is columns
        // 0 to 8; with offset 9, behind another nine-column entity, it is 9 to 17. Only the key
        // and date are checked for NULL, because every other column is NOT NULL.
        HealthBloodPressedItem entity = new HealthBloodPressedItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bloodPressedItemId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // offset
            cursor.getInt(offset + 7), // sys_blood
            cursor.getInt(offset + 8) // dias_blood
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItem entity, int offset) {
        // Refreshes an existing object in place from the same columns, overwriting every field
        // including the key.
        entity.setBloodPressedItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setOffset(cursor.getInt(offset + 6));
        entity.setSys_blood(cursor.getInt(offset + 7));
        entity.setDias_blood(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthBloodPressedItem entity, long rowId) {
        // Puts the generated row id on the object after an insert and returns it as the key.
        entity.setBloodPressedItemId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthBloodPressedItem entity) {
        if(entity != null) {
            return entity.getBloodPressedItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthBloodPressedItem entity) {
        // Unlike getKey, this does not guard against a null entity, so the argument must be
        // non-null.
        return entity.getBloodPressedItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
