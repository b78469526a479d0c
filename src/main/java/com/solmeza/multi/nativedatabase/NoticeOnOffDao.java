/*
 * Maps NoticeOnOff entities to and from the NOTICE_ON_OFF SQLite table through hooks that the
 * greenDAO AbstractDao base class calls on insert, update and query. The table has one long key
 * column, D_ID, followed by thirteen flag columns stored as INTEGER 0 or 1. Four places share one
 * column order and must change together when a column is added or moved: the Properties ordinals,
 * the CREATE TABLE list, the 1-based bind indexes in bindValues, and the 0-based cursor offsets in
 * both readEntity methods.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "NOTICE_ON_OFF".
 */
public class NoticeOnOffDao extends AbstractDao<NoticeOnOff, Long> {

    /**
     * createTable and dropTable write the table name as a literal instead of reading this
     * constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "NOTICE_ON_OFF";

    /**
     * Properties of entity NoticeOnOff.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true fourth argument marks D_ID as the primary key. Each ordinal equals the column's
         * cursor offset, and its bind index is the ordinal plus one: CallonOff is ordinal 1, read
         * at offset+1 and bound at index 2.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        public final static Property CallonOff = new Property(1, boolean.class, "callonOff", false, "CALLON_OFF");
        public final static Property MsgonOff = new Property(2, boolean.class, "msgonOff", false, "MSGON_OFF");
        public final static Property EmailonOff = new Property(3, boolean.class, "emailonOff", false, "EMAILON_OFF");
        public final static Property WxonOff = new Property(4, boolean.class, "wxonOff", false, "WXON_OFF");
        public final static Property QqonOff = new Property(5, boolean.class, "qqonOff", false, "QQON_OFF");
        public final static Property WeiboonOff = new Property(6, boolean.class, "weiboonOff", false, "WEIBOON_OFF");
        public final static Property FacebookonOff = new Property(7, boolean.class, "facebookonOff", false, "FACEBOOKON_OFF");
        public final static Property TwitteronOff = new Property(8, boolean.class, "twitteronOff", false, "TWITTERON_OFF");
        public final static Property WhatsapponOff = new Property(9, boolean.class, "whatsapponOff", false, "WHATSAPPON_OFF");
        public final static Property MessengeronOff = new Property(10, boolean.class, "messengeronOff", false, "MESSENGERON_OFF");
        public final static Property InstagramonOff = new Property(11, boolean.class, "instagramonOff", false, "INSTAGRAMON_OFF");
        public final static Property LinkedinonOff = new Property(12, boolean.class, "linkedinonOff", false, "LINKEDINON_OFF");
        public final static Property CalendaronOff = new Property(13, boolean.class, "calendaronOff", false, "CALENDARON_OFF");
    }

    public NoticeOnOffDao(DaoConfig config) {
        super(config);
    }

    public NoticeOnOffDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement reads CREATE TABLE IF NOT EXISTS and does
        // nothing if the table already exists. When it is false, SQLite rejects the statement for
        // an existing table and execSQL throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // D_ID is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid itself. SQLite has
        // no boolean type, so each flag is an INTEGER NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_ON_OFF\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"CALLON_OFF\" INTEGER NOT NULL ," + // 1: callonOff
                "\"MSGON_OFF\" INTEGER NOT NULL ," + // 2: msgonOff
                "\"EMAILON_OFF\" INTEGER NOT NULL ," + // 3: emailonOff
                "\"WXON_OFF\" INTEGER NOT NULL ," + // 4: wxonOff
                "\"QQON_OFF\" INTEGER NOT NULL ," + // 5: qqonOff
                "\"WEIBOON_OFF\" INTEGER NOT NULL ," + // 6: weiboonOff
                "\"FACEBOOKON_OFF\" INTEGER NOT NULL ," + // 7: facebookonOff
                "\"TWITTERON_OFF\" INTEGER NOT NULL ," + // 8: twitteronOff
                "\"WHATSAPPON_OFF\" INTEGER NOT NULL ," + // 9: whatsapponOff
                "\"MESSENGERON_OFF\" INTEGER NOT NULL ," + // 10: messengeronOff
                "\"INSTAGRAMON_OFF\" INTEGER NOT NULL ," + // 11: instagramonOff
                "\"LINKEDINON_OFF\" INTEGER NOT NULL ," + // 12: linkedinonOff
                "\"CALENDARON_OFF\" INTEGER NOT NULL );"); // 13: calendaronOff
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, execSQL throws if the table is missing. Either way, every row in
        // the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_ON_OFF\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, NoticeOnOff entity) {
        // Clears values left from an earlier use of the same compiled statement; all 14 parameters
        // are rebound below, and none of them can be null.
        stmt.clearBindings();
        // dId is a primitive long and is always bound, so an insert stores the entity's own dId as
        // the rowid instead of letting SQLite choose one.
        stmt.bindLong(1, entity.getDId());
        // Each flag binds true as 1 and false as 0, which readEntity turns back into booleans.
        stmt.bindLong(2, entity.getCallonOff() ? 1L : 0L);
        stmt.bindLong(3, entity.getMsgonOff() ? 1L : 0L);
        stmt.bindLong(4, entity.getEmailonOff() ? 1L : 0L);
        stmt.bindLong(5, entity.getWxonOff() ? 1L : 0L);
        stmt.bindLong(6, entity.getQqonOff() ? 1L : 0L);
        stmt.bindLong(7, entity.getWeiboonOff() ? 1L : 0L);
        stmt.bindLong(8, entity.getFacebookonOff() ? 1L : 0L);
        stmt.bindLong(9, entity.getTwitteronOff() ? 1L : 0L);
        stmt.bindLong(10, entity.getWhatsapponOff() ? 1L : 0L);
        stmt.bindLong(11, entity.getMessengeronOff() ? 1L : 0L);
        stmt.bindLong(12, entity.getInstagramonOff() ? 1L : 0L);
        stmt.bindLong(13, entity.getLinkedinonOff() ? 1L : 0L);
        stmt.bindLong(14, entity.getCalendaronOff() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's first column sits, so the same reader
        // works when these columns appear inside a wider result row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public NoticeOnOff readEntity(Cursor cursor, int offset) {
        // Builds the entity in Properties order. A flag is true for any nonzero stored value: 1
        // reads as true, 0 as false, and a stored 2 would also read as true.
        NoticeOnOff entity = new NoticeOnOff( //
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // callonOff
            cursor.getShort(offset + 2) != 0, // msgonOff
            cursor.getShort(offset + 3) != 0, // emailonOff
            cursor.getShort(offset + 4) != 0, // wxonOff
            cursor.getShort(offset + 5) != 0, // qqonOff
            cursor.getShort(offset + 6) != 0, // weiboonOff
            cursor.getShort(offset + 7) != 0, // facebookonOff
            cursor.getShort(offset + 8) != 0, // twitteronOff
            cursor.getShort(offset + 9) != 0, // whatsapponOff
            cursor.getShort(offset + 10) != 0, // messengeronOff
            cursor.getShort(offset + 11) != 0, // instagramonOff
            cursor.getShort(offset + 12) != 0, // linkedinonOff
            cursor.getShort(offset + 13) != 0 // calendaronOff
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NoticeOnOff entity, int offset) {
        // Refills an existing entity in place, using the same offsets and the same
        // nonzero-means-true rule as the constructor-based readEntity.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setCallonOff(cursor.getShort(offset + 1) != 0);
        entity.setMsgonOff(cursor.getShort(offset + 2) != 0);
        entity.setEmailonOff(cursor.getShort(offset + 3) != 0);
        entity.setWxonOff(cursor.getShort(offset + 4) != 0);
        entity.setQqonOff(cursor.getShort(offset + 5) != 0);
        entity.setWeiboonOff(cursor.getShort(offset + 6) != 0);
        entity.setFacebookonOff(cursor.getShort(offset + 7) != 0);
        entity.setTwitteronOff(cursor.getShort(offset + 8) != 0);
        entity.setWhatsapponOff(cursor.getShort(offset + 9) != 0);
        entity.setMessengeronOff(cursor.getShort(offset + 10) != 0);
        entity.setInstagramonOff(cursor.getShort(offset + 11) != 0);
        entity.setLinkedinonOff(cursor.getShort(offset + 12) != 0);
        entity.setCalendaronOff(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(NoticeOnOff entity, long rowId) {
        // Copies the new row's rowid into dId. D_ID is the rowid and is bound on insert, so rowId
        // equals the dId that was just written.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoticeOnOff entity) {
        // A null entity yields a null key instead of a NullPointerException from getDId.
        if (entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
