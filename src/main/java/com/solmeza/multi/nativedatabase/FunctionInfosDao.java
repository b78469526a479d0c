/*
 * Maps FunctionInfos objects to the FUNCTION_INFOS SQLite table through greenDAO's AbstractDao,
 * keyed by the long dId. createTable and dropTable manage the schema. On writes the base class
 * calls bindValues to fill statement parameters 1 to 20; on reads it calls readKey and readEntity
 * with the offset of the row's first column. Properties, the CREATE statement, bindValues and both
 * readEntity methods share one column order, so a new column must go at the same position in all
 * of them. After an insert, updateKeyAfterInsert copies the row id back into the entity.
 */
package com.solmeza.multi.nativedatabase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FUNCTION_INFOS".
 */
public class FunctionInfosDao extends AbstractDao<FunctionInfos, Long> {

    /**
     * Table name constant. The CREATE and DROP strings below spell the name out separately, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "FUNCTION_INFOS";

    /**
     * Properties of entity FunctionInfos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true marks D_ID as the key column. Each Property's
         * ordinal must equal its column's position in the CREATE statement and in readEntity.
         */
        public final static Property DId = new Property(0, long.class, "dId", true, "D_ID");
        /**
         * Boolean properties are declared with boolean.class but bindValues stores them as INTEGER
         * 1 or 0.
         */
        public final static Property NoticeMessage = new Property(1, boolean.class, "noticeMessage", false, "NOTICE_MESSAGE");
        public final static Property NoticeEmail = new Property(2, boolean.class, "noticeEmail", false, "NOTICE_EMAIL");
        public final static Property NoticeFacebook = new Property(3, boolean.class, "noticeFacebook", false, "NOTICE_FACEBOOK");
        public final static Property NoticeWeixin = new Property(4, boolean.class, "noticeWeixin", false, "NOTICE_WEIXIN");
        public final static Property NoticeQQ = new Property(5, boolean.class, "noticeQQ", false, "NOTICE_QQ");
        public final static Property NoticeTwitter = new Property(6, boolean.class, "noticeTwitter", false, "NOTICE_TWITTER");
        public final static Property Whatsapp = new Property(7, boolean.class, "whatsapp", false, "WHATSAPP");
        public final static Property Messengre = new Property(8, boolean.class, "messengre", false, "MESSENGRE");
        public final static Property Instagram = new Property(9, boolean.class, "instagram", false, "INSTAGRAM");
        public final static Property Linked_in = new Property(10, boolean.class, "linked_in", false, "LINKED_IN");
        public final static Property Calendar = new Property(11, boolean.class, "calendar", false, "CALENDAR");
        public final static Property Line = new Property(12, boolean.class, "Line", false, "LINE");
        public final static Property Viber = new Property(13, boolean.class, "Viber", false, "VIBER");
        public final static Property Skype = new Property(14, boolean.class, "skype", false, "SKYPE");
        public final static Property KakaoTalk = new Property(15, boolean.class, "KakaoTalk", false, "KAKAO_TALK");
        public final static Property VKontakte = new Property(16, boolean.class, "VKontakte", false, "VKONTAKTE");
        public final static Property Gmail = new Property(17, boolean.class, "Gmail", false, "GMAIL");
        public final static Property Outlook = new Property(18, boolean.class, "Outlook", false, "OUTLOOK");
        public final static Property Snapchat = new Property(19, boolean.class, "Snapchat", false, "SNAPCHAT");
    }

    /**
     * Both constructors hand the configuration to AbstractDao. The second one also ties this DAO
     * to the given DaoSession.
     */
    public FunctionInfosDao(DaoConfig config) {
        super(config);
    }

    public FunctionInfosDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // D_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id.
        // Every flag column is NOT NULL, so each insert must bind all twenty parameters.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_INFOS\" (" + //
                "\"D_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dId
                "\"NOTICE_MESSAGE\" INTEGER NOT NULL ," + // 1: noticeMessage
                "\"NOTICE_EMAIL\" INTEGER NOT NULL ," + // 2: noticeEmail
                "\"NOTICE_FACEBOOK\" INTEGER NOT NULL ," + // 3: noticeFacebook
                "\"NOTICE_WEIXIN\" INTEGER NOT NULL ," + // 4: noticeWeixin
                "\"NOTICE_QQ\" INTEGER NOT NULL ," + // 5: noticeQQ
                "\"NOTICE_TWITTER\" INTEGER NOT NULL ," + // 6: noticeTwitter
                "\"WHATSAPP\" INTEGER NOT NULL ," + // 7: whatsapp
                "\"MESSENGRE\" INTEGER NOT NULL ," + // 8: messengre
                "\"INSTAGRAM\" INTEGER NOT NULL ," + // 9: instagram
                "\"LINKED_IN\" INTEGER NOT NULL ," + // 10: linked_in
                "\"CALENDAR\" INTEGER NOT NULL ," + // 11: calendar
                "\"LINE\" INTEGER NOT NULL ," + // 12: Line
                "\"VIBER\" INTEGER NOT NULL ," + // 13: Viber
                "\"SKYPE\" INTEGER NOT NULL ," + // 14: skype
                "\"KAKAO_TALK\" INTEGER NOT NULL ," + // 15: KakaoTalk
                "\"VKONTAKTE\" INTEGER NOT NULL ," + // 16: VKontakte
                "\"GMAIL\" INTEGER NOT NULL ," + // 17: Gmail
                "\"OUTLOOK\" INTEGER NOT NULL ," + // 18: Outlook
                "\"SNAPCHAT\" INTEGER NOT NULL );"); // 19: Snapchat
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement adds IF EXISTS, so dropping a missing table is not an
        // error. The table's rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_INFOS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FunctionInfos entity) {
        // Resets values left over from a previous entity, because the same compiled statement can
        // be bound again for the next entity.
        stmt.clearBindings();
        // dId is a primitive and is always bound, so the row takes that value as its key. An
        // entity whose dId was never set is stored under 0.
        stmt.bindLong(1, entity.getDId());
        // Each flag becomes 1L or 0L to fit the INTEGER NOT NULL columns. A parameter index is the
        // column ordinal plus one: noticeMessage at ordinal 1 goes to parameter 2, and the last
        // flag at ordinal 19 goes to parameter 20.
        stmt.bindLong(2, entity.getNoticeMessage() ? 1L : 0L);
        stmt.bindLong(3, entity.getNoticeEmail() ? 1L : 0L);
        stmt.bindLong(4, entity.getNoticeFacebook() ? 1L : 0L);
        stmt.bindLong(5, entity.getNoticeWeixin() ? 1L : 0L);
        stmt.bindLong(6, entity.getNoticeQQ() ? 1L : 0L);
        stmt.bindLong(7, entity.getNoticeTwitter() ? 1L : 0L);
        stmt.bindLong(8, entity.getWhatsapp() ? 1L : 0L);
        stmt.bindLong(9, entity.getMessengre() ? 1L : 0L);
        stmt.bindLong(10, entity.getInstagram() ? 1L : 0L);
        stmt.bindLong(11, entity.getLinked_in() ? 1L : 0L);
        stmt.bindLong(12, entity.getCalendar() ? 1L : 0L);
        stmt.bindLong(13, entity.getLine() ? 1L : 0L);
        stmt.bindLong(14, entity.getViber() ? 1L : 0L);
        stmt.bindLong(15, entity.getSkype() ? 1L : 0L);
        stmt.bindLong(16, entity.getKakaoTalk() ? 1L : 0L);
        stmt.bindLong(17, entity.getVKontakte() ? 1L : 0L);
        stmt.bindLong(18, entity.getGmail() ? 1L : 0L);
        stmt.bindLong(19, entity.getOutlook() ? 1L : 0L);
        stmt.bindLong(20, entity.getSnapchat() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so with offset 0 the key
        // is column 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public FunctionInfos readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twenty consecutive columns starting at offset. A flag is true
        // for any nonzero stored value: 1 reads as true, 0 as false, and a stray 2 would also read
        // as true.
        FunctionInfos entity = new FunctionInfos( //
            cursor.getLong(offset + 0), // dId
            cursor.getShort(offset + 1) != 0, // noticeMessage
            cursor.getShort(offset + 2) != 0, // noticeEmail
            cursor.getShort(offset + 3) != 0, // noticeFacebook
            cursor.getShort(offset + 4) != 0, // noticeWeixin
            cursor.getShort(offset + 5) != 0, // noticeQQ
            cursor.getShort(offset + 6) != 0, // noticeTwitter
            cursor.getShort(offset + 7) != 0, // whatsapp
            cursor.getShort(offset + 8) != 0, // messengre
            cursor.getShort(offset + 9) != 0, // instagram
            cursor.getShort(offset + 10) != 0, // linked_in
            cursor.getShort(offset + 11) != 0, // calendar
            cursor.getShort(offset + 12) != 0, // Line
            cursor.getShort(offset + 13) != 0, // Viber
            cursor.getShort(offset + 14) != 0, // skype
            cursor.getShort(offset + 15) != 0, // KakaoTalk
            cursor.getShort(offset + 16) != 0, // VKontakte
            cursor.getShort(offset + 17) != 0, // Gmail
            cursor.getShort(offset + 18) != 0, // Outlook
            cursor.getShort(offset + 19) != 0 // Snapchat
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FunctionInfos entity, int offset) {
        // Fills an existing instance in place, reading the same columns with the same nonzero rule
        // as the constructor-based readEntity above. The two methods must change together when
        // columns change.
        entity.setDId(cursor.getLong(offset + 0));
        entity.setNoticeMessage(cursor.getShort(offset + 1) != 0);
        entity.setNoticeEmail(cursor.getShort(offset + 2) != 0);
        entity.setNoticeFacebook(cursor.getShort(offset + 3) != 0);
        entity.setNoticeWeixin(cursor.getShort(offset + 4) != 0);
        entity.setNoticeQQ(cursor.getShort(offset + 5) != 0);
        entity.setNoticeTwitter(cursor.getShort(offset + 6) != 0);
        entity.setWhatsapp(cursor.getShort(offset + 7) != 0);
        entity.setMessengre(cursor.getShort(offset + 8) != 0);
        entity.setInstagram(cursor.getShort(offset + 9) != 0);
        entity.setLinked_in(cursor.getShort(offset + 10) != 0);
        entity.setCalendar(cursor.getShort(offset + 11) != 0);
        entity.setLine(cursor.getShort(offset + 12) != 0);
        entity.setViber(cursor.getShort(offset + 13) != 0);
        entity.setSkype(cursor.getShort(offset + 14) != 0);
        entity.setKakaoTalk(cursor.getShort(offset + 15) != 0);
        entity.setVKontakte(cursor.getShort(offset + 16) != 0);
        entity.setGmail(cursor.getShort(offset + 17) != 0);
        entity.setOutlook(cursor.getShort(offset + 18) != 0);
        entity.setSnapchat(cursor.getShort(offset + 19) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(FunctionInfos entity, long rowId) {
        // D_ID aliases the row id, so the rowId SQLite returns is the key just stored. Writing it
        // back keeps dId equal to the row's key, and the returned value is the key the base class
        // uses.
        entity.setDId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FunctionInfos entity) {
        // A null entity gives a null key instead of an exception. Otherwise dId is boxed into a
        // Long, so an entity that was never saved reports 0.
        if (entity != null) {
            return entity.getDId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements on this table, matching rows by
        // the key from getKey.
        return true;
    }

}
