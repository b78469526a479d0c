/*
 * Maps HealthActivity to the HEALTH_ACTIVITY table for greenDAO. createTable and dropTable hold
 * the DDL, and Properties gives query builders the column metadata. The two bindValues methods
 * write entity fields into insert and update statements by 1-based parameter position. The
 * readEntity methods and readKey read rows back from cursor columns counted from an offset. Four
 * things must stay in step: Property ordinals, DDL column order, bind indices (always ordinal + 1)
 * and cursor offsets. A column added in only one place shifts every value after it. After an
 * insert, updateKeyAfterInsert copies the row id into the entity.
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
 * DAO for table "HEALTH_ACTIVITY".
*/
public class HealthActivityDao extends AbstractDao<HealthActivity, Long> {

    public static final String TABLENAME = "HEALTH_ACTIVITY";

    /**
     * Properties of entity HealthActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name.
         * ActivityId is the only primary key, and its ordinal 0 is also the cursor column readKey
         * reads.
         */
        public final static Property ActivityId = new Property(0, Long.class, "activityId", true, "ACTIVITY_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        /**
         * Conditions on this property compare epoch milliseconds, because bindValues stores
         * Date.getTime().
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        /**
         * Month is compared as stored; TimeUtil-built day ranges assume it is 1-based.
         */
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(7, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(8, int.class, "second", false, "SECOND");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Durations = new Property(10, int.class, "durations", false, "DURATIONS");
        public final static Property Calories = new Property(11, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(12, int.class, "distance", false, "DISTANCE");
        public final static Property Avg_hr_value = new Property(13, int.class, "avg_hr_value", false, "AVG_HR_VALUE");
        public final static Property Hr_data_vlaue_json = new Property(14, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
    }


    public HealthActivityDao(DaoConfig config) {
        super(config);
    }
    
    public HealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used, so ids of deleted rows are
        // not reused. Only ACTIVITY_ID, DATE and HR_DATA_VLAUE_JSON accept NULL, matching the
        // object-typed fields; every primitive field maps to a NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_ACTIVITY\" (" + //
                "\"ACTIVITY_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: activityId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"HOUR\" INTEGER NOT NULL ," + // 6: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 7: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 8: second
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"DURATIONS\" INTEGER NOT NULL ," + // 10: durations
                "\"CALORIES\" INTEGER NOT NULL ," + // 11: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 12: distance
                "\"AVG_HR_VALUE\" INTEGER NOT NULL ," + // 13: avg_hr_value
                "\"HR_DATA_VLAUE_JSON\" TEXT);"); // 14: hr_data_vlaue_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthActivity entity) {
        // greenDAO reuses compiled statements, so clearing first keeps the positions skipped below
        // for null values from holding a previous entity's data.
        stmt.clearBindings();
 
        Long activityId = entity.getActivityId();
        // A null key leaves parameter 1 unbound, which inserts NULL and lets SQLite assign the
        // next id.
        if (activityId != null) {
            stmt.bindLong(1, activityId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date goes in as epoch milliseconds: a Date 1500 ms after the epoch binds 1500.
            stmt.bindLong(3, date.getTime());
        }
        // Bind index is always ordinal + 1: year has ordinal 3 and binds at 4, avg_hr_value has
        // ordinal 13 and binds at 14.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getSecond());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getDurations());
        stmt.bindLong(12, entity.getCalories());
        stmt.bindLong(13, entity.getDistance());
        stmt.bindLong(14, entity.getAvg_hr_value());
 
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(15, hr_data_vlaue_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthActivity entity) {
        // Mirrors the DatabaseStatement version line for line; any change to one must be made to
        // both.
        stmt.clearBindings();
 
        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(1, activityId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getHour());
        stmt.bindLong(8, entity.getMinute());
        stmt.bindLong(9, entity.getSecond());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getDurations());
        stmt.bindLong(12, entity.getCalories());
        stmt.bindLong(13, entity.getDistance());
        stmt.bindLong(14, entity.getAvg_hr_value());
 
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(15, hr_data_vlaue_json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets greenDAO read this entity from a cursor whose columns do not start at 0,
        // such as a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthActivity readEntity(Cursor cursor, int offset) {
        // Only the three nullable columns are checked with isNull; the others are declared NOT
        // NULL and are read straight into ints.
        HealthActivity entity = new HealthActivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // activityId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // hour
            cursor.getInt(offset + 7), // minute
            cursor.getInt(offset + 8), // second
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // durations
            cursor.getInt(offset + 11), // calories
            cursor.getInt(offset + 12), // distance
            cursor.getInt(offset + 13), // avg_hr_value
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // hr_data_vlaue_json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthActivity entity, int offset) {
        // Overwrites every field of an existing object in place, so a refreshed entity matches the
        // row, including a key or date that has become null.
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setMinute(cursor.getInt(offset + 7));
        entity.setSecond(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setDurations(cursor.getInt(offset + 10));
        entity.setCalories(cursor.getInt(offset + 11));
        entity.setDistance(cursor.getInt(offset + 12));
        entity.setAvg_hr_value(cursor.getInt(offset + 13));
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthActivity entity, long rowId) {
        // The insert's row id becomes the entity's key; under AUTOINCREMENT this is the assigned
        // ACTIVITY_ID.
        entity.setActivityId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthActivity entity) {
        // A null entity yields a null key instead of an exception, unlike hasKey below, which
        // dereferences its argument.
        if(entity != null) {
            return entity.getActivityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthActivity entity) {
        // greenDAO's save calls this to choose between update (key present) and insert (key null).
        return entity.getActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which updateKeyAfterInsert and the in-place
        // readEntity depend on.
        return true;
    }
    
}
