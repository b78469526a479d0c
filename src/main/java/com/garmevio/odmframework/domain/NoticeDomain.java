/*
 * Holds notification settings as a mutable bean: one master flag, a set of per-channel boolean
 * flags, a call delay, and a daily window given as start and end hour and minute. Every field is
 * public and also has a getter/setter pair, so callers can change a value either way. Nothing
 * checks a value or links one flag to another. The constructor sets only the int fields, and
 * toString prints all of them.
 */
package com.garmevio.odmframework.domain;

public class NoticeDomain {

    /**
     * Nothing in this class makes the per-channel flags below depend on this flag; each one is
     * stored and returned on its own.
     */
    public boolean onOff;
    public boolean CallonOff;
    public boolean MsgonOff;
    public boolean EmailonOff;
    public boolean WxonOff;
    public boolean QQonOff;
    public boolean WeiboonOff;
    public boolean FacebookonOff;
    public boolean TwitteronOff;
    public boolean WhatsapponOff;
    public boolean MessengeronOff;
    public boolean InstagramonOff;
    public boolean LinkedinonOff;
    public boolean CalendaronOff;
    public boolean vKontakteOnOff;
    public boolean lineOnOff;
    public boolean viberOnOff;
    public boolean kakaoTalkOnOff;
    /**
     * This is the only flag without the OnOff suffix, so its accessors are isSkype/setSkype rather
     * than following the pattern of the others.
     */
    public boolean skype;
    public boolean gmailOnOff;
    public boolean outLookOnOff;
    public boolean snapchatOnOff;

