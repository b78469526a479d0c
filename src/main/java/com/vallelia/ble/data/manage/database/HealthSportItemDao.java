/*
 * Maps HealthSportItem objects to the HEALTH_SPORT_ITEM table for greenDAO's AbstractDao, with the
 * same ten-column layout as HEALTH_SPORT. Schema methods create and drop the table. The bindValues
 * overloads turn an entity into statement parameters, and the readEntity methods turn a cursor row
 * into a new or refreshed object. Property ordinals tie these together: ordinal n is read at
 * cursor offset + n and bound at parameter n + 1. On insert, an unset key stays NULL so SQLite
 * assigns it, and updateKeyAfterInsert copies the id back to the entity.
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
 * DAO for table "HEALTH_SPORT_ITEM".
*/
public class HealthSportItemDao extends AbstractDao<HealthSportItem, Long> {

    /**
     * Read by DaoConfig through reflection. It must equal the table literal in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "HEALTH_SPORT_ITEM";

    /**
     * Properties of entity HealthSportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0. Its column is SPORT_DATA_ID, as in HEALTH_SPORT, but it lives
         * in this table and is numbered separately.
         */
        public final static Property SportDataId = new Property(0, Long.class, "sportDataId", true, "SPORT_DATA_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        /**
         * The only nullable non-key column; epoch milliseconds when set.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        /**
         * Ordinals 6 to 9 hold the counters. ActiveTime, ordinal 9, is bound at parameter 10 and
         * read at offset + 9.
         */
        public final static Property StepCount = new Property(6, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property Calory = new Property(7, int.class, "calory", false, "CALORY");
        public final static Property Distance = new Property(8, int.class, "distance", false, "DISTANCE");
        public final static Property ActiveTime = new Property(9, int.class, "activeTime", false, "ACTIVE_TIME");
    }


    public HealthSportItemDao(DaoConfig config) {
        super(config);
    }
    
    public HealthSportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True makes a repeated create a no-op; false raises an SQL error when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. AUTOINCREMENT on SPORT_DATA_ID gives a NULL insert an
        // id above every id used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT_ITEM\" (" + //
                "\"SPORT_DATA_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sportDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 6: stepCount
                "\"CALORY\" INTEGER NOT NULL ," + // 7: calory
                "\"DISTANCE\" INTEGER NOT NULL ," + // 8: distance
                "\"ACTIVE_TIME\" INTEGER NOT NULL);"); // 9: activeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSportItem entity) {
        // Clearing first keeps a reused statement from carrying the prior entity's key or date
        // into this row when those are null here.
        stmt.clearBindings();
 
        Long sportDataId = entity.getSportDataId();
        // A null key leaves parameter 1 NULL so SQLite picks the id; a set key is written as is.
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Saved as getTime() milliseconds. A null Date leaves the column NULL, which both
            // readEntity methods turn back into null.
            stmt.bindLong(3, date.getTime());
        }
        // Ints widen to long without loss. Each index is the ordinal plus one; for example day,
        // ordinal 5, binds at 6.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getCalory());
        stmt.bindLong(9, entity.getDistance());
        stmt.bindLong(10, entity.getActiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSportItem entity) {
        // Same order as the DatabaseStatement overload, here for Android's SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        Long sportDataId = entity.getSportDataId();
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getCalory());
        stmt.bindLong(9, entity.getDistance());
        stmt.bindLong(10, entity.getActiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column at offset; NULL yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthSportItem readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order. Example: offset 2 reads stepCount from column 8 and
        // activeTime from column 11.
        HealthSportItem entity = new HealthSportItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sportDataId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // stepCount
            cursor.getInt(offset + 7), // calory
            cursor.getInt(offset + 8), // distance
            cursor.getInt(offset + 9) // activeTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthSportItem entity, int offset) {
        // Replaces every field of an existing instance using the same offsets, including setting
        // the key to null for a NULL column.
        entity.setSportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setStepCount(cursor.getInt(offset + 6));
        entity.setCalory(cursor.getInt(offset + 7));
        entity.setDistance(cursor.getInt(offset + 8));
        entity.setActiveTime(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthSportItem entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it lets later updates and deletes of
        // this object find the row, and it is returned as the key.
        entity.setSportDataId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthSportItem entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSportDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSportItem entity) {
        // entity must be non-null, unlike in getKey. It returns false while no row id is set.
        return entity.getSportDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares that instances may be changed after construction, which
        // updateKeyAfterInsert and the setter-based readEntity do.
        return true;
    }
    
}
