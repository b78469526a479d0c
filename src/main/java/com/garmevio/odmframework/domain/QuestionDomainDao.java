/*
 * Maps QuestionDomain objects to the SQLite table t_question through greenDAO's AbstractDao. The
 * table has three nullable TEXT columns, user_id, q_lang_code and q_content, and no primary key.
 * On write, bindValues fills statement parameters 1 to 3 in column order. On read, readEntity
 * takes the same columns from a cursor, starting at a given offset. The key type is Void, so each
 * key hook returns null or false and rows cannot be addressed by key. The table has to exist,
 * through createTable, before any insert or query against it.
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
 * DAO for table "t_question".
 */
public class QuestionDomainDao extends AbstractDao<QuestionDomain, Void> {

    public static final String TABLENAME = "t_question";

    /**
     * Properties of entity QuestionDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which matches the column's position in the table, its
         * cursor offset, and its bind index minus one. The false marks the column as not a primary
         * key. The Java names keep the entity's getter spellings, while the last argument is the
         * real SQL column name.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property QestionLangauageCode = new Property(1, String.class, "qestionLangauageCode", false, "q_lang_code");
        public final static Property QeustionContent = new Property(2, String.class, "qeustionContent", false, "q_content");
    }


    public QuestionDomainDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_question\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"q_lang_code\" TEXT," + // 1: qestionLangauageCode
                "\"q_content\" TEXT);"); // 2: qeustionContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_question\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionDomain entity) {
        // Bindings are cleared first because a null field is skipped rather than bound. Without
        // clearing, a reused statement would keep the previous entity's value in that slot. After
        // clearing, the skipped slot is written as SQL NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String qestionLangauageCode = entity.getQestionLangauageCode();
        if (qestionLangauageCode != null) {
            stmt.bindString(2, qestionLangauageCode);
        }
 
        String qeustionContent = entity.getQeustionContent();
        if (qeustionContent != null) {
            stmt.bindString(3, qeustionContent);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionDomain entity) {
        // This is the same binding for Android's own SQLiteStatement type. Both overloads use the
        // same index order, so a column change has to be made in both.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String qestionLangauageCode = entity.getQestionLangauageCode();
        if (qestionLangauageCode != null) {
            stmt.bindString(2, qestionLangauageCode);
        }
 
        String qeustionContent = entity.getQeustionContent();
        if (qeustionContent != null) {
            stmt.bindString(3, qeustionContent);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public QuestionDomain readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset, so other columns can come first in a joined
        // query. For example, with offset 0, user_id is read at column 0 and q_content at column
        // 2. The isNull checks turn SQL NULL into Java null.
        QuestionDomain entity = new QuestionDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // qestionLangauageCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // qeustionContent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionDomain entity, int offset) {
        // Fills an existing instance in place, using the same column order and null handling as
        // the constructing overload above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setQestionLangauageCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQeustionContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(QuestionDomain entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(QuestionDomain entity) {
        // Every entity gives a null key because the table defines none.
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(QuestionDomain entity) {
        // Returns false for every entity, since there is no key column to hold a value.
        return false;
    }
}
