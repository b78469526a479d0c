package com.solmeza.multi.jsonprotocol;

/**
 * Raise-to-wake setting, stored as JSON in the device config. The defaults switch it on (0xAA)
 * for the whole day and light the screen for 5 seconds.
 */
public class UpHandGestrue {
    public int onOff = 0xAA;
    public int showSecond = 5;
    public int hasTimeRange = 1;
    public int startHour;
    public int startMinute;
    public int endHour = 23;
    public int endMinute = 59;
}
