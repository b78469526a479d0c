package com.vallelia.ble.protocol.model;

/**
 * 抬腕亮屏 (setting 114): onOff 0xAA on, 0x55 off, with the active time range.
 */
public class UpHandGesture {
    public int onOff;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
