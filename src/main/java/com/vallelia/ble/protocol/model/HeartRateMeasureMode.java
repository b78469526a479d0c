package com.vallelia.ble.protocol.model;

/**
 * 心率测量模式 (setting 113): mode 0x88 auto, 0xAA off, 0x00 on, with an optional time range.
 */
public class HeartRateMeasureMode {
    public int mode;
    public int hasTimeRange;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
