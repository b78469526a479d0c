/*
 * On/off switch plus the start and end hour and minute of the sleep monitoring period, setting
 * 152.
 */
package com.vallelia.ble.protocol.model;

/**
 * 睡眠监测时间段 (setting 152).
 */
public class SleepMonitoringPara {
    public int onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
