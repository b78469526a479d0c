package com.solmeza.multi.nativedatabase;

import java.util.Date;

/**
 * Day bounds for the date queries of DBHelper.
 */
public class BaseHelper {

    /**
     * 00:00:00 of the day. Takes the convention of Date.getYear() and Date.getMonth(): year counted
     * from 1900 and month 0 to 11.
     */
    protected Date getDayStartDate(int year, int month, int day) {
        return new Date(year, month, day, 0, 0, 0);
    }

    /**
     * 23:59:59 of the day, same convention as getDayStartDate.
     */
    protected Date getDayEndDate(int year, int month, int day) {
        return new Date(year, month, day, 23, 59, 59);
    }
}
