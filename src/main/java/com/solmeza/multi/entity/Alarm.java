package com.solmeza.multi.entity;

/**
 * One alarm as the app edits it: time, type, switch, whether it is synced, and the repeat days.
 */
public class Alarm {
    private int alarmHour;
    private int alarmMinute;
    private int alarmType;
    private boolean off_on;
    private boolean sync;
    private boolean[] week;

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setOff_on(boolean off_on) {
        this.off_on = off_on;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setWeek(boolean[] week) {
        this.week = week;
    }
}
