/*
 * Stores HealthSleepItem objects in the HEALTH_SLEEP_ITEM table through greenDAO's AbstractDao,
 * with eight columns. Property ordinals fix one column order shared by createTable, both
 * bindValues overloads and both readEntity methods: ordinal n is cursor column offset + n and bind
 * parameter n + 1. An unset key is left NULL on insert so SQLite assigns it, and
 * updateKeyAfterInsert copies that id back into the entity.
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
 * DAO for table "HEALTH_SLEEP_ITEM".
*/
public class HealthSleepItemDao extends AbstractDao<HealthSleepItem, Long> {

    /**
     * Must equal the table literal used in createTable and dropTable; DaoConfig reads it by
     * reflection.
     */
    public static final String TABLENAME = "HEALTH_SLEEP_ITEM";

    /**
     * Properties of entity HealthSleepItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0. The nullable Long lets an unsaved item carry no id.
         */
        public final static Property SleepItemId = new Property(0, Long.class, "sleepItemId", true, "SLEEP_ITEM_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        /**
         * Ordinals 6 and 7 are the last columns. A new column would take ordinal 8, bind index 9
         * and cursor offset + 8, and createTable and both readEntity methods would need it in that
         * place.
         */
        public final static Property OffsetMinute = new Property(6, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(7, int.class, "sleepStatus", false, "SLEEP_STATUS");
    }


    public HealthSleepItemDao(DaoConfig config) {
        super(config);
    }
    
    public HealthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True makes a repeated create a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on SLEEP_ITEM_ID means a NULL insert gets an id above every id used before
        // in this table, including deleted ones.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP_ITEM\" (" + //
                "\"SLEEP_ITEM_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sleepItemId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 6: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL);"); // 7: sleepStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleepItem entity) {
        // Removes old parameter values so that a null key or date from this entity binds as NULL,
        // not as the previous entity's value.
        stmt.clearBindings();
 
        Long sleepItemId = entity.getSleepItemId();
        if (sleepItemId != null) {
            stmt.bindLong(1, sleepItemId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds; both readEntity methods rebuild it with new
            // Date(long).
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getOffsetMinute());
        stmt.bindLong(8, entity.getSleepStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleepItem entity) {
        // Same binding order as the overload above, for Android's SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
 
        Long sleepItemId = entity.getSleepItemId();
        if (sleepItemId != null) {
            stmt.bindLong(1, sleepItemId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getOffsetMinute());
        stmt.bindLong(8, entity.getSleepStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthSleepItem readEntity(Cursor cursor, int offset) {
        // Example: with offset 3, sleepItemId comes from column 3 and sleepStatus from column 10.
        HealthSleepItem entity = new HealthSleepItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sleepItemId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // offsetMinute
            cursor.getInt(offset + 7) // sleepStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthSleepItem entity, int offset) {
        // Overwrites every field of the given instance. A NULL key column sets the key to null.
        entity.setSleepItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setOffsetMinute(cursor.getInt(offset + 6));
        entity.setSleepStatus(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthSleepItem entity, long rowId) {
        // Writes the inserted row id into the entity and returns it as the key.
        entity.setSleepItemId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthSleepItem entity) {
        if(entity != null) {
            return entity.getSleepItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSleepItem entity) {
        // entity must be non-null here, unlike in getKey.
        return entity.getSleepItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
