/*
 * Checks CommonUtil's conversions between the stored time style, 24- and 12-hour clock values, and
 * the time texts of charts and pickers, and the reordering of alarm weekdays for the chosen first
 * day of the week. Tests run under Robolectric with a plain Application. SPUtils is initialised
 * before each test so that is24Hour can read the stored TIME_STYLE.
 */
package com.garmevio.veryfitplus.util;

import android.app.Application;
import android.content.Context;

import com.vallelia.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The time texts of the charts, alarms and time pickers, and the alarm week order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    private Context context;

    @Before
    public void init() {
        context = RuntimeEnvironment.getApplication();
        // SPUtils needs the context before any put or read of TIME_STYLE, so it is set up again
        // for every test.
        SPUtils.init(context);
    }

    @Test
    public void timeStyleAndTwelveHourForms() {
        // Style 1 reads as 24-hour and style 2 as 12-hour.
        SPUtils.put(Constant.TIME_STYLE, 1);
        assertTrue(CommonUtil.is24Hour());
        SPUtils.put(Constant.TIME_STYLE, 2);
        assertFalse(CommonUtil.is24Hour());

        // The picker's wheels: hour 0 is 12 AM, 13 is 1 PM, and back again.
        assertEquals(12, CommonUtil.format24To12(0));
        assertEquals(1, CommonUtil.format24To12(13));
        // The flag marks AM: 12 AM becomes 0, 12 PM stays 12, and 3 PM becomes 15.
        assertEquals(0, CommonUtil.format12To24(12, true));
        assertEquals(12, CommonUtil.format12To24(12, false));
        assertEquals(15, CommonUtil.format12To24(3, false));

        assertEquals("07:05", CommonUtil.timeFormatter(7, 5, true, context));
        // In 12-hour form hour 0 prints as 12 AM, and the "13:5" string gets its minute padded to
        // "05".
        assertEquals("12:30 AM", CommonUtil.timeFormatter(0, 30, false, context));
        assertEquals("01:05 PM", CommonUtil.timeFormatter("13:5", false, context));
        // A sleep of 8 h 30 min that ended at 06:10 began the evening before.
        assertEquals("21:40", CommonUtil.timeFormat(6, 10, 510, context, true, true));
        assertEquals("09:40 PM", CommonUtil.timeFormat(6, 10, 510, context, true, false));
    }

    @Test
    public void alarmDaysFollowTheFirstDayOfTheWeek() {
        // Stored Monday first: Monday and Sunday.
        boolean[] stored = {true, false, false, false, false, false, true};
        // Start 0 puts Saturday first, 1 Sunday and 2 Monday.
        String[] satFirst = CommonUtil.getWeeksByWeekStartDay(context, 0);
        assertEquals(context.getString(com.garmevio.veryfitplus.R.string.saturday), satFirst[0]);
        assertEquals(context.getString(com.garmevio.veryfitplus.R.string.sunday), CommonUtil.getWeeksByWeekStartDay(context, 1)[0]);
        assertEquals(context.getString(com.garmevio.veryfitplus.R.string.monday), CommonUtil.getWeeksByWeekStartDay(context, 2)[0]);

        // Saturday first: Sat, Sun, Mon, ...
        boolean[] shown = CommonUtil.alarmToShowAlarm2(stored, 0);
        // Stored Monday lands at index 2 and Sunday at index 1 when Saturday comes first.
        assertArrayEquals(new boolean[]{false, true, true, false, false, false, false}, shown);
        assertArrayEquals(new boolean[]{true, true, false, false, false, false, false}, CommonUtil.alarmToShowAlarm2(stored, 1));
        for (int start = 0; start <= 2; start++) {
            // For each of the three starts, alarmToShowAlarm undoes alarmToShowAlarm2 and gives
            // back the stored Monday-first array.
            assertArrayEquals(stored, CommonUtil.alarmToShowAlarm(CommonUtil.alarmToShowAlarm2(stored, start), start));
        }
    }
}
