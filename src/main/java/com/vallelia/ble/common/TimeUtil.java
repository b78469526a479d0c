package com.vallelia.ble.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Day bounds in the default time zone. Month is 1-based, as in the database's Month column.
 */
public class TimeUtil {
    /**
     * 00:00:00.000 of the day.
     */
    public static Date getStartDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTime();
    }

    /**
     * 23:59:59.999 of the day, so an inclusive "le" takes in the whole day.
     */
    public static Date getEndDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
