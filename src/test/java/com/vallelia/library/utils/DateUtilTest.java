/*
 * Checks DateUtil's conversions between calendar dates, yyyyMMdd day numbers and yyyyMMddHHmmss
 * record numbers, as well as its week bounds, duration strings and time comparisons. Most asserts
 * use fixed dates. The week test reads the current clock instead, so it checks relations rather
 * than fixed values: the weekday of the week's start, how many days back that start lies, and that
 * the end is the start plus six days.
 */
package com.vallelia.library.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The two number forms the DAOs and presenters key their records by: days as yyyyMMdd and sport
 * records as yyyyMMddHHmmss.
 */
public class DateUtilTest {

    @Test
    public void dayNumbers() {
        assertEquals(20240105L, DateUtil.formatDateToLong(2024, 1, 5));
        assertEquals(20240105L, DateUtil.formatDateToLong("2024-01-05"));
        // The time of day is dropped, so 23:59 on 5 January still gives 20240105.
        assertEquals(20240105L, DateUtil.formatDateToLong(date(2024, 1, 5, 23, 59, 0)));
        // Text that is not a date gives 0 rather than throwing.
        assertEquals(0L, DateUtil.formatDateToLong("yesterday"));

        assertEquals("2024-01-05", DateUtil.formatToDateStr(20240105L));
        // A week's end is computed as start + 6, which rolls into the next month.
        assertEquals("2024-02-05", DateUtil.formatToDateStr(20240130L + 6));
        // The month is Calendar's zero-based constant (FEBRUARY is 1); 2024 is a leap year, hence
        // 29.
        assertEquals(29, DateUtil.dayOfMonth(2024, Calendar.FEBRUARY));

        // Both ends are included and the list runs across the month boundary.
        assertEquals(Arrays.asList("2024-01-30", "2024-01-31", "2024-02-01"), DateUtil.getMonthDay(20240130L, 20240201L));
        assertEquals(7, DateUtil.getWeek(20240130L).size());
        // The seventh and last day is the start plus six: 30 January + 6 = 5 February.
        assertEquals("2024-02-05", DateUtil.getWeek(20240130L).get(6));
    }

    @Test
    public void sportRecordNumbers() {
        long start = DateUtil.getSportStartTime(2017, 12, 13, 19, 29, 0);
        // The fields are packed digit by digit: 2017, 12, 13, 19, 29, 0 gives 20171213192900.
        assertEquals(20171213192900L, start);
        assertEquals("2017-12-13 19:29:00", DateUtil.formatDateLongToStr(start));
        assertEquals("2017-12-13 19:29:00", DateUtil.formatLongToStrFull(start));
        assertEquals("2017-12-13", DateUtil.formatLongToStr(start));
        assertEquals(start, DateUtil.formatDateStrToLong("2017-12-13 19:29:00"));

        // The packed 08:15:00 plus 3600 seconds comes back as a Calendar at 09:15.
        Calendar end = DateUtil.addSecondToCalendar(20190307081500L, 3600);
        assertEquals(9, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, end.get(Calendar.MINUTE));
    }

    @Test
    public void weeksFollowTheWeekStartSetting() {
        // 0 Saturday, 1 Sunday, 2 Monday
        int[][] settings = {{0, Calendar.SATURDAY}, {1, Calendar.SUNDAY}, {2, Calendar.MONDAY}};
        // Each pair is a week-start setting and the Calendar weekday on which that week must
        // begin.
        for (int[] setting : settings) {
            Calendar start = Calendar.getInstance();
            start.setTime(DateUtil.getStartdayThisWeek(0, setting[0]));
            assertEquals(setting[1], start.get(Calendar.DAY_OF_WEEK));
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
            // This counts whole days since the week's midnight start. A value from 0 to 6 means
            // the start is today or one of the six days before.
            long daysBack = (System.currentTimeMillis() - start.getTimeInMillis()) / 86400000L;
            assertTrue(daysBack >= 0 && daysBack < 7);

            start.add(Calendar.DAY_OF_MONTH, 6);
            // getEnddayThisWeek gives a yyyyMMdd number, not a Date, so start + 6 days is turned
            // into that form before comparing.
            assertEquals(DateUtil.formatDateToLong(start.getTime()), DateUtil.getEnddayThisWeek(0, setting[0]));
        }
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.setTime(DateUtil.getStartdayThisWeek(0, 2));
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        // The first argument shifts by weeks: -1 gives the start exactly seven days earlier.
        assertEquals(lastWeek.getTime(), DateUtil.getStartdayThisWeek(-1, 2));
    }

    @Test
    public void durationsAndTimes() {
        // 90 minutes is 1 h 30 min, with both parts padded to two digits.
        assertEquals("01:30", DateUtil.minFormatStr(90));
        // 3725 seconds is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", DateUtil.secondFormatStr(3725));
        assertEquals("2024-03", DateUtil.formatStr("2024-03-07 20:15:00", "yyyy-MM-dd HH:mm:ss", "yyyy-MM"));

        Date now = date(2024, 3, 7, 7, 5, 30);
        // With now at 07:05:30, a time one minute later counts as valid, while one thirty seconds
        // earlier does not.
        assertTrue(DateUtil.isValidDate(now, "07:06:00"));
        assertFalse(DateUtil.isValidDate(now, "07:05:00"));
        // Any hour on the same calendar day matches, but midnight of the next day does not.
        assertTrue(DateUtil.isEqualDate(now, date(2024, 3, 7, 23, 0, 0)));
        assertFalse(DateUtil.isEqualDate(now, date(2024, 3, 8, 0, 0, 0)));
    }

    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and other fields, so dates built from equal arguments
        // compare equal.
        calendar.clear();
        // The month is taken as 1 to 12 here and turned into Calendar's zero-based month.
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }
}
