/*
 * Maps HealthSport objects to rows of the HEALTH_SPORT table for greenDAO's AbstractDao, which
 * calls these methods when inserting, updating, loading and querying. createTable and dropTable
 * manage the schema. The bindValues overloads write the ten fields into statement parameters, and
 * the readEntity methods read a cursor row back into a new or existing object. All of them rely on
 * the Property ordinals: ordinal n is cursor column offset + n and parameter n + 1.
 * updateKeyAfterInsert closes the insert path by storing the assigned row id in the entity.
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
 * DAO for table "HEALTH_SPORT".
*/
public class HealthSportDao extends AbstractDao<HealthSport, Long> {

    /**
     * DaoConfig reads this constant by reflection. It must equal the "HEALTH_SPORT" literal in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "HEALTH_SPORT";

    /**
     * Properties of entity HealthSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Sole primary key at ordinal 0. A Long so that null can mean not yet inserted.
         */
        public final static Property SportDataId = new Property(0, Long.class, "sportDataId", true, "SPORT_DATA_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        /**
         * Nullable, unlike every other non-key column; kept as epoch milliseconds.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        /**
         * Ordinals 6 to 9 are the totals. For example TotalActiveTime, ordinal 9, is cursor column
         * offset + 9 and bind parameter 10.
         */
        public final static Property TotalStepCount = new Property(6, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalCalory = new Property(7, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(8, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalActiveTime = new Property(9, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
    }


    public HealthSportDao(DaoConfig config) {
        super(config);
    }
    
    public HealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: true yields CREATE TABLE IF NOT EXISTS "HEALTH_SPORT" (...), harmless on an
        // existing table; false fails if the table is there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must equal the ordinals. AUTOINCREMENT on SPORT_DATA_ID makes SQLite give a
        // NULL insert an id above any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT\" (" + //
                "\"SPORT_DATA_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sportDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"TOTAL_STEP_COUNT\" INTEGER NOT NULL ," + // 6: totalStepCount
                "\"TOTAL_CALORY\" INTEGER NOT NULL ," + // 7: totalCalory
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 8: totalDistance
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL);"); // 9: totalActiveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true makes dropping a missing table a no-op; false lets execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSport entity) {
        // Without clearing, a reused statement would keep the previous entity's key or date
        // whenever this entity's is null.
        stmt.clearBindings();
 
        Long sportDataId = entity.getSportDataId();
        // A null key leaves parameter 1 NULL, so SQLite chooses the id.
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Example: getTime() of 86400000 binds 86400000; a null Date leaves the column NULL.
            stmt.bindLong(3, date.getTime());
        }
        // Int getters widen to long losslessly, each at its ordinal plus one.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getTotalStepCount());
        stmt.bindLong(8, entity.getTotalCalory());
        stmt.bindLong(9, entity.getTotalDistance());
        stmt.bindLong(10, entity.getTotalActiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSport entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; a column change
        // must go into both.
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
        stmt.bindLong(7, entity.getTotalStepCount());
        stmt.bindLong(8, entity.getTotalCalory());
        stmt.bindLong(9, entity.getTotalDistance());
        stmt.bindLong(10, entity.getTotalActiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. A NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthSport readEntity(Cursor cursor, int offset) {
        // Constructor arguments are in ordinal order. Example: with offset 0, totalCalory is
        // column 7 and totalActiveTime column 9.
        HealthSport entity = new HealthSport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sportDataId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // totalStepCount
            cursor.getInt(offset + 7), // totalCalory
            cursor.getInt(offset + 8), // totalDistance
            cursor.getInt(offset + 9) // totalActiveTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthSport entity, int offset) {
        // Same offsets as above but written through setters into an existing object, so every
        // field is replaced, and the key becomes null if its column is NULL.
        entity.setSportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setTotalStepCount(cursor.getInt(offset + 6));
        entity.setTotalCalory(cursor.getInt(offset + 7));
        entity.setTotalDistance(cursor.getInt(offset + 8));
        entity.setTotalActiveTime(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthSport entity, long rowId) {
        // Stores the row id SQLite assigned so later updates and deletes of this object reach that
        // row; the same value is returned as the key.
        entity.setSportDataId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthSport entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getSportDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSport entity) {
        // Requires a non-null entity, unlike getKey. It returns false until the object has a row
        // id.
        return entity.getSportDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True declares that instances can be modified after construction, as updateKeyAfterInsert
        // and the setter-based readEntity do.
        return true;
    }
    
}
