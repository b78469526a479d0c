/*
 * Stores SportCountDomain objects in an SQLite table through greenDAO, with no key column.
 * bindValues writes the user id, sport type and count to parameters 1–3, and readEntity reads them
 * from cursor columns offset to offset + 2. The key methods return null or false because the key
 * type is Void, so nothing is written back to an entity after insert.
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
 * DAO for table "t_sport_count".
 * One row per user.
*/
public class SportCountDomainDao extends AbstractDao<SportCountDomain, Void> {

    public static final String TABLENAME = "t_sport_count";

    /**
     * Properties of entity SportCountDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal equals the column position and the cursor offset, and the bind index is the
         * ordinal plus one. For example, count (ordinal 2) binds at 3 and reads at offset + 2.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property SportType = new Property(1, int.class, "sportType", false, "sport_type");
        public final static Property Count = new Property(2, int.class, "count", false, "count");
    }


    public SportCountDomainDao(DaoConfig config) {
        super(config);
    }
    
    public SportCountDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // sport_type and count are NOT NULL, so an entity whose ints were never set is stored with
        // 0 in both.
        db.execSQL("CREATE TABLE " + constraint + "\"t_sport_count\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"sport_type\" INTEGER NOT NULL ," + // 1: sportType
                "\"count\" INTEGER NOT NULL );"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_sport_count\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportCountDomain entity) {
        // Resets all parameters to NULL, so a null userId stays NULL instead of carrying over from
        // an entity bound earlier.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // bindLong widens the int without loss, so each value comes back unchanged through getInt
        // in readEntity.
        stmt.bindLong(2, entity.getSportType());
        stmt.bindLong(3, entity.getCount());
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement. Changing one
     * without the other makes the two paths write different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportCountDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getSportType());
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public SportCountDomain readEntity(Cursor cursor, int offset) {
        // Only user_id can be NULL, so only it goes through isNull; the two INTEGER NOT NULL
        // columns are read directly.
        SportCountDomain entity = new SportCountDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getInt(offset + 1), // sportType
            cursor.getInt(offset + 2) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportCountDomain entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSportType(cursor.getInt(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(SportCountDomain entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(SportCountDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(SportCountDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
