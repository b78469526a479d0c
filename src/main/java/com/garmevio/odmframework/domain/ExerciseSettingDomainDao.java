/*
 * Maps ExerciseSettingDomain to and from the t_exercisesetting SQLite table through greenDAO,
 * storing all ten properties as nullable TEXT columns. createTable and dropTable manage the
 * schema. The two bindValues overloads copy an entity into a statement, and the two readEntity
 * methods copy a cursor row back into an entity. Every method addresses columns by position, not
 * by name, so the column order in createTable, the Property ordinals, the bind indices and the
 * cursor offsets must all stay in step. The table has no primary key, so the key methods return
 * null or false.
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
 * DAO for table "t_exercisesetting".
*/
public class ExerciseSettingDomainDao extends AbstractDao<ExerciseSettingDomain, Void> {

    /**
     * createTable and dropTable spell out this same literal rather than using the constant, so a
     * rename has to touch all three places.
     */
    public static final String TABLENAME = "t_exercisesetting";

    /**
     * Properties of entity ExerciseSettingDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position, which readEntity adds to its
         * offset. The false marks the property as not a primary key, and the last argument is the
         * SQL column name used in createTable.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "user_id");
        public final static Property SportList = new Property(1, String.class, "sportList", false, "sport_list");
        public final static Property VoiceSwitch = new Property(2, String.class, "voiceSwitch", false, "voice_switch");
        public final static Property VoiceType = new Property(3, String.class, "voiceType", false, "voice_type");
        public final static Property MapVoiceFrequency = new Property(4, String.class, "mapVoiceFrequency", false, "map_voice_frequency");
        public final static Property MapFrequencyUnit = new Property(5, String.class, "mapFrequencyUnit", false, "map_frequency_unit");
        public final static Property IndoorVoiceFrequency = new Property(6, String.class, "indoorVoiceFrequency", false, "indoor_voice_frequency");
        public final static Property IndoorFrequencyUnit = new Property(7, String.class, "indoorFrequencyUnit", false, "indoor_frequency_unit");
        public final static Property UserHeight = new Property(8, String.class, "userHeight", false, "user_height");
        public final static Property UserWeight = new Property(9, String.class, "userWeight", false, "user_weight");
    }


    public ExerciseSettingDomainDao(DaoConfig config) {
        super(config);
    }
    
    public ExerciseSettingDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_exercisesetting\" (" +
                "\"user_id\" TEXT," + // 0: userId
                "\"sport_list\" TEXT," + // 1: sportList
                "\"voice_switch\" TEXT," + // 2: voiceSwitch
                "\"voice_type\" TEXT," + // 3: voiceType
                "\"map_voice_frequency\" TEXT," + // 4: mapVoiceFrequency
                "\"map_frequency_unit\" TEXT," + // 5: mapFrequencyUnit
                "\"indoor_voice_frequency\" TEXT," + // 6: indoorVoiceFrequency
                "\"indoor_frequency_unit\" TEXT," + // 7: indoorFrequencyUnit
                "\"user_height\" TEXT," + // 8: userHeight
                "\"user_weight\" TEXT);"); // 9: userWeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error; with false, it
        // fails in execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_exercisesetting\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExerciseSettingDomain entity) {
        // All parameters are cleared first because null fields below are skipped rather than
        // bound. Without this, a reused statement would keep the previous entity's value in any
        // column whose field is now null.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indices are one-based, one more than the Property ordinal: userId, ordinal 0,
            // binds to parameter 1, and userWeight, ordinal 9, binds to parameter 10.
            stmt.bindString(1, userId);
        }
 
        String sportList = entity.getSportList();
        if (sportList != null) {
            stmt.bindString(2, sportList);
        }
 
        String voiceSwitch = entity.getVoiceSwitch();
        if (voiceSwitch != null) {
            stmt.bindString(3, voiceSwitch);
        }
 
        String voiceType = entity.getVoiceType();
        if (voiceType != null) {
            stmt.bindString(4, voiceType);
        }
 
        String mapVoiceFrequency = entity.getMapVoiceFrequency();
        if (mapVoiceFrequency != null) {
            stmt.bindString(5, mapVoiceFrequency);
        }
 
        String mapFrequencyUnit = entity.getMapFrequencyUnit();
        if (mapFrequencyUnit != null) {
            stmt.bindString(6, mapFrequencyUnit);
        }
 
        String indoorVoiceFrequency = entity.getIndoorVoiceFrequency();
        if (indoorVoiceFrequency != null) {
            stmt.bindString(7, indoorVoiceFrequency);
        }
 
        String indoorFrequencyUnit = entity.getIndoorFrequencyUnit();
        if (indoorFrequencyUnit != null) {
            stmt.bindString(8, indoorFrequencyUnit);
        }
 
        String userHeight = entity.getUserHeight();
        if (userHeight != null) {
            stmt.bindString(9, userHeight);
        }
 
        String userWeight = entity.getUserWeight();
        if (userWeight != null) {
            stmt.bindString(10, userWeight);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExerciseSettingDomain entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; the
        // two must be edited together or the two statement paths will write different rows.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String sportList = entity.getSportList();
        if (sportList != null) {
            stmt.bindString(2, sportList);
        }
 
        String voiceSwitch = entity.getVoiceSwitch();
        if (voiceSwitch != null) {
            stmt.bindString(3, voiceSwitch);
        }
 
        String voiceType = entity.getVoiceType();
        if (voiceType != null) {
            stmt.bindString(4, voiceType);
        }
 
        String mapVoiceFrequency = entity.getMapVoiceFrequency();
        if (mapVoiceFrequency != null) {
            stmt.bindString(5, mapVoiceFrequency);
        }
 
        String mapFrequencyUnit = entity.getMapFrequencyUnit();
        if (mapFrequencyUnit != null) {
            stmt.bindString(6, mapFrequencyUnit);
        }
 
        String indoorVoiceFrequency = entity.getIndoorVoiceFrequency();
        if (indoorVoiceFrequency != null) {
            stmt.bindString(7, indoorVoiceFrequency);
        }
 
        String indoorFrequencyUnit = entity.getIndoorFrequencyUnit();
        if (indoorFrequencyUnit != null) {
            stmt.bindString(8, indoorFrequencyUnit);
        }
 
        String userHeight = entity.getUserHeight();
        if (userHeight != null) {
            stmt.bindString(9, userHeight);
        }
 
        String userWeight = entity.getUserWeight();
        if (userWeight != null) {
            stmt.bindString(10, userWeight);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The key type is Void and the table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ExerciseSettingDomain readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's first column sits, and each field is
        // read at offset plus its ordinal. For example, with offset 0, voiceType comes from column
        // 3. Each isNull check turns an SQL NULL into a null field.
        ExerciseSettingDomain entity = new ExerciseSettingDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sportList
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voiceSwitch
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // voiceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mapVoiceFrequency
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mapFrequencyUnit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // indoorVoiceFrequency
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // indoorFrequencyUnit
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userHeight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // userWeight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExerciseSettingDomain entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offset rule and
        // null handling as the overload that constructs a new entity.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSportList(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceSwitch(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoiceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMapVoiceFrequency(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMapFrequencyUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndoorVoiceFrequency(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndoorFrequencyUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserHeight(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserWeight(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ExerciseSettingDomain entity, long rowId) {
        // The row id SQLite assigns on insert is discarded, because the entity has no key field to
        // receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ExerciseSettingDomain entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ExerciseSettingDomain entity) {
        // Always false, matching getKey, which returns null for every entity.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this DAO may be updated even though they
        // carry no key.
        return true;
    }
    
}
