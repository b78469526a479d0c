/*
 * Maps SportHistoryDomain objects to rows of a seven-column SQLite table through greenDAO's
 * AbstractDao. The static createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into a prepared statement, and the two readEntity methods copy
 * a cursor row back into an entity. Properties, the bind indices and the cursor offsets all follow
 * one column order, userId through exceCountForWeek, so they must change together. The key type is
 * Void and every key method returns null or false, so no entity carries a key that greenDAO could
 * use to address its row.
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
 * DAO for table "t_sport_history".
 * One row per user and date.
*/
public class SportHistoryDomainDao extends AbstractDao<SportHistoryDomain, Void> {

    /**
     * Must match the quoted table name written into createTable and dropTable; renaming one
     * without the others splits the schema.
     */
    public static final String TABLENAME = "t_sport_history";

    /**
     * Properties of entity SportHistoryDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the cursor offset used in readEntity and is
         * one less than the bind index. The false marks the column as not a primary key, and the
         * last argument is the SQL column name; all seven are String, matching the TEXT columns.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Date = new Property(1, String.class, "date", false, "date");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property TotalExerTime = new Property(3, String.class, "totalExerTime", false, "total_exer_time");
        public final static Property TotalCalories = new Property(4, String.class, "totalCalories", false, "total_calories");
        public final static Property TotalExerCount = new Property(5, String.class, "totalExerCount", false, "total_exer_count");
        public final static Property ExceCountForWeek = new Property(6, String.class, "exceCountForWeek", false, "exce_count_for_week");
    }


    /**
     * The config supplies the database and table details to AbstractDao; this form attaches no
     * session.
     */
    public SportHistoryDomainDao(DaoConfig config) {
        super(config);
    }
    
    public SportHistoryDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT and nullable, with no key or constraint, so any field may be null
        // and numeric-looking totals are stored as text.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport_history\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"date\" TEXT," + // 1: date
                "\"device_id\" TEXT," + // 2: deviceId
                "\"total_exer_time\" TEXT," + // 3: totalExerTime
                "\"total_calories\" TEXT," + // 4: totalCalories
                "\"total_exer_count\" TEXT," + // 5: totalExerCount
                "\"exce_count_for_week\" TEXT);"); // 6: exceCountForWeek
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport_history\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportHistoryDomain entity) {
        // greenDAO reuses prepared statements across entities; clearing first resets every
        // parameter to NULL, so a null field skipped below is stored as NULL rather than keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indices are 1-based, ordinal plus one: userId (ordinal 0) binds to 1 and
            // exceCountForWeek (ordinal 6) to 7.
            stmt.bindString(1, userId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String totalExerTime = entity.getTotalExerTime();
        if (totalExerTime != null) {
            stmt.bindString(4, totalExerTime);
        }
 
        String totalCalories = entity.getTotalCalories();
        if (totalCalories != null) {
            stmt.bindString(5, totalCalories);
        }
 
        String totalExerCount = entity.getTotalExerCount();
        if (totalExerCount != null) {
            stmt.bindString(6, totalExerCount);
        }
 
        String exceCountForWeek = entity.getExceCountForWeek();
        if (exceCountForWeek != null) {
            stmt.bindString(7, exceCountForWeek);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement; both overloads must use the same indices so
     * a row comes out identical whichever statement type writes it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportHistoryDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
 
        String totalExerTime = entity.getTotalExerTime();
        if (totalExerTime != null) {
            stmt.bindString(4, totalExerTime);
        }
 
        String totalCalories = entity.getTotalCalories();
        if (totalCalories != null) {
            stmt.bindString(5, totalCalories);
        }
 
        String totalExerCount = entity.getTotalExerCount();
        if (totalExerCount != null) {
            stmt.bindString(6, totalExerCount);
        }
 
        String exceCountForWeek = entity.getExceCountForWeek();
        if (exceCountForWeek != null) {
            stmt.bindString(7, exceCountForWeek);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read at offset.
        return null;
    }    

    @Override
    public SportHistoryDomain readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row: with offset 0, userId is
        // column 0 and exceCountForWeek is column 6. The arguments must follow the constructor's
        // parameter order, as the trailing notes show.
        SportHistoryDomain entity = new SportHistoryDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // totalExerTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // totalCalories
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // totalExerCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // exceCountForWeek
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportHistoryDomain entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting fields to null
        // where the column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalExerTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalCalories(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalExerCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExceCountForWeek(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SportHistoryDomain entity, long rowId) {
        // The rowId from the insert is dropped because the entity has no key field to receive it.
        return null;
    }
    
    @Override
    public Void getKey(SportHistoryDomain entity) {
        // No entity has a key, so null is returned for every one.
        return null;
    }

    @Override
    public boolean hasKey(SportHistoryDomain entity) {
        // False for every entity, which tells greenDAO that none has a key value set.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
