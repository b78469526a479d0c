/*
 * Maps StepDetailDomain objects to the four-column t_step_detail table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues fills a prepared statement
 * and readEntity rebuilds or refills an entity from a cursor row, all in the column order userId,
 * fromDate, endDate, content. The two date columns are NOT NULL integers fed from primitive longs,
 * so they are bound and read without null checks. The Void key and the key methods returning null
 * or false mean rows have no key greenDAO can address.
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
 * DAO for table "t_step_detail".
 * One row per user.
*/
public class StepDetailDomainDao extends AbstractDao<StepDetailDomain, Void> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "t_step_detail";

    /**
     * Properties of entity StepDetailDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        /**
         * Typed long.class, unlike the String properties, because the column is an INTEGER filled
         * from a primitive.
         */
        public final static Property FromDate = new Property(1, long.class, "fromDate", false, "from_date");
        public final static Property EndDate = new Property(2, long.class, "endDate", false, "end_date");
        public final static Property Content = new Property(3, String.class, "content", false, "content");
    }


    public StepDetailDomainDao(DaoConfig config) {
        super(config);
    }
    
    public StepDetailDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL on the date columns is met on every insert, because bindValues binds both
        // longs unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"t_step_detail\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"from_date\" INTEGER NOT NULL ," + // 1: fromDate
                "\"end_date\" INTEGER NOT NULL ," + // 2: endDate
                "\"content\" TEXT);"); // 3: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_step_detail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailDomain entity) {
        // Statements are reused, so clearing resets all four parameters to NULL; a null userId or
        // content then stays NULL instead of carrying over.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // A primitive long cannot be null, so a default 0 is stored as 0 rather than as NULL.
        stmt.bindLong(2, entity.getFromDate());
        stmt.bindLong(3, entity.getEndDate());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailDomain entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Mirrors the DatabaseStatement overload; both must bind index 2 to fromDate and index 3
        // to endDate.
        stmt.bindLong(2, entity.getFromDate());
        stmt.bindLong(3, entity.getEndDate());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public StepDetailDomain readEntity(Cursor cursor, int offset) {
        // With offset 0, the userId comes from column 0, the dates from columns 1 and 2, and
        // content from 3. getLong skips the isNull test because those columns cannot hold NULL.
        StepDetailDomain entity = new StepDetailDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getLong(offset + 1), // fromDate
            cursor.getLong(offset + 2), // endDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDetailDomain entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Unlike the string fields, the dates always get a value; nothing is left unchanged.
        entity.setFromDate(cursor.getLong(offset + 1));
        entity.setEndDate(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(StepDetailDomain entity, long rowId) {
        // The insert's rowId is dropped; the entity has no field for it.
        return null;
    }
    
    @Override
    public Void getKey(StepDetailDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(StepDetailDomain entity) {
        // False for every entity, so greenDAO sees none as keyed.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
