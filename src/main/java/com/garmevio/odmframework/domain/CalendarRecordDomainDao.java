/*
 * Stores and loads CalendarRecordDomain objects as rows of "t_calendarrecord" through greenDAO's
 * AbstractDao. The Properties ordinals, the createTable column list, the bindValues parameters and
 * the readEntity reads must keep the same order: ordinal i is parameter i+1 and cursor column
 * offset+i. The five String fields and calId map to nullable TEXT, and the three numeric fields
 * map to INTEGER NOT NULL. There is no key: the key type is Void and every key method returns null
 * or false.
 */
package com.garmevio.odmframework.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "t_calendarrecord".
*/
public class CalendarRecordDomainDao extends AbstractDao<CalendarRecordDomain, Void> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "t_calendarrecord";

    /**
     * Properties of entity CalendarRecordDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        /**
         * Unlike the timestamp in the blood-pressure table, this date is a String mapped to a TEXT
         * column.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "date");
        public final static Property Weekday = new Property(2, String.class, "weekday", false, "weekday");
        public final static Property SportType = new Property(3, String.class, "sportType", false, "sport_type");
        public final static Property SportGoal = new Property(4, String.class, "sportGoal", false, "sport_goal");
        /**
         * The ordinal 5 here is also the sixth column in createTable and the cursor index offset+5
         * in readEntity.
         */
        public final static Property GoalUnit = new Property(5, int.class, "goalUnit", false, "goal_unit");
        public final static Property IsFinished = new Property(6, int.class, "isFinished", false, "is_finished");
        /**
         * The only long field; it is bound with bindLong and read with getLong, so values above
         * the int range survive.
         */
        public final static Property DataId = new Property(7, long.class, "dataId", false, "data_id");
        public final static Property CalId = new Property(8, String.class, "calId", false, "cal_id");
    }


    public CalendarRecordDomainDao(DaoConfig config) {
        super(config);
    }
    
    public CalendarRecordDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Selects between a plain CREATE TABLE and CREATE TABLE IF NOT EXISTS; the plain form
        // fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields get nullable TEXT columns and primitive fields get INTEGER NOT NULL,
        // matching whether the Java field can ever be null.
        db.execSQL("CREATE TABLE " + constraint + "\"t_calendarrecord\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" TEXT," + // 1: date
                "\"weekday\" TEXT," + // 2: weekday
                "\"sport_type\" TEXT," + // 3: sportType
                "\"sport_goal\" TEXT," + // 4: sportGoal
                "\"goal_unit\" INTEGER NOT NULL ," + // 5: goalUnit
                "\"is_finished\" INTEGER NOT NULL ," + // 6: isFinished
                "\"data_id\" INTEGER NOT NULL ," + // 7: dataId
                "\"cal_id\" TEXT);"); // 8: calId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_calendarrecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarRecordDomain entity) {
        // Clearing before binding means each null string that is skipped below reaches the
        // database as NULL, not as the previous row's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        // The 1-based bind index is always the ordinal plus one: date has ordinal 1, so it binds
        // to parameter 2.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String weekday = entity.getWeekday();
        if (weekday != null) {
            stmt.bindString(3, weekday);
        }
 
        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(4, sportType);
        }
 
        String sportGoal = entity.getSportGoal();
        if (sportGoal != null) {
            stmt.bindString(5, sportGoal);
        }
        // goalUnit and isFinished are ints widened to long; getInt in readEntity narrows them back
        // without loss.
        stmt.bindLong(6, entity.getGoalUnit());
        stmt.bindLong(7, entity.getIsFinished());
        stmt.bindLong(8, entity.getDataId());
 
        // The last column is bound at parameter 9, matching ordinal 8.
        String calId = entity.getCalId();
        if (calId != null) {
            stmt.bindString(9, calId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarRecordDomain entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement; any change to the
        // column order has to be made in both.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String weekday = entity.getWeekday();
        if (weekday != null) {
            stmt.bindString(3, weekday);
        }
 
        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(4, sportType);
        }
 
        String sportGoal = entity.getSportGoal();
        if (sportGoal != null) {
            stmt.bindString(5, sportGoal);
        }
        stmt.bindLong(6, entity.getGoalUnit());
        stmt.bindLong(7, entity.getIsFinished());
        stmt.bindLong(8, entity.getDataId());
 
        String calId = entity.getCalId();
        if (calId != null) {
            stmt.bindString(9, calId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Null because the table has no key column.
        return null;
    }    

    @Override
    public CalendarRecordDomain readEntity(Cursor cursor, int offset) {
        // Null TEXT columns come back as null Strings, while the NOT NULL numeric columns are read
        // directly; with offset 0, calId is column 8.
        CalendarRecordDomain entity = new CalendarRecordDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // weekday
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sportType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sportGoal
            cursor.getInt(offset + 5), // goalUnit
            cursor.getInt(offset + 6), // isFinished
            cursor.getLong(offset + 7), // dataId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // calId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CalendarRecordDomain entity, int offset) {
        // Refreshes an existing instance field by field in the same column order as the
        // constructor-based read.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeekday(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSportType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSportGoal(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check is made, because createTable declares these numeric columns NOT NULL.
        entity.setGoalUnit(cursor.getInt(offset + 5));
        entity.setIsFinished(cursor.getInt(offset + 6));
        entity.setDataId(cursor.getLong(offset + 7));
        entity.setCalId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(CalendarRecordDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(CalendarRecordDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarRecordDomain entity) {
        // Always false, so no entity is ever treated as already keyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing instances to be refreshed in place from a cursor.
        return true;
    }
    
}
