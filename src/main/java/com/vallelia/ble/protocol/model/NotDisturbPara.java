package com.vallelia.ble.protocol.model;

/**
 * 勿扰模式 (setting 116): onOFf 0xAA on, 0x55 off.
 */
public class NotDisturbPara {
    public int onOFf;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
}
