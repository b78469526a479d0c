/*
 * Maps HealthBloodPressed to the HEALTH_BLOOD_PRESSED table for greenDAO. It follows the same
 * pattern as the other health DAOs: DDL in createTable and dropTable, column metadata in
 * Properties, statement binding in bindValues and cursor reading in readEntity. Property ordinals,
 * DDL order, bind indices (ordinal + 1) and cursor offsets must all stay aligned. The table
 * declares no uniqueness beyond its key, so repeated inserts for the same dId and day each add a
 * new row.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_BLOOD_PRESSED".
*/
public class HealthBloodPressedDao extends AbstractDao<HealthBloodPressed, Long> {

    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED";

    /**
     * Properties of entity HealthBloodPressed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary key; ordinal 0 is the column readKey reads.
         */
        public final static Property BloodPressedId = new Property(0, Long.class, "bloodPressedId", true, "BLOOD_PRESSED_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        /**
         * Conditions on this property compare epoch milliseconds, because that is how bindValues
         * stores dates.
         */
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
    }


    public HealthBloodPressedDao(DaoConfig config) {
        super(config);
    }
    
    public HealthBloodPressedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only BLOOD_PRESSED_ID and DATE accept NULL, matching the entity's two object-typed
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED\" (" + //
                "\"BLOOD_PRESSED_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bloodPressedId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL);"); // 5: day
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthBloodPressed entity) {
        // Clears values left over from an earlier entity on a reused statement, because a null key
        // or date skips its bind below.
        stmt.clearBindings();
 
        Long bloodPressedId = entity.getBloodPressedId();
        // Left unbound when null, so the insert gets an id assigned by SQLite.
        if (bloodPressedId != null) {
            stmt.bindLong(1, bloodPressedId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // A Date 1500 ms after the epoch binds 1500.
            stmt.bindLong(3, date.getTime());
        }
        // Year, month and day bind at ordinal + 1, so at 4, 5 and 6.
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthBloodPressed entity) {
        // Same binding as the DatabaseStatement version; both must change together.
        stmt.clearBindings();
 
        Long bloodPressedId = entity.getBloodPressedId();
        if (bloodPressedId != null) {
            stmt.bindLong(1, bloodPressedId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 holds the key, whatever offset the cursor starts this entity at.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthBloodPressed readEntity(Cursor cursor, int offset) {
        // Only the key and date columns are checked for NULL; the rest are NOT NULL ints.
        HealthBloodPressed entity = new HealthBloodPressed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bloodPressedId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5) // day
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthBloodPressed entity, int offset) {
        // Refreshes an existing object in place, overwriting every field with the row's values.
        entity.setBloodPressedId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthBloodPressed entity, long rowId) {
        // The row id returned by the insert becomes the entity's key.
        entity.setBloodPressedId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthBloodPressed entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getBloodPressedId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthBloodPressed entity) {
        // greenDAO's save uses this to choose update when the key is set and insert when it is
        // null.
        return entity.getBloodPressedId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because the entity exposes setters for the key and every column.
        return true;
    }
    
}
