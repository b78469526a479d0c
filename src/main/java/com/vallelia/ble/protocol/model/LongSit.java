/*
 * Bean for the long-sitting reminder, with private fields behind accessors. Start and end are
 * separate hour and minute ints, and nothing here checks their ranges or their order. onOff and
 * weeks have setters but no getters in this class.
 */
package com.vallelia.ble.protocol.model;

/**
 * 久坐提醒 (setting 101): remind every interval minutes between start and end on the weekdays
 * set in weeks.
 */
public class LongSit {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    private boolean onOff;
    /**
     * One flag per weekday. The length and order of the array are not checked here.
     */
    private boolean[] weeks;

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

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show up here.
     */
    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }
}
