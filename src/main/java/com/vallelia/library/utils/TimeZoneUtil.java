package com.vallelia.library.utils;

import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * The device's current offset from UTC, e.g. "GMT+08:00" or "GMT-03:30" (daylight saving
     * included).
     */
    public static String getCurrentTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        int minutes = zone.getOffset(System.currentTimeMillis()) / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }
}
