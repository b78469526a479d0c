/*
 * Holds one set of on/off settings: a long dId and thirteen independent boolean flags, each with a
 * plain getter and setter. The full constructor takes the flags positionally in field order, so
 * two swapped arguments still compile and store the wrong flag. The no-arg constructor leaves dId
 * at 0 and every flag false. Nothing here links the flags to each other or checks dId.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "NOTICE_ON_OFF".
 */
public class NoticeOnOff {

    /**
     * Primitive, so it is 0 until set and never null.
     */
    private long dId;
    /**
     * The flags are primitive booleans, so each one is false by default and can never be null.
     */
    private boolean callonOff;
    private boolean msgonOff;
    private boolean emailonOff;
    private boolean wxonOff;
    private boolean qqonOff;
    private boolean weiboonOff;
    private boolean facebookonOff;
    private boolean twitteronOff;
    private boolean whatsapponOff;
    private boolean messengeronOff;
    private boolean instagramonOff;
    private boolean linkedinonOff;
    private boolean calendaronOff;

    public NoticeOnOff() {
    }

    /**
     * Arguments must follow the parameter list exactly: dId first, then callonOff through
     * calendaronOff in the order the fields are declared.
     */
    public NoticeOnOff(long dId, boolean callonOff, boolean msgonOff, boolean emailonOff, boolean wxonOff, boolean qqonOff, boolean weiboonOff, boolean facebookonOff, boolean twitteronOff, boolean whatsapponOff, boolean messengeronOff, boolean instagramonOff, boolean linkedinonOff, boolean calendaronOff) {
        this.dId = dId;
        this.callonOff = callonOff;
        this.msgonOff = msgonOff;
        this.emailonOff = emailonOff;
        this.wxonOff = wxonOff;
        this.qqonOff = qqonOff;
        this.weiboonOff = weiboonOff;
        this.facebookonOff = facebookonOff;
        this.twitteronOff = twitteronOff;
        this.whatsapponOff = whatsapponOff;
        this.messengeronOff = messengeronOff;
        this.instagramonOff = instagramonOff;
        this.linkedinonOff = linkedinonOff;
        this.calendaronOff = calendaronOff;
    }

    public long getDId() {
        return dId;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public void setDId(long dId) {
        this.dId = dId;
    }

    /**
     * The getters use the get prefix rather than is, so callers refer to getCallonOff, not
     * isCallonOff.
     */
    public boolean getCallonOff() {
        return callonOff;
    }

    /**
     * Setters store the value as given with no side effects; changing one flag leaves the other
     * twelve untouched.
     */
    public void setCallonOff(boolean callonOff) {
        this.callonOff = callonOff;
    }

    public boolean getMsgonOff() {
        return msgonOff;
    }

    public void setMsgonOff(boolean msgonOff) {
        this.msgonOff = msgonOff;
    }

    public boolean getEmailonOff() {
        return emailonOff;
    }

    public void setEmailonOff(boolean emailonOff) {
        this.emailonOff = emailonOff;
    }

    public boolean getWxonOff() {
        return wxonOff;
    }

    public void setWxonOff(boolean wxonOff) {
        this.wxonOff = wxonOff;
    }

    public boolean getQqonOff() {
        return qqonOff;
    }

    public void setQqonOff(boolean qqonOff) {
        this.qqonOff = qqonOff;
    }

    public boolean getWeiboonOff() {
        return weiboonOff;
    }

    public void setWeiboonOff(boolean weiboonOff) {
        this.weiboonOff = weiboonOff;
    }

    public boolean getFacebookonOff() {
        return facebookonOff;
    }

    public void setFacebookonOff(boolean facebookonOff) {
        this.facebookonOff = facebookonOff;
    }

    public boolean getTwitteronOff() {
        return twitteronOff;
    }

    public void setTwitteronOff(boolean twitteronOff) {
        this.twitteronOff = twitteronOff;
    }

    public boolean getWhatsapponOff() {
        return whatsapponOff;
    }

    public void setWhatsapponOff(boolean whatsapponOff) {
        this.whatsapponOff = whatsapponOff;
    }

    public boolean getMessengeronOff() {
        return messengeronOff;
    }

    public void setMessengeronOff(boolean messengeronOff) {
        this.messengeronOff = messengeronOff;
    }

    public boolean getInstagramonOff() {
        return instagramonOff;
    }

    public void setInstagramonOff(boolean instagramonOff) {
        this.instagramonOff = instagramonOff;
    }

    public boolean getLinkedinonOff() {
        return linkedinonOff;
    }

    public void setLinkedinonOff(boolean linkedinonOff) {
        this.linkedinonOff = linkedinonOff;
    }

    public boolean getCalendaronOff() {
        return calendaronOff;
    }

    /**
     * This is the last flag in both the field order and the constructor's parameter list.
     */
    public void setCalendaronOff(boolean calendaronOff) {
        this.calendaronOff = calendaronOff;
    }

}
