/*
 * Holds one heart-rate measurement setting, a mode code plus a daily time window, and copies it
 * into the BLE protocol's HeartRateMeasureMode for sending to a device.
 */
package com.solmeza.multi.jsonprotocol;

import com.vallelia.ble.protocol.model.HeartRateMeasureMode;

public class HeartRateMode {

    public static int onMode = 0x00;// on
    public static int offMode = 0xAA;// off
    public static int autoMode = 0x88;// auto
    /**
     * These aliases copy the other static values once, at class initialisation, so changing
     * autoMode or offMode later at runtime does not change AUTO_MODE or CLOSE_MODE.
     */
    public static int AUTO_MODE = autoMode;
    public static int CLOSE_MODE = offMode;

    public int mode = autoMode;
    public int hasTimeRange = 1;
    /**
     * Start time defaults to 0:00 and end time to 23:59, so a new instance covers the whole day in
     * auto mode.
     */
    public int startHour;
    public int startMinute;
    public int endHour = 23;
    public int endMinute = 59;

    public int showMode = autoMode;

    @Override
    public String toString() {
        return "HeartRateMode [mode=" + mode + ", hasTimeRange=" + hasTimeRange + ", startHour=" + startHour
                + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", showMode="
                + showMode + "]";
    }

    /**
     * Copies every setting field except showMode, which has no counterpart in the protocol object.
     */
    public static HeartRateMeasureMode toHeartRateMeasureMode(HeartRateMode mode) {
        HeartRateMeasureMode heartRateMeasureMode = new HeartRateMeasureMode();
        heartRateMeasureMode.endHour = mode.endHour;
        heartRateMeasureMode.endMinute = mode.endMinute;
        heartRateMeasureMode.hasTimeRange = mode.hasTimeRange;
        heartRateMeasureMode.mode = mode.mode;
        heartRateMeasureMode.startHour = mode.startHour;
        heartRateMeasureMode.startMinute = mode.startMinute;

        return heartRateMeasureMode;
    }

}
