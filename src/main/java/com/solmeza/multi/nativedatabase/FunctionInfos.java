/*
 * Holds one row of the FUNCTION_INFOS table: a long key dId and nineteen on/off flags.
 * FunctionInfosDao builds instances through the all-argument constructor when reading, and reads
 * the getters back when binding an insert or update, so each field matches one column. The flags
 * are public fields and also have getter/setter pairs, and both ways of writing a flag reach the
 * same storage.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "FUNCTION_INFOS".
 */
public class FunctionInfos {

    /**
     * Key of the row. FunctionInfosDao writes the SQLite row id back into it after an insert.
     * Because it is a primitive, it starts at 0 and is never null.
     */
    private long dId;
    /**
     * This flag and each one below maps to one INTEGER NOT NULL column holding 1 for true and 0
     * for false. A new instance has all of them false.
     */
    public boolean noticeMessage;
    public boolean noticeEmail;
    public boolean noticeFacebook;
    public boolean noticeWeixin;
    public boolean noticeQQ;
    public boolean noticeTwitter;
    public boolean whatsapp;
    public boolean messengre;
    public boolean instagram;
    public boolean linked_in;
    public boolean calendar;
    public boolean Line;
    public boolean Viber;
    public boolean skype;
    public boolean KakaoTalk;
    public boolean VKontakte;
    public boolean Gmail;
    public boolean Outlook;
    public boolean Snapchat;

    /**
     * Leaves dId at 0 and every flag false. FunctionInfosDao.readEntity(Cursor, FunctionInfos,
     * int) can then fill such an instance in place.
     */
    public FunctionInfos() {
    }

    /**
     * Argument order matches column order 0 to 19 in FunctionInfosDao, which passes cursor values
     * by position. All nineteen flags share the type boolean, so reordering parameters here
     * without changing readEntity would swap flags with no compile error.
     */
    public FunctionInfos(long dId, boolean noticeMessage, boolean noticeEmail, boolean noticeFacebook, boolean noticeWeixin, boolean noticeQQ, boolean noticeTwitter, boolean whatsapp, boolean messengre, boolean instagram, boolean linked_in, boolean calendar, boolean Line, boolean Viber, boolean skype, boolean KakaoTalk, boolean VKontakte, boolean Gmail, boolean Outlook, boolean Snapchat) {
        this.dId = dId;
        this.noticeMessage = noticeMessage;
        this.noticeEmail = noticeEmail;
        this.noticeFacebook = noticeFacebook;
        this.noticeWeixin = noticeWeixin;
        this.noticeQQ = noticeQQ;
        this.noticeTwitter = noticeTwitter;
        this.whatsapp = whatsapp;
        this.messengre = messengre;
        this.instagram = instagram;
        this.linked_in = linked_in;
        this.calendar = calendar;
        this.Line = Line;
        this.Viber = Viber;
        this.skype = skype;
        this.KakaoTalk = KakaoTalk;
        this.VKontakte = VKontakte;
        this.Gmail = Gmail;
        this.Outlook = Outlook;
        this.Snapchat = Snapchat;
    }

    /**
     * FunctionInfosDao.getKey reads this value, and bindValues binds it as statement parameter 1.
     */
    public long getDId() {
        return dId;
    }

    /**
     * FunctionInfosDao also calls this after an insert to store the row id.
     */
    public void setDId(long dId) {
        this.dId = dId;
    }

    /**
     * bindValues reads this getter and the others like it, so a value written straight to the
     * public field is still what gets stored.
     */
    public boolean getNoticeMessage() {
        return noticeMessage;
    }

    public void setNoticeMessage(boolean noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    public boolean getNoticeEmail() {
        return noticeEmail;
    }

    public void setNoticeEmail(boolean noticeEmail) {
        this.noticeEmail = noticeEmail;
    }

    public boolean getNoticeFacebook() {
        return noticeFacebook;
    }

    public void setNoticeFacebook(boolean noticeFacebook) {
        this.noticeFacebook = noticeFacebook;
    }

    public boolean getNoticeWeixin() {
        return noticeWeixin;
    }

    public void setNoticeWeixin(boolean noticeWeixin) {
        this.noticeWeixin = noticeWeixin;
    }

    public boolean getNoticeQQ() {
        return noticeQQ;
    }

    public void setNoticeQQ(boolean noticeQQ) {
        this.noticeQQ = noticeQQ;
    }

    public boolean getNoticeTwitter() {
        return noticeTwitter;
    }

    public void setNoticeTwitter(boolean noticeTwitter) {
        this.noticeTwitter = noticeTwitter;
    }

    public boolean getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public boolean getMessengre() {
        return messengre;
    }

    public void setMessengre(boolean messengre) {
        this.messengre = messengre;
    }

    public boolean getInstagram() {
        return instagram;
    }

    public void setInstagram(boolean instagram) {
        this.instagram = instagram;
    }

    public boolean getLinked_in() {
        return linked_in;
    }

    public void setLinked_in(boolean linked_in) {
        this.linked_in = linked_in;
    }

    public boolean getCalendar() {
        return calendar;
    }

    public void setCalendar(boolean calendar) {
        this.calendar = calendar;
    }

    public boolean getLine() {
        return Line;
    }

    public void setLine(boolean Line) {
        this.Line = Line;
    }

    public boolean getViber() {
        return Viber;
    }

    public void setViber(boolean Viber) {
        this.Viber = Viber;
    }

    public boolean getSkype() {
        return skype;
    }

    public void setSkype(boolean skype) {
        this.skype = skype;
    }

    public boolean getKakaoTalk() {
        return KakaoTalk;
    }

    public void setKakaoTalk(boolean KakaoTalk) {
        this.KakaoTalk = KakaoTalk;
    }

    public boolean getVKontakte() {
        return VKontakte;
    }

    public void setVKontakte(boolean VKontakte) {
        this.VKontakte = VKontakte;
    }

    public boolean getGmail() {
        return Gmail;
    }

    public void setGmail(boolean Gmail) {
        this.Gmail = Gmail;
    }

    public boolean getOutlook() {
        return Outlook;
    }

    public void setOutlook(boolean Outlook) {
        this.Outlook = Outlook;
    }

    /**
     * The last flag, bound as parameter 20 and read from cursor offset 19.
     */
    public boolean getSnapchat() {
        return Snapchat;
    }

    public void setSnapchat(boolean Snapchat) {
        this.Snapchat = Snapchat;
    }

}
