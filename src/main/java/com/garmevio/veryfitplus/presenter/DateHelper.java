/*
 * Converts between week or month positions and dates for history views, honouring the first day of
 * week stored under FIRST_DAY_OF_WEEK, with Sunday when nothing is stored. The week start and end
 * helpers delegate to DateUtil with a position relative to the current week. getWeekIndex goes the
 * other way: it snaps the given date and now to their week start and turns the day gap from
 * getDaysBetweenDate into a week count, and getMonthIndex counts months from a start date to
 * today.
 */
package com.garmevio.veryfitplus.presenter;

import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date与String日期之间的转换
 */
public class DateHelper {

    /**
     * 根据周的位置获取周起始时间long
     *
     * @param position 0为本周，-1为上周，1为下周
     */
    public static long getWeekStartDay(int position) {
        int firstDate = (int) SPUtils.get("FIRST_DAY_OF_WEEK", Calendar.SUNDAY);
        return DateUtil.formatDateToLong(DateUtil.getStartdayThisWeek(position, firstDate));
    }

    /**
     * 根据周的位置获取周末尾时间long
     *
     * @param position 0为本周，-1为上周，1为下周
     */
    public static long getWeekEndDay(int position) {
        int firstDate = (int) SPUtils.get("FIRST_DAY_OF_WEEK", Calendar.SUNDAY);
        return DateUtil.getEnddayThisWeek(position, firstDate);
    }

    /**
     * 根据周的位置获取周起始时间String
     *
     * @param position 0为本周，-1为上周，1为下周
     */
    public static String getWeekStartDayStr(int position) {
        int firstDate = (int) SPUtils.get("FIRST_DAY_OF_WEEK", Calendar.SUNDAY);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(DateUtil.getStartdayThisWeek(position, firstDate));
    }

    /**
     * 返回某日期所在周相对于本周的index
     */
    public static int getWeekIndex(Date select_start_date) {
        int firstDate = (int) SPUtils.get("FIRST_DAY_OF_WEEK", Calendar.SUNDAY);

        // Time of day is kept from both dates. The day count truncates, so the week count is rounded.
        Calendar nowCalendar = Calendar.getInstance();
        Date startDateStart = new Date();
        Date nowDateStart = new Date();
        int index;
        if (firstDate == Calendar.SUNDAY) {
            nowCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
            startDateStart = getSundayOfWeek(select_start_date);
            nowDateStart = getSundayOfWeek(nowCalendar.getTime());
            // The gap runs from the selected week to the current one, so a date in the previous
            // week gives 7 days and index 1, and a date in a later week gives a negative index.
            index = Math.round(getDaysBetweenDate(startDateStart, nowDateStart) / 7f);
        } else if (firstDate == 0) {
            // 0: week starts on Saturday
            startDateStart = getSaturdayOfWeek(select_start_date);
            nowDateStart = getSaturdayOfWeek(nowCalendar.getTime());
            index = Math.round(getDaysBetweenDate(startDateStart, nowDateStart) / 7f);
        } else if (firstDate == Calendar.MONDAY) {
            startDateStart = getMondayOfWeek(select_start_date);
            nowDateStart = getMondayOfWeek(nowCalendar.getTime());
            index = Math.round(getDaysBetweenDate(startDateStart, nowDateStart) / 7f);
        } else {
            index = getDaysBetweenDate(startDateStart, nowDateStart) / 7;
        }

        return index;
    }

    /**
     * Counts whole months from the start date's month to the current month as y*12+m, adjusted by
     * whether the start falls on the 1st and whether today is the last day of its month. Example:
     * a start on the 1st of the third month with today the last day of the fifth month of the same
     * year gives 2+1 = 3; the same start with today mid-month gives 2.
     */
    public static int getMonthIndex(Date start_check_date) {
        Calendar start = Calendar.getInstance();
        start.setTime(start_check_date);
        Calendar end = Calendar.getInstance();
        Calendar temp_end = Calendar.getInstance();
        // Tomorrow's day of month is 1 exactly when today is the last day of its month.
        temp_end.add(Calendar.DAY_OF_MONTH, 1);

        int y = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);

        int m = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        // In the final case, where neither condition holds, a start month after the current month
        // yields 0 instead of a negative count.
        return start.get(Calendar.DAY_OF_MONTH) == 1 && temp_end.get(Calendar.DAY_OF_MONTH) == 1 ? y * 12 + m + 1 :
                (start.get(Calendar.DAY_OF_MONTH) != 1 && temp_end.get(Calendar.DAY_OF_MONTH) == 1 ? y * 12 + m : (start.get(Calendar.DAY_OF_MONTH) == 1 && temp_end.get(Calendar.DAY_OF_MONTH) != 1 ? y * 12 + m : (y * 12 + m - 1) < 0 ? 0 : y * 12 + m));
    }

    public static Date getFirstDayOfWeek(Date date, int week) {
        Calendar cal = Calendar.getInstance();
        try {
            // The first day of week decides which week set(DAY_OF_WEEK) moves within, so the
            // result is the week start on or before the date with its time of day kept; for
            // Monday, a Wednesday moves back two days.
            cal.setFirstDayOfWeek(week);

            // A null date makes setTime throw; the exception is printed and the current moment is
            // returned without the day change.
            cal.setTime(date);
            cal.set(Calendar.DAY_OF_WEEK, week);    //设置为星期几
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal.getTime();
    }

    /**
     * 获取两个时间间的时间间隔
     * 注意null值会返回 -5
     *
     * @param startDate 起始时间
     * @param endDate   终点时间
     * @return 间隔天数 0代表同一天  -5为出错
     */
    public static int getDaysBetweenDate(Date startDate, Date endDate) {
        Date dBegin = startDate;
        Date dEnd = endDate;
        if (dBegin == null || dEnd == null) {
            return -5;
        }
        // Integer division truncates toward zero: a gap of 6 days 23 hours, as across a
        // daylight-saving change, counts as 6 days.
        long between_days = (dEnd.getTime() - dBegin.getTime()) / (long) (24 * 60 * 60 * 1000);
        int day = (int) between_days;
        DebugLog.d("getDaysBetweenDate=" + DateUtil.formatDateToStr(startDate) + " - " + DateUtil.formatDateToStr(endDate) + "  " + day);
        return day;
    }

    /**
     * 获得周一
     */
    private static Date getMondayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        // With Monday as the first day, setting DAY_OF_WEEK to it moves back to the Monday on or
        // before the date, keeping its time of day.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return c.getTime();
    }

    /**
     * 获得周六
     */
    private static Date getSaturdayOfWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.SATURDAY);
        c.setTime(date);
        // With a Saturday-first week, a Friday moves back six days to the Saturday before it.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return c.getTime();
    }

    private static Date getSundayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setTime(date);
        // Weeks here run Sunday to Saturday.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return cal.getTime();
    }
}
