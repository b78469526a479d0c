/*
 * Gives presenters the shared greenDAO session and computes day and week boundaries as Dates in
 * the default time zone. The week helpers find a week's first day by counting back from today with
 * Calendar. They then pass year, month and day to the day helpers, which build a "yyyy-MM-dd
 * HH:mm:ss" string through getDateStr and parse it back.
 */
package com.vallelia.ble.data.manage.presenter.base;

import com.vallelia.ble.data.manage.DataBaseManager;
import com.vallelia.ble.data.manage.database.DaoSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BasePresenter {

    /**
     * Looked up from DataBaseManager on every call rather than cached.
     */
    protected DaoSession getDaoSession() {
        return DataBaseManager.getInstance().getDaoSession();
    }

    /**
     * 获取某周开始时间
     *
     * @param week  0，从本周起算；-1，从上周起算；-n，从n周前算
     * @param start 确定每周从周几算起   0-6 星期天~星期六
     * @return 指定某周开始时间
     */
    protected Date getWeekStartDate(int week, int start) {
        // Only the magnitude counts, so 1 and -1 both mean the previous week.
        week = Math.abs(week);
        // 获取某一周的第一天和最后一天
        Calendar cal = Calendar.getInstance();
        // Calendar numbers the days 1 (Sunday) to 7 (Saturday), so a start of 0-6 maps to Sunday
        // through Saturday after the subtraction below.
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        // 按某种方式定义的每周第一天
        weekday = weekday - start;
        // 1 on the start day. The day before it gives 0 and earlier days less, so a week is added.
        weekday = weekday <= 0 ? weekday + 7 : weekday;
        // Moves back to the week's first day, then week*7 days more. For example, on a Wednesday
        // (4) with start 1 (Monday), weekday is 3 and a shift of -2 lands on Monday. With week 1
        // the shift is -9, which is the Monday before.
        cal.add(Calendar.DATE, -weekday + 1 - week * 7);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        return getDayStartDate(year, month, day);
    }

    /**
     * 获取某周结束时间
     *
     * @param week  0，从本周起算；-1，从上周起算；-n，从n周前算
     * @param start 确定每周从周几算起   0-6 星期天~星期六
     * @return 指定某周结束时间
     */
    protected Date getWeekEndDate(int week, int start) {
        week = Math.abs(week);
        // 获取某一周的第一天和最后一天
        Calendar cal = Calendar.getInstance();
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        // 按某种方式定义的每周第一天
        weekday = weekday - start;
        weekday = weekday <= 0 ? weekday + 7 : weekday;
        cal.add(Calendar.DATE, -weekday + 1 - week * 7);
        // Six days after the first day is the week's last day, so the range spans seven calendar
        // days.
        cal.add(Calendar.DATE, 6);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        return getDayEndDate(year, month, day);
    }

    protected Date getDayStartDate(int year, int month, int day) {
        // Stays null if parsing fails. The exception is only printed, so callers receive a null
        // bound.
        Date date = null;
        try {
            String strDate = getDateStr(year, month, day, true);
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    protected Date getDayEndDate(int year, int month, int day) {
        Date date = null;
        try {
            String strDate = getDateStr(year, month, day, false);
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * month is 1-based here, which is why callers add 1 to Calendar.MONTH. Year is padded to four
     * digits and the other fields to two. A start string gets 00:00:00 and an end string gets
     * 23:59:59.
     */
    private String getDateStr(int year, int month, int day, boolean isStart) {
        String strDate;
        if (isStart) {
            strDate = String.format("%04d", year)
                    + "-" + String.format("%02d", month)
                    + "-" + String.format("%02d", day)
                    + " " + String.format("%02d", 0)
                    + ":" + String.format("%02d", 0)
                    + ":" + String.format("%02d", 0);
        } else {
            strDate = String.format("%04d", year)
                    + "-" + String.format("%02d", month)
                    + "-" + String.format("%02d", day)
                    + " " + String.format("%02d", 23)
                    + ":" + String.format("%02d", 59)
                    + ":" + String.format("%02d", 59);
        }
        return strDate;
    }
}
