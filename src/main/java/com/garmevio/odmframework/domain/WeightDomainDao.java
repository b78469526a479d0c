/*
 * Stores and loads WeightDomain objects in the SQLite table t_weight through greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema. The bindValues
 * overloads turn entity getters into statement parameters, and the readEntity overloads turn
 * cursor columns back into fields, both by position. With Void as the key type, the key hooks
 * return null or false, so the table has no primary key mapping.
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
 * DAO for table "t_weight".
*/
public class WeightDomainDao extends AbstractDao<WeightDomain, Void> {

    public static final String TABLENAME = "t_weight";

    /**
     * Properties of entity WeightDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based ordinal, which is the cursor offset in
         * readEntity and one less than the bind index in bindValues. For example, SkinFatRatio is
         * ordinal 6, bound at 7 and read at offset+6. The last argument is the column name queries
         * use. Ordinals, table column order and both bind methods have to stay in step.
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
         * Upload and Source map to NOT NULL INTEGER columns, so they are read with getInt and no
         * null check.
         */
        public final static Property Upload = new Property(10, int.class, "upload", false, "upload");
        public final static Property Source = new Property(11, int.class, "source", false, "source");
    }


    public WeightDomainDao(DaoConfig config) {
        super(config);
    }
    
    public WeightDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, which makes repeated creation a no-op rather than an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order because reads go by position. The four primitive
        // fields are NOT NULL and the String fields are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"t_weight\" (" + //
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
        // If ifExists is false and the table is missing, execSQL fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_weight\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightDomain entity) {
        // Clearing first sets every parameter to NULL. A string field skipped below because it is
        // null is then written as NULL rather than a value bound for an earlier entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // weight is a float widened to double for the REAL column; getFloat narrows it again on
        // read.
        stmt.bindDouble(2, entity.getWeight());
        stmt.bindLong(3, entity.getDate());
        // The int bodyAge is widened to long, and each bind index is the Property ordinal plus
        // one.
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
    protected final void bindValues(SQLiteStatement stmt, WeightDomain entity) {
        // This binds the same twelve values as the DatabaseStatement overload but targets
        // Android's SQLiteStatement, so both have to change together.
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
        // With a Void key and no primary key column, there is no key to read and null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WeightDomain readEntity(Cursor cursor, int offset) {
        // Creates an entity from the row, taking each column at offset plus its ordinal so the
        // columns may begin anywhere in the cursor. Nullable TEXT columns map SQL NULL to null.
        // Numeric columns are read without a null check, which relies on their NOT NULL
        // constraints.
        WeightDomain entity = new WeightDomain( //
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
    public void readEntity(Cursor cursor, WeightDomain entity, int offset) {
        // Updates an existing entity in place through its setters, with the same column positions
        // and null handling as the constructing readEntity.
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
    protected final Void updateKeyAfterInsert(WeightDomain entity, long rowId) {
        // The row id from the insert is dropped and no key is stored back on the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WeightDomain entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WeightDomain entity) {
        // This always returns false, as WeightDomain carries no key value for this table.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
