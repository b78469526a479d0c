/*
 * Carries one ALARM_NOTIFY row, a long device id and an int alarm id, which AlarmNotifyDao binds
 * and reads through these getters and setters.
 */
package com.solmeza.multi.nativedatabase;

/**
 * Entity mapped to table "ALARM_NOTIFY".
 */
public class AlarmNotify {

    private long dId;
    private int alarmId;

    public AlarmNotify() {
    }

    public AlarmNotify(long dId, int alarmId) {
        this.dId = dId;
        this.alarmId = alarmId;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

}
