/*
 * Maps HealthHeartRateItem objects to rows of HEALTH_HEART_RATE_ITEM for greenDAO's AbstractDao.
 * createTable and dropTable manage the eight-column table. bindValues writes an entity into a
 * statement, the readEntity methods read one back from a cursor, and updateKeyAfterInsert assigns
 * the generated key. All of these follow the ordinal order in Properties, so a column change must
 * be made in each of them. The key and the date, kept as epoch milliseconds, are the only values
 * that may be NULL.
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
 * DAO for table "HEALTH_HEART_RATE_ITEM".
*/
public class HealthHeartRateItemDao extends AbstractDao<HealthHeartRateItem, Long> {

    public static final String TABLENAME = "HEALTH_HEART_RATE_ITEM";

    /**
     * Properties of entity HealthHeartRateItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Statement parameter is ordinal + 1 and cursor column is offset + ordinal; HeartRaveValue
         * at ordinal 7, for example, binds to parameter 8 and is read from offset + 7.
         */
        public final static Property HeartRateDataId = new Property(0, Long.class, "heartRateDataId", true, "HEART_RATE_DATA_ID");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property OffsetMinute = new Property(6, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property HeartRaveValue = new Property(7, int.class, "heartRaveValue", false, "HEART_RAVE_VALUE");
    }


    public HealthHeartRateItemDao(DaoConfig config) {
        super(config);
    }
    
    public HealthHeartRateItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS option lets this run safely against a database where the table is
        // already present; without it the call fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE_ITEM\" (" + //
                "\"HEART_RATE_DATA_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: heartRateDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"DATE\" INTEGER ," + // 2: date
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 6: offsetMinute
                "\"HEART_RAVE_VALUE\" INTEGER NOT NULL);"); // 7: heartRaveValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRateItem entity) {
        // Without this clear, a key or date skipped below would keep a value from a previous
        // binding instead of going in as NULL.
        stmt.clearBindings();
 
        Long heartRateDataId = entity.getHeartRateDataId();
        // Leaving parameter 1 unbound on a null key lets AUTOINCREMENT choose the id on insert.
        if (heartRateDataId != null) {
            stmt.bindLong(1, heartRateDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            // Saved as epoch milliseconds and rebuilt with new Date(long) when read.
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getOffsetMinute());
        stmt.bindLong(8, entity.getHeartRaveValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRateItem entity) {
        // Same eight bindings as the DatabaseStatement overload, here for Android's
        // SQLiteStatement; keep the two identical.
        stmt.clearBindings();
 
        Long heartRateDataId = entity.getHeartRateDataId();
        if (heartRateDataId != null) {
            stmt.bindLong(1, heartRateDataId);
        }
        stmt.bindLong(2, entity.getDId());
 
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getOffsetMinute());
        stmt.bindLong(8, entity.getHeartRaveValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset, and is null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthHeartRateItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 7 in ordinal order. Offset 0 covers columns 0 to 7;
        // offset 8, after another eight-column entity, covers 8 to 15.
        HealthHeartRateItem entity = new HealthHeartRateItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // heartRateDataId
            cursor.getLong(offset + 1), // dId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // date
            cursor.getInt(offset + 3), // year
            cursor.getInt(offset + 4), // month
            cursor.getInt(offset + 5), // day
            cursor.getInt(offset + 6), // offsetMinute
            cursor.getInt(offset + 7) // heartRaveValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthHeartRateItem entity, int offset) {
        // Reuses the given object, replacing every field, key included, with the cursor's values.
        entity.setHeartRateDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setOffsetMinute(cursor.getInt(offset + 6));
        entity.setHeartRaveValue(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRateItem entity, long rowId) {
        // Writes the new row id onto the entity after insert and returns it as the key.
        entity.setHeartRateDataId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthHeartRateItem entity) {
        if(entity != null) {
            return entity.getHeartRateDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHeartRateItem entity) {
        // Dereferences the entity directly, so it must not be null, unlike the null-tolerant
        // getKey.
        return entity.getHeartRateDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
