package com.solmeza.multi.jsonprotocol;

/**
 * Sleep monitoring time range; onOff is 0xAA when on. Stored as JSON in the device config.
 */
public class SleepPeriod {
    public int startHour;
    public int startMinute;
    public int endHour = 23;
    public int endMinute = 59;
    public int onOff = 0xAA;
}
