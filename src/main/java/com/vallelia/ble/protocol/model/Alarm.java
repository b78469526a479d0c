package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * 闹钟 (setting 3). weekRepeat holds one flag per weekday; on_off switches the alarm.
 * Serializable so that app alarm beans built on it keep these fields in intents.
 */
public class Alarm implements Serializable {
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    private int alarmType;
    private boolean on_off;
    private boolean[] weekRepeat;

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean getOn_off() {
        return on_off;
    }

    public void setOn_off(boolean on_off) {
        this.on_off = on_off;
    }

    public boolean[] getWeekRepeat() {
        return weekRepeat;
    }

    public void setWeekRepeat(boolean[] weekRepeat) {
        this.weekRepeat = weekRepeat;
    }
}
