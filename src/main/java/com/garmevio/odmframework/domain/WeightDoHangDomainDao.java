/*
 * Maps WeightDoHangDomain objects to rows of the SQLite table t_weight_dh through greenDAO's
 * AbstractDao, with the same twelve columns as WeightDomainDao's t_weight. createTable and
 * dropTable manage the schema. The bindValues overloads copy entity getters into insert or update
 * parameters, and the readEntity overloads copy cursor columns back, both by column position. The
 * key type is Void, so the key hooks return null or false and rows are handled without a primary
 * key.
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
 * DAO for table "t_weight_dh".
*/
public class WeightDoHangDomainDao extends AbstractDao<WeightDoHangDomain, Void> {

    public static final String TABLENAME = "t_weight_dh";

    /**
     * Properties of entity WeightDoHangDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's 0-based ordinal: readEntity reads it at offset plus
         * ordinal, and bindValues binds it at ordinal plus one. For example, Bmr is ordinal 4,
         * bind index 5 and cursor offset+4. The last argument is the SQL column name used in
         * queries. Ordinals, CREATE TABLE order and both bind methods have to stay aligned.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property Weight = new Property(1, float.class, "weight", false, "weight");
        public final static Property Date = new Property(2, long.class, "date", false, "date");
        public final static Property BodyAge = new Property(3, int.class, "bodyAge", false, "body_age");
        public final static Property Bmr = new Property(4, String.class, "bmr", false, "bmr");
        public final static Property Bmi = new Property(5, String.class, "bmi", false, "bmi");
        public final static Property SkinFatRatio = new Property(6, String.class, "skinFatRatio", false, "skin_fat_ratio");
        public final static Property SkeletonMass = new Property(7, String.class, "skeletonMass", false, "skeleton_mass");
        public final static Property WaterContent = new Property(8, String.class, "waterContent", false, "waterContent");
        public final static Property RP = new Property(9, String.class, "RP", false, "RP");
        /**
         * Upload and Source are NOT NULL int columns, so readEntity reads them with getInt and
         * does no null check.
         */
        public final static Property Upload = new Property(10, int.class, "upload", false, "upload");
        public final static Property Source = new Property(11, int.class, "source", false, "source");
    }


    public WeightDoHangDomainDao(DaoConfig config) {
        super(config);
    }
    
    public WeightDoHangDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling this when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here has to match the Property ordinals, because rows are read back by
        // position. Primitive fields get NOT NULL and String fields are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"t_weight_dh\" (" + //
                "\"user_id\" TEXT," + // 0: userId
                "\"weight\" REAL NOT NULL ," + // 1: weight
                "\"date\" INTEGER NOT NULL ," + // 2: date
                "\"body_age\" INTEGER NOT NULL ," + // 3: bodyAge
                "\"bmr\" TEXT," + // 4: bmr
                "\"bmi\" TEXT," + // 5: bmi
                "\"skin_fat_ratio\" TEXT," + // 6: skinFatRatio
                "\"skeleton_mass\" TEXT," + // 7: skeletonMass
                "\"waterContent\" TEXT," + // 8: waterContent
                "\"RP\" TEXT," + // 9: RP
                "\"upload\" INTEGER NOT NULL ," + // 10: upload
                "\"source\" INTEGER NOT NULL );"); // 11: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_weight_dh\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightDoHangDomain entity) {
        // Clearing resets every parameter to NULL. A string skipped below because it is null is
        // then stored as NULL, not as a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // The float weight widens to double for the REAL column, and readEntity narrows it back
        // with getFloat.
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindLong(3, entity.getDate());
        // bodyAge is an int widened to long, and bind indexes run one past the Property ordinals.
        stmt.bindLong(4, entity.getBodyAge());
 
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(5, bmr);
        }
 
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(6, bmi);
        }
 
        String skinFatRatio = entity.getSkinFatRatio();
        if (skinFatRatio != null) {
            stmt.bindString(7, skinFatRatio);
        }
 
        String skeletonMass = entity.getSkeletonMass();
        if (skeletonMass != null) {
            stmt.bindString(8, skeletonMass);
        }
 
        String waterContent = entity.getWaterContent();
        if (waterContent != null) {
            stmt.bindString(9, waterContent);
        }
 
        String RP = entity.getRP();
        if (RP != null) {
            stmt.bindString(10, RP);
        }
        stmt.bindLong(11, entity.getUpload());
        stmt.bindLong(12, entity.getSource());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightDoHangDomain entity) {
        // This binds the same values as the DatabaseStatement overload but targets Android's
        // SQLiteStatement, so any column change has to be made in both.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindLong(3, entity.getDate());
        stmt.bindLong(4, entity.getBodyAge());
 
        String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(5, bmr);
        }
 
        String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(6, bmi);
        }
 
        String skinFatRatio = entity.getSkinFatRatio();
        if (skinFatRatio != null) {
            stmt.bindString(7, skinFatRatio);
        }
 
        String skeletonMass = entity.getSkeletonMass();
        if (skeletonMass != null) {
            stmt.bindString(8, skeletonMass);
        }
 
        String waterContent = entity.getWaterContent();
        if (waterContent != null) {
            stmt.bindString(9, waterContent);
        }
 
        String RP = entity.getRP();
        if (RP != null) {
            stmt.bindString(10, RP);
        }
        stmt.bindLong(11, entity.getUpload());
        stmt.bindLong(12, entity.getSource());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void and rows carry no primary key, so there is nothing to read and null
        // is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WeightDoHangDomain readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row, reading each column at offset plus its
        // ordinal, so the columns may start at any cursor position. TEXT columns turn SQL NULL
        // into null. Numeric columns are read directly, which relies on their NOT NULL
        // constraints.
        WeightDoHangDomain entity = new WeightDoHangDomain( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getFloat(offset + 1), // weight
            cursor.getLong(offset + 2), // date
            cursor.getInt(offset + 3), // bodyAge
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bmr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bmi
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // skinFatRatio
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // skeletonMass
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // waterContent
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RP
            cursor.getInt(offset + 10), // upload
            cursor.getInt(offset + 11) // source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WeightDoHangDomain entity, int offset) {
        // Overwrites an existing entity in place through its setters, with the same positions and
        // null handling as the constructing overload.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWeight(cursor.getFloat(offset + 1));
        entity.setDate(cursor.getLong(offset + 2));
        entity.setBodyAge(cursor.getInt(offset + 3));
        entity.setBmr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBmi(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSkinFatRatio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSkeletonMass(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWaterContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRP(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpload(cursor.getInt(offset + 10));
        entity.setSource(cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(WeightDoHangDomain entity, long rowId) {
        // The SQLite row id returned by an insert is discarded and nothing is written back to the
        // entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WeightDoHangDomain entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WeightDoHangDomain entity) {
        // This always returns false, since entities of this table carry no key value.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
