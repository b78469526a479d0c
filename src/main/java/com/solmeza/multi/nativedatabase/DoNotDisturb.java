/*
 * Holds one do-not-disturb setting: a start time and end time in hours and minutes plus an on/off
 * switch, keyed by dId and stored by DoNotDisturbDao. The static toNotDisturbPara copies these
 * values into the watch protocol's NotDisturbPara, turning the boolean switch into the byte codes
 * the parameter expects.
 */
package com.solmeza.multi.nativedatabase;

import com.vallelia.ble.protocol.model.NotDisturbPara;

/**
 * Entity mapped to table "DO_NOT_DISTURB".
 */
public class DoNotDisturb {

    private long dId;
    /**
     * The time fields are public as well as having accessors, and toNotDisturbPara reads them
     * directly.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    /**
     * Kept as a boolean here; it becomes a protocol code only in toNotDisturbPara and becomes 1 or
     * 0 only in the table.
     */
    public boolean onOFf;

    public DoNotDisturb() {
    }

    public DoNotDisturb(long dId, int startHour, int startMinute, int endHour, int endMinute, boolean onOFf) {
        this.dId = dId;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.onOFf = onOFf;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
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

    public boolean getOnOFf() {
        return onOFf;
    }

    public void setOnOFf(boolean onOFf) {
        this.onOFf = onOFf;
    }

    /**
     * Converts the stored setting into the watch's parameter: the switch becomes 0xaa when on and
     * 0x55 when off.
     */
    public static NotDisturbPara toNotDisturbPara(DoNotDisturb doNotDisturb) {
        // A new parameter object is made on each call, so changing it later does not touch the
        // entity.
        NotDisturbPara notDisturbPara = new NotDisturbPara();
        // Hours and minutes are copied as they are, with no range check; a null argument throws
        // NullPointerException at this first read.
        notDisturbPara.startHour = doNotDisturb.startHour;
        notDisturbPara.startMinute = doNotDisturb.startMinute;
        notDisturbPara.endHour = doNotDisturb.endHour;
        notDisturbPara.endMinute = doNotDisturb.endMinute;
        // For example, true gives 0xaa and false gives 0x55; no other value can come out.
        notDisturbPara.onOFf = doNotDisturb.onOFf ? 0xaa : 0x55;
        return notDisturbPara;
    }

}
