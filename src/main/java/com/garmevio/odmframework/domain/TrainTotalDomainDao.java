/*
 * greenDAO mapping between TrainTotalDomain and the t_train_total table, with Void as the key
 * type. createTable and dropTable build or remove the table. On writes, one of the bindValues
 * overloads copies the entity's fields into a prepared statement, and the readEntity overloads
 * rebuild or refill an entity from a cursor row. The key hooks return null or false, so no row
 * identity is tracked for an entity.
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
 * DAO for table "t_train_total".
 * One row per user.
*/
public class TrainTotalDomainDao extends AbstractDao<TrainTotalDomain, Void> {

    /**
     * Must equal the quoted table name in createTable and dropTable; the three are not derived
     * from one another.
     */
    public static final String TABLENAME = "t_train_total";

    /**
     * Properties of entity TrainTotalDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column at offset + 0 and bind index 1; the false flag marks it
         * as not a primary key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }


    public TrainTotalDomainDao(DaoConfig config) {
        super(config);
    }
    
    public TrainTotalDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_train_total\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"content\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_train_total\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainTotalDomain entity) {
        // Clearing first leaves a null field as SQL NULL instead of the value bound for the
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes are 1-based, one above the Property ordinal.
            stmt.bindString(1, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainTotalDomain entity) {
        // Same binding as the DatabaseStatement overload; a column change must be made in both.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public TrainTotalDomain readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 3, userId comes from
        // column 3 and content from column 4.
        TrainTotalDomain entity = new TrainTotalDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrainTotalDomain entity, int offset) {
        // Refills an existing object in place, using the same column order as the constructor
        // path.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(TrainTotalDomain entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(TrainTotalDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(TrainTotalDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