    /**
     * The constructor sets this to 3. No range is enforced, so setCallDelay stores zero or
     * negative values unchanged.
     */
    public int callDelay;
    /**
     * The four window fields default to 0:00 through 23:59, which covers a full day to the minute.
     * The setters accept any int, so hour 25 or minute -1 is stored as given, and nothing here
     * requires the start to come before the end.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /**
     * Only the int fields get explicit defaults here. Every boolean flag stays at Java's default
     * of false, so a fresh instance has the master flag and every channel off.
     */
    public NoticeDomain() {
        this.callDelay = 3;
        this.startHour = 0;
        this.startMinute = 0;
        this.endHour = 23;
        this.endMinute = 59;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public boolean isCallonOff() {
        return CallonOff;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. Java names are
     * case-sensitive, so the bare assignment reaches the field without needing this.
     */
    public void setCallonOff(boolean callonOff) {
        CallonOff = callonOff;
    }

    public boolean isMsgonOff() {
        return MsgonOff;
    }

    public void setMsgonOff(boolean msgonOff) {
        MsgonOff = msgonOff;
    }

    public boolean isEmailonOff() {
        return EmailonOff;
    }

    public void setEmailonOff(boolean emailonOff) {
        EmailonOff = emailonOff;
    }

    public boolean isWxonOff() {
        return WxonOff;
    }

    public void setWxonOff(boolean wxonOff) {
        WxonOff = wxonOff;
    }

    public boolean isQQonOff() {
        return QQonOff;
    }

    /**
     * Here the parameter has exactly the same name as the field. Without this, the assignment
     * would only write back to the parameter and leave the field unchanged.
     */
    public void setQQonOff(boolean QQonOff) {
        this.QQonOff = QQonOff;
    }

    public boolean isWeiboonOff() {
        return WeiboonOff;
    }

    public void setWeiboonOff(boolean weiboonOff) {
        WeiboonOff = weiboonOff;
    }

    public boolean isFacebookonOff() {
        return FacebookonOff;
    }

    public void setFacebookonOff(boolean facebookonOff) {
        FacebookonOff = facebookonOff;
    }

    public boolean isTwitteronOff() {
        return TwitteronOff;
    }

    public void setTwitteronOff(boolean twitteronOff) {
        TwitteronOff = twitteronOff;
    }

    public boolean isWhatsapponOff() {
        return WhatsapponOff;
    }

    public void setWhatsapponOff(boolean whatsapponOff) {
        WhatsapponOff = whatsapponOff;
    }

    public boolean isMessengeronOff() {
        return MessengeronOff;
    }

    public void setMessengeronOff(boolean messengeronOff) {
        MessengeronOff = messengeronOff;
    }

    public boolean isInstagramonOff() {
        return InstagramonOff;
    }

    public void setInstagramonOff(boolean instagramonOff) {
        InstagramonOff = instagramonOff;
    }

    public boolean isLinkedinonOff() {
        return LinkedinonOff;
    }

    public void setLinkedinonOff(boolean linkedinonOff) {
        LinkedinonOff = linkedinonOff;
    }

    public boolean isCalendaronOff() {
        return CalendaronOff;
    }

    public void setCalendaronOff(boolean calendaronOff) {
        CalendaronOff = calendaronOff;
    }

    public boolean isvKontakteOnOff() {
        return vKontakteOnOff;
    }

    /**
     * The accessor names copy the field's lower-case leading letter, which gives isvKontakteOnOff
     * rather than isVKontakteOnOff; frameworks that find properties through bean naming will see
     * it under that spelling.
     */
    public void setvKontakteOnOff(boolean vKontakteOnOff) {
        this.vKontakteOnOff = vKontakteOnOff;
    }

    public boolean isLineOnOff() {
        return lineOnOff;
    }

    public void setLineOnOff(boolean lineOnOff) {
        this.lineOnOff = lineOnOff;
    }

    public boolean isViberOnOff() {
        return viberOnOff;
    }

    public void setViberOnOff(boolean viberOnOff) {
        this.viberOnOff = viberOnOff;
    }

    public boolean isKakaoTalkOnOff() {
        return kakaoTalkOnOff;
    }

    public void setKakaoTalkOnOff(boolean kakaoTalkOnOff) {
        this.kakaoTalkOnOff = kakaoTalkOnOff;
    }

    public boolean isSkype() {
        return skype;
    }

    public void setSkype(boolean skype) {
        this.skype = skype;
    }

    public boolean isGmailOnOff() {
        return gmailOnOff;
    }

    public void setGmailOnOff(boolean gmailOnOff) {
        this.gmailOnOff = gmailOnOff;
    }

    public boolean isOutLookOnOff() {
        return outLookOnOff;
    }

    public void setOutLookOnOff(boolean outLookOnOff) {
        this.outLookOnOff = outLookOnOff;
    }

    public boolean isSnapchatOnOff() {
        return snapchatOnOff;
    }

    public void setSnapchatOnOff(boolean snapchatOnOff) {
        this.snapchatOnOff = snapchatOnOff;
    }

    public int getCallDelay() {
        return callDelay;
    }

    public void setCallDelay(int callDelay) {
        this.callDelay = callDelay;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    public String toString() {
        // Field names are printed exactly as declared, mixed capitalization included, with the
        // delay and window last. For example, a fresh instance ends with ", callDelay=3,
        // startHour=0, startMinute=0, endHour=23, endMinute=59}".
        return "NoticeDomain{" +
                "onOff=" + onOff +
                ", CallonOff=" + CallonOff +
                ", MsgonOff=" + MsgonOff +
                ", EmailonOff=" + EmailonOff +
                ", WxonOff=" + WxonOff +
                ", QQonOff=" + QQonOff +
                ", WeiboonOff=" + WeiboonOff +
                ", FacebookonOff=" + FacebookonOff +
                ", TwitteronOff=" + TwitteronOff +
                ", WhatsapponOff=" + WhatsapponOff +
                ", MessengeronOff=" + MessengeronOff +
                ", InstagramonOff=" + InstagramonOff +
                ", LinkedinonOff=" + LinkedinonOff +
                ", CalendaronOff=" + CalendaronOff +
                ", vKontakteOnOff=" + vKontakteOnOff +
                ", lineOnOff=" + lineOnOff +
                ", viberOnOff=" + viberOnOff +
                ", kakaoTalkOnOff=" + kakaoTalkOnOff +
                ", skype=" + skype +
                ", gmailOnOff=" + gmailOnOff +
                ", outLookOnOff=" + outLookOnOff +
                ", snapchatOnOff=" + snapchatOnOff +
                ", callDelay=" + callDelay +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
