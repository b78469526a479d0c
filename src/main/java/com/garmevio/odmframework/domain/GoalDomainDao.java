/*
 * Maps GoalDomain to the t_goal table through greenDAO. date, goalStep, goalSleep, goalWeight and
 * upload are primitives stored in NOT NULL INTEGER columns, while userId and deviceId are nullable
 * TEXT. The bindValues overloads write entities and the readEntity methods read them, all by
 * column position, so createTable, the Property ordinals, the bind indices and the cursor offsets
 * must agree. There is no primary key, and the schema has no unique constraint, so several rows
 * can share the same date and user.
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
 * DAO for table "t_goal".
*/
public class GoalDomainDao extends AbstractDao<GoalDomain, Void> {

    public static final String TABLENAME = "t_goal";

    /**
     * Properties of entity GoalDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * date is the only long property; the other numeric properties are int, yet all of them
         * become SQLite INTEGER columns.
         */
        public final static Property Date = new Property(0, long.class, "date", false, "date");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "device_id");
        public final static Property GoalStep = new Property(3, int.class, "goalStep", false, "goal_step");
        public final static Property GoalSleep = new Property(4, int.class, "goalSleep", false, "goal_sleep");
        public final static Property GoalWeight = new Property(5, int.class, "goalWeight", false, "goal_weight");
        public final static Property Upload = new Property(6, int.class, "upload", false, "upload");
    }


    public GoalDomainDao(DaoConfig config) {
        super(config);
    }
    
    public GoalDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL numeric columns match the primitive fields, which bindValues always binds;
        // only user_id and device_id can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"t_goal\" (" +
                "\"date\" INTEGER NOT NULL ," + // 0: date
                "\"user_id\" TEXT," + // 1: userId
                "\"device_id\" TEXT," + // 2: deviceId
                "\"goal_step\" INTEGER NOT NULL ," + // 3: goalStep
                "\"goal_sleep\" INTEGER NOT NULL ," + // 4: goalSleep
                "\"goal_weight\" INTEGER NOT NULL ," + // 5: goalWeight
                "\"upload\" INTEGER NOT NULL );"); // 6: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_goal\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoalDomain entity) {
        // Only userId and deviceId can be left unbound, and clearing first makes them NULL rather
        // than values carried over from an earlier entity.
        stmt.clearBindings();
        // date binds to parameter 1, one more than its ordinal 0.
        stmt.bindLong(1, entity.getDate());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        // The int values are widened by bindLong. readEntity narrows them back with getInt, so a
        // stored value outside int range would not round-trip.
        stmt.bindLong(4, entity.getGoalStep());
        stmt.bindLong(5, entity.getGoalSleep());
        stmt.bindLong(6, entity.getGoalWeight());
        stmt.bindLong(7, entity.getUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoalDomain entity) {
        // Same binding as the DatabaseStatement overload for Android's SQLiteStatement; edit both
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDate());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        stmt.bindLong(4, entity.getGoalStep());
        stmt.bindLong(5, entity.getGoalSleep());
        stmt.bindLong(6, entity.getGoalWeight());
        stmt.bindLong(7, entity.getUpload());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GoalDomain readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 0 goalStep is column 3. The
        // numeric columns skip the isNull check because the schema forbids NULL there.
        GoalDomain entity = new GoalDomain(
            cursor.getLong(offset + 0), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getInt(offset + 3), // goalStep
            cursor.getInt(offset + 4), // goalSleep
            cursor.getInt(offset + 5), // goalWeight
            cursor.getInt(offset + 6) // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoalDomain entity, int offset) {
        // Overwrites all seven fields of an existing entity in place, with the same offsets as the
        // constructing overload.
        entity.setDate(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoalStep(cursor.getInt(offset + 3));
        entity.setGoalSleep(cursor.getInt(offset + 4));
        entity.setGoalWeight(cursor.getInt(offset + 5));
        entity.setUpload(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GoalDomain entity, long rowId) {
        // The row id from the insert is discarded; date is a plain column, not a key that could
        // take it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GoalDomain entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GoalDomain entity) {
        // Always false, consistent with getKey returning null for every entity.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
