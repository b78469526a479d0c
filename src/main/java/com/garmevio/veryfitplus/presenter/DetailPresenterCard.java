/*
 * Base presenter for detail screens that turns a period type and position into start and end date
 * strings and fills dateStr with axis labels for the chart. completStartAndEndDate handles day,
 * week, month and year periods, and initDateStr then builds week labels for type 1 and per-day
 * labels between the two dates otherwise.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.presenter.LywPresenterCard;
import com.vallelia.library.utils.DateUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DetailPresenterCard extends LywPresenterCard {
    //date label name
    protected List<String> dateStr = new ArrayList<>();

    /********************************
     *  graph date name
     */
    protected void initDateStr(int type, String startDate, String endDate) {
        long start = DateUtil.formatDateToLong(startDate);
        long end = DateUtil.formatDateToLong(endDate);
        // Cleared first so each call replaces the labels of the previous period rather than
        // appending to them.
        dateStr.clear();
        if (type == 1) {
            dateStr.addAll(DateUtil.getWeek(start));
        } else {
            dateStr.addAll(DateUtil.getMonthDay(start, end));
        }
        DebugLog.d(dateStr.toString());
    }

    /**********************************
     * 完善起止时间
     */
    protected String[] completStartAndEndDate(long date, int type, int position) {
        // Any type outside 0 to 3 falls through the switch and returns two empty strings.
        String startDate = "";
        String endDate = "";
        switch (type) {
            // Only this case uses date; position is ignored here.
            case 0: //一天的数据
                startDate = DateUtil.formatToDateStr(date);
                endDate = startDate;
                break;
            case 1: //周
                // The week start honours the stored first day of week through
                // DateHelper.getWeekStartDay.
                long start = DateHelper.getWeekStartDay(position);
                long end = start + 6;
                startDate = DateUtil.formatToDateStr(start);
                endDate = DateUtil.formatToDateStr(end);
                break;
            case 2: //月
                startDate = DateUtil.getStartDayOfMonth(position);
                endDate = DateUtil.getEndDayOfMonth(position);
                break;
            case 3: //年
                // position is a year offset: -1 gives the previous calendar year, spanning January
                // 1 to December 31 as yyyy-MM-dd text.
                int year = Calendar.getInstance().get(Calendar.YEAR) + position;
                startDate = year + "-01-01";
                endDate = year + "-12-31";
                break;
        }
        return new String[]{startDate, endDate};
    }
}
