package com.vallelia.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date conversions of the app. Two number forms stand for dates throughout the tree:
 * <ul>
 * <li>a day as the long {@code yyyyMMdd} (e.g. 20240115), the key of the day records;</li>
 * <li>a moment as the long {@code yyyyMMddHHmmss} (e.g. 20171213192900), the key of a sport
 * record.</li>
 * </ul>
 * Text dates are {@code yyyy-MM-dd} and {@code yyyy-MM-dd HH:mm:ss}. Months given as int are
 * 1-based except in {@link #dayOfMonth}. Reading a day number is lenient, so a day past the
 * month's end rolls over (20240136 is 2024-02-05).
 */
public class DateUtil {

    private static final String DAY = "yyyyMMdd";
    private static final String MOMENT = "yyyyMMddHHmmss";
    private static final String DAY_TEXT = "yyyy-MM-dd";
    private static final String MOMENT_TEXT = "yyyy-MM-dd HH:mm:ss";

    // ---- day numbers (yyyyMMdd) ----

    public static long formatDateToLong(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    public static long formatDateToLong(Date date) {
        return Long.parseLong(format(date, DAY));
    }

    /**
     * "yyyy-MM-dd" (anything after the day is ignored) to yyyyMMdd; 0 when it does not parse.
     */
    public static long formatDateToLong(String date) {
        Date parsed = parse(date, DAY_TEXT);
        return parsed == null ? 0 : formatDateToLong(parsed);
    }

    /**
     * yyyyMMdd to "yyyy-MM-dd".
     */
    public static String formatToDateStr(long date) {
        return formatStr(String.valueOf(date), DAY, DAY_TEXT);
    }

    public static String formatDateToStr(Date date) {
        return format(date, DAY_TEXT);
    }

    public static long getCurrentYearMonthDay() {
        return formatDateToLong(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-based.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days in a month.
     *
     * @param month 0-based, as {@link Calendar#MONTH}
     */
    public static int dayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isEqualDate(Date date1, Date date2) {
        return date1 != null && date2 != null && formatDateToStr(date1).equals(formatDateToStr(date2));
    }

    /**
     * The 7 days from {@code start} (yyyyMMdd), as "yyyy-MM-dd".
     */
    public static List<String> getWeek(long start) {
        Calendar calendar = dayCalendar(start);
        List<String> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            days.add(formatDateToStr(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Every day from {@code start} to {@code end} (yyyyMMdd, both included), as "yyyy-MM-dd".
     */
    public static List<String> getMonthDay(long start, long end) {
        Calendar calendar = dayCalendar(start);
        long last = formatDateToLong(dayCalendar(end).getTime());
        List<String> days = new ArrayList<>();
        while (formatDateToLong(calendar.getTime()) <= last) {
            days.add(formatDateToStr(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    // ---- weeks and months relative to today ----

    /**
     * First day (at 00:00) of the week {@code weekOffset} weeks from this one (0 this week, -1 the
     * one before).
     *
     * @param firstDayOfWeek the app's week-start setting: 0 Saturday, otherwise a
     *                       {@link Calendar} day (1 Sunday, 2 Monday); unknown values mean Sunday
     */
    public static Date getStartdayThisWeek(int weekOffset, int firstDayOfWeek) {
        int first = firstDayOfWeek == 0 ? Calendar.SATURDAY
                : firstDayOfWeek >= Calendar.SUNDAY && firstDayOfWeek <= Calendar.SATURDAY ? firstDayOfWeek
                : Calendar.SUNDAY;
        Calendar calendar = today();
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, weekOffset * 7 - back);
        return calendar.getTime();
    }

    public static String getStartdayThisWeek(SimpleDateFormat format, int weekOffset, int firstDayOfWeek) {
        return format.format(getStartdayThisWeek(weekOffset, firstDayOfWeek));
    }

    /**
     * Last day of that week, as yyyyMMdd.
     */
    public static long getEnddayThisWeek(int weekOffset, int firstDayOfWeek) {
        return formatDateToLong(weekEnd(weekOffset, firstDayOfWeek));
    }

    public static String getEnddayThisWeek(SimpleDateFormat format, int weekOffset, int firstDayOfWeek) {
        return format.format(weekEnd(weekOffset, firstDayOfWeek));
    }

    /**
     * First day, "yyyy-MM-dd", of the month {@code monthOffset} months from this one.
     */
    public static String getStartDayOfMonth(int monthOffset) {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        return formatDateToStr(calendar.getTime());
    }

    /**
     * Last day, "yyyy-MM-dd", of the month {@code monthOffset} months from this one.
     */
    public static String getEndDayOfMonth(int monthOffset) {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDateToStr(calendar.getTime());
    }

    // ---- moments (yyyyMMddHHmmss) ----

    /**
     * Today at the given time, as yyyyMMddHHmmss.
     */
    public static long getSportStartTime(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        return getSportStartTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), hour, minute, second);
    }

    /**
     * @param month 1-based
     */
    public static long getSportStartTime(int year, int month, int day, int hour, int minute, int second) {
        return formatDateToLong(year, month, day) * 1000000L + hour * 10000L + minute * 100L + second;
    }

    /**
     * yyyyMMddHHmmss to "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateLongToStr(long date) {
        return formatStr(String.valueOf(date), MOMENT, MOMENT_TEXT);
    }

    /**
     * yyyyMMddHHmmss to its day, "yyyy-MM-dd".
     */
    public static String formatLongToStr(long date) {
        return formatStr(String.valueOf(date), MOMENT, DAY_TEXT);
    }

    /**
     * yyyyMMddHHmmss to "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatLongToStrFull(long date) {
        return formatDateLongToStr(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to yyyyMMddHHmmss; 0 when it does not parse.
     */
    public static long formatDateStrToLong(String date) {
        Date parsed = parse(date, MOMENT_TEXT);
        return parsed == null ? 0 : Long.parseLong(format(parsed, MOMENT));
    }

    /**
     * The moment {@code date} (yyyyMMddHHmmss) plus {@code seconds}.
     */
    public static Calendar addSecondToCalendar(long date, int seconds) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(String.valueOf(date), MOMENT);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        calendar.add(Calendar.SECOND, seconds);
        return calendar;
    }

    // ---- text ----

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurDate() {
        return format(new Date(), MOMENT_TEXT);
    }

    /**
     * Re-writes {@code date} from one pattern to another (output in the default locale, e.g. for
     * "hh:mm a"); the input comes back unchanged when it does not parse.
     */
    public static String formatStr(String date, String fromPattern, String toPattern) {
        Date parsed = parse(date, fromPattern);
        return parsed == null ? date : new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
    }

    /**
     * Whether {@code time} ("HH:mm:ss") on the day of {@code now} is still to come.
     */
    public static boolean isValidDate(Date now, String time) {
        Date at = parse(format(now, DAY_TEXT) + " " + time, MOMENT_TEXT);
        return at != null && at.after(now);
    }

    /**
     * Minutes as "HH:mm", e.g. 90 gives "01:30".
     */
    public static String minFormatStr(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String secondFormatStr(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ---- helpers ----

    private static Date weekEnd(int weekOffset, int firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartdayThisWeek(weekOffset, firstDayOfWeek));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar dayCalendar(long day) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(String.valueOf(day), DAY);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
