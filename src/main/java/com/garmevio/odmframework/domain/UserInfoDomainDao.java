/*
 * greenDAO mapping between UserInfoDomain and the t_user_info table, with Void as the key type.
 * createTable defines thirteen columns in Property ordinal order. The bindValues overloads copy an
 * entity into a prepared statement at index ordinal + 1, and the readEntity overloads read it back
 * at offset + ordinal. The int and float fields are NOT NULL columns and always bound, while the
 * String fields are nullable and bound only when set. No key is read, written back or reported, so
 * rows carry no entity identity.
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
 * DAO for table "t_user_info".
 * One row per user.
*/
public class UserInfoDomainDao extends AbstractDao<UserInfoDomain, Void> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "t_user_info";

    /**
     * Properties of entity UserInfoDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is both the cursor offset and the bind index minus one; reordering a
         * Property without changing bindValues and readEntity would mismatch columns.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Year = new Property(1, int.class, "year", false, "year");
        public final static Property Month = new Property(2, int.class, "month", false, "month");
        public final static Property Day = new Property(3, int.class, "day", false, "day");
        public final static Property Gender = new Property(4, int.class, "gender", false, "gender");
        /**
         * float on the entity, REAL in SQL; it is bound with bindDouble and read back with
         * getFloat.
         */
        public final static Property Height = new Property(5, float.class, "height", false, "height");
        public final static Property Weight = new Property(6, float.class, "weight", false, "weight");
        public final static Property Image = new Property(7, String.class, "image", false, "image");
        public final static Property Mobile = new Property(8, String.class, "mobile", false, "mobile");
        public final static Property Email = new Property(9, String.class, "email", false, "email");
        /**
         * The Java name showName maps to the column show_name, so raw SQL must use the column
         * name.
         */
        public final static Property ShowName = new Property(10, String.class, "showName", false, "show_name");
        public final static Property Weixin = new Property(11, String.class, "weixin", false, "weixin");
        public final static Property CreatedDateime = new Property(12, String.class, "createdDateime", false, "created_dateime");
    }


    public UserInfoDomainDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // constraint is either empty or IF NOT EXISTS; the latter lets creation run again without
        // error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column definitions must stay in Property ordinal order, since reads use offset + ordinal
        // rather than column names.
        db.execSQL("CREATE TABLE " + constraint + "\"t_user_info\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"year\" INTEGER NOT NULL ," + // 1: year
                "\"month\" INTEGER NOT NULL ," + // 2: month
                "\"day\" INTEGER NOT NULL ," + // 3: day
                "\"gender\" INTEGER NOT NULL ," + // 4: gender
                "\"height\" REAL NOT NULL ," + // 5: height
                "\"weight\" REAL NOT NULL ," + // 6: weight
                "\"image\" TEXT," + // 7: image
                "\"mobile\" TEXT," + // 8: mobile
                "\"email\" TEXT," + // 9: email
                "\"show_name\" TEXT," + // 10: showName
                "\"weixin\" TEXT," + // 11: weixin
                "\"created_dateime\" TEXT);"); // 12: createdDateime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises the database error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDomain entity) {
        // Clearing first leaves each null String as SQL NULL rather than a value left from the
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // Bound unconditionally, as primitives are never null; each int widens to long for
        // bindLong.
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getGender());
        // float widens to double here; on read getFloat narrows it back, so a value such as 72.5f
        // returns unchanged.
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindDouble(7, entity.getWeight());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(11, showName);
        }
 
        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(12, weixin);
        }
 
        String createdDateime = entity.getCreatedDateime();
        if (createdDateime != null) {
            stmt.bindString(13, createdDateime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDomain entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; any column change
        // must be made in both, in the same index order.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getYear());
        stmt.bindLong(3, entity.getMonth());
        stmt.bindLong(4, entity.getDay());
        stmt.bindLong(5, entity.getGender());
        stmt.bindDouble(6, entity.getHeight());
        stmt.bindDouble(7, entity.getWeight());
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, image);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(9, mobile);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(11, showName);
        }
 
        String weixin = entity.getWeixin();
        if (weixin != null) {
            stmt.bindString(12, weixin);
        }
 
        String createdDateime = entity.getCreatedDateime();
        if (createdDateime != null) {
            stmt.bindString(13, createdDateime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Void key type: there is no key column to read.
        return null;
    }    

    @Override
    public UserInfoDomain readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 0, column 5 is height and column
        // 6 weight, matching Properties.Height and Properties.Weight.
        UserInfoDomain entity = new UserInfoDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getInt(offset + 1), // year
            cursor.getInt(offset + 2), // month
            cursor.getInt(offset + 3), // day
            cursor.getInt(offset + 4), // gender
            cursor.getFloat(offset + 5), // height
            cursor.getFloat(offset + 6), // weight
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobile
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // showName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // weixin
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // createdDateime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoDomain entity, int offset) {
        // Overwrites every field of an existing object, so nothing from its earlier state
        // survives.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setYear(cursor.getInt(offset + 1));
        entity.setMonth(cursor.getInt(offset + 2));
        entity.setDay(cursor.getInt(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setHeight(cursor.getFloat(offset + 5));
        entity.setWeight(cursor.getFloat(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShowName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWeixin(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatedDateime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(UserInfoDomain entity, long rowId) {
        // The SQLite rowId of a new row is dropped; the entity has no field to take it.
        return null;
    }
    
    @Override
    public Void getKey(UserInfoDomain entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserInfoDomain entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
