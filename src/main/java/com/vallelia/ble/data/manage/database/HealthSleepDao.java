/*
 * Maps HealthSleep objects to rows of the HEALTH_SLEEP SQLite table for greenDAO's AbstractDao,
 * which calls these methods during inserts, updates, loads and queries. createTable and dropTable
 * manage the schema. The two bindValues overloads copy an entity's fourteen fields into statement
 * parameters, and the two readEntity methods copy a cursor row back. All of them share one column
 * order, fixed by the Property ordinals: ordinal n is cursor column offset + n and statement
 * parameter n + 1. After an insert, updateKeyAfterInsert writes the assigned row id back into the
 * entity so getKey and hasKey see it.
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
 * DAO for table "HEALTH_SLEEP".
*/
public class HealthSleepDao extends AbstractDao<HealthSleep, Long> {

    /**
     * greenDAO's DaoConfig reads this constant and the Properties fields by reflection. It must
     * equal the table literal in createTable and dropTable, or the DAO addresses a table that was
     * never created.
     */
    public static final String TABLENAME = "HEALTH_SLEEP";

    /**
     * Properties of entity HealthSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key. It is a Long so that null can mean the object is not
         * stored yet. Each ordinal is the cursor offset and one less than the bind index, so
         * reordering these must be matched in createTable, bindValues and readEntity.
         */
        public final static Property SleepDataId = new Property(0, Long.class, "sleepDataId", true, "SLEEP_DATA_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        /**
         * DATE is the only non-key column without NOT NULL in createTable. It holds epoch
         * milliseconds from Date.getTime().
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property TotalSleepMinutes = new Property(6, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(7, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property LightSleepMinutes = new Property(8, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property DeepSleepCount = new Property(9, int.class, "deepSleepCount", false, "DEEP_SLEEP_COUNT");
        public final static Property LightSleepCount = new Property(10, int.class, "lightSleepCount", false, "LIGHT_SLEEP_COUNT");
        public final static Property AwakeCount = new Property(11, int.class, "awakeCount", false, "AWAKE_COUNT");
        public final static Property SleepEndedTimeH = new Property(12, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(13, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
    }


    public HealthSleepDao(DaoConfig config) {
        super(config);
    }
    
    public HealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: true gives CREATE TABLE IF NOT EXISTS "HEALTH_SLEEP" (...), which does nothing
        // when the table already exists. False makes SQLite raise an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. INTEGER PRIMARY KEY AUTOINCREMENT means that
        // inserting NULL as SLEEP_DATA_ID makes SQLite pick an id larger than any it has used in
        // this table, even for deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP\" (" + //
                "\"SLEEP_DATA_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sleepDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 6: totalSleepMinutes
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 7: deepSleepMinutes
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 8: lightSleepMinutes
                "\"DEEP_SLEEP_COUNT\" INTEGER NOT NULL ," + // 9: deepSleepCount
                "\"LIGHT_SLEEP_COUNT\" INTEGER NOT NULL ," + // 10: lightSleepCount
                "\"AWAKE_COUNT\" INTEGER NOT NULL ," + // 11: awakeCount
                "\"SLEEP_ENDED_TIME_H\" INTEGER NOT NULL ," + // 12: sleepEndedTimeH
                "\"SLEEP_ENDED_TIME_M\" INTEGER NOT NULL);"); // 13: sleepEndedTimeM
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleep entity) {
        // A reused statement keeps values from the previous entity. Clearing first makes the
        // skipped null key or null date below bind as NULL instead of the old value.
        stmt.clearBindings();
 
        Long sleepDataId = entity.getSleepDataId();
        // A null key leaves parameter 1 NULL so AUTOINCREMENT assigns one. A non-null key writes
        // that exact id.
        if (sleepDataId != null) {
            stmt.bindLong(1, sleepDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        // Example: a Date whose getTime() is 1000 binds 1000; a null Date leaves DATE NULL.
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        // Int fields widen to long without loss. The index is always the ordinal plus one; for
        // example year, ordinal 3, binds at 4.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getTotalSleepMinutes());
        stmt.bindLong(8, entity.getDeepSleepMinutes());
        stmt.bindLong(9, entity.getLightSleepMinutes());
        stmt.bindLong(10, entity.getDeepSleepCount());
        stmt.bindLong(11, entity.getLightSleepCount());
        stmt.bindLong(12, entity.getAwakeCount());
        stmt.bindLong(13, entity.getSleepEndedTimeH());
        stmt.bindLong(14, entity.getSleepEndedTimeM());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleep entity) {
        // Same bindings as the DatabaseStatement overload but on Android's SQLiteStatement, so any
        // column change must be made in both.
        stmt.clearBindings();
 
        Long sleepDataId = entity.getSleepDataId();
        if (sleepDataId != null) {
            stmt.bindLong(1, sleepDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getTotalSleepMinutes());
        stmt.bindLong(8, entity.getDeepSleepMinutes());
        stmt.bindLong(9, entity.getLightSleepMinutes());
        stmt.bindLong(10, entity.getDeepSleepCount());
        stmt.bindLong(11, entity.getLightSleepCount());
        stmt.bindLong(12, entity.getAwakeCount());
        stmt.bindLong(13, entity.getSleepEndedTimeH());
        stmt.bindLong(14, entity.getSleepEndedTimeM());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets the mapping work
        // when its columns do not start at 0. A NULL key yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthSleep readEntity(Cursor cursor, int offset) {
        // Arguments follow the HealthSleep constructor order, which matches the ordinals. Every
        // column except the key and DATE is NOT NULL, so getInt and getLong never meet a NULL
        // there.
        HealthSleep entity = new HealthSleep( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sleepDataId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // totalSleepMinutes
            cursor.getInt(offset + 7), // deepSleepMinutes
            cursor.getInt(offset + 8), // lightSleepMinutes
            cursor.getInt(offset + 9), // deepSleepCount
            cursor.getInt(offset + 10), // lightSleepCount
            cursor.getInt(offset + 11), // awakeCount
            cursor.getInt(offset + 12), // sleepEndedTimeH
            cursor.getInt(offset + 13) // sleepEndedTimeM
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthSleep entity, int offset) {
        // Refreshes an existing instance in place through setters, with the same offsets as the
        // constructor path above. A NULL key column sets the key back to null.
        entity.setSleepDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setTotalSleepMinutes(cursor.getInt(offset + 6));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 7));
        entity.setLightSleepMinutes(cursor.getInt(offset + 8));
        entity.setDeepSleepCount(cursor.getInt(offset + 9));
        entity.setLightSleepCount(cursor.getInt(offset + 10));
        entity.setAwakeCount(cursor.getInt(offset + 11));
        entity.setSleepEndedTimeH(cursor.getInt(offset + 12));
        entity.setSleepEndedTimeM(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthSleep entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it makes later updates or deletes
        // of this object target that row.
        entity.setSleepDataId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthSleep entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSleepDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSleep entity) {
        // Unlike getKey, this needs a non-null entity. It returns false while the object has no
        // row id.
        return entity.getSleepDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares that instances may be changed after construction, as updateKeyAfterInsert
        // and the setter-based readEntity do.
        return true;
    }
    
}
