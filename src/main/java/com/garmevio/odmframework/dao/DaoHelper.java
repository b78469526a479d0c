/*
 * Base for the per-metric DAO helpers: holds the injected greenDAO session and a shared Gson
 * instance, and turns a week or month offset into start and end day numbers using the stored
 * first-day-of-week preference. Subclasses call the protected week helpers and getUserId to limit
 * their queries to the current user.
 */
package com.garmevio.odmframework.dao;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.DaoSession;
import com.google.gson.Gson;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;

import java.text.SimpleDateFormat;

public class DaoHelper {

    /**
     * Shared by subclasses to write and parse the per-day item lists, which are stored as JSON
     * strings.
     */
    protected Gson gson = new Gson();
    /**
     * Used only by getWeek, so its results are eight-digit yyyyMMdd numbers.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    public DaoHelper(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    protected DaoSession daoSession;

    /**
     * 获取本周开始时间
     * @return
     */
    protected long getWeekStartDay(int weekOffset){
        // FIRST_DAY_OF_WEEK defaults to 1 when unset; the cast requires the stored value to be an
        // Integer.
        int firstDayOfWeek = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        return DateUtil.formatDateToLong(DateUtil.getStartdayThisWeek(weekOffset, firstDayOfWeek));
    }

    /**
     * 获取本周结束时间
     * @return
     */
    protected long getWeekEndDay(int weekOffset){
        int firstDayOfWeek = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        // Unlike getWeekStartDay, the end value comes straight from DateUtil without passing
        // through formatDateToLong.
        return DateUtil.getEnddayThisWeek(weekOffset, firstDayOfWeek);
    }

    /**
     * 获取本周的数据
     *
     * @param weekOffset
     * @return
     */
    public long[] getWeek(int weekOffset) {
        long date[] = new long[2];
        int firstDayOfWeek = (int) SPUtils.get("FIRST_DAY_OF_WEEK", 1);
        String startDay = DateUtil.getStartdayThisWeek(simpleDateFormat, weekOffset, firstDayOfWeek);
        String endDay = DateUtil.getEnddayThisWeek(simpleDateFormat, weekOffset, firstDayOfWeek);
        // Long.valueOf of a yyyyMMdd string gives a day number that sorts in calendar order; a
        // non-numeric string throws NumberFormatException.
        date[0] = Long.valueOf(startDay);
        date[1] = Long.valueOf(endDay);
        return date;
    }

    /**
     * 按偏移获取一月的起止日期
     *
     * @param monthOffset
     * @return
     */
    public long[] getMonth(int monthOffset) {
        long date[] = new long[2];
        String startDay = DateUtil.getStartDayOfMonth(monthOffset);
        String endDay = DateUtil.getEndDayOfMonth(monthOffset);
        date[0] = DateUtil.formatDateToLong(startDay);
        date[1] = DateUtil.formatDateToLong(endDay);
        return date;
    }

    /**
     * 获取userId
     * @return
     */
    protected String getUserId() {
        return BusImpl.getInstance().getUserId();
    }

}
