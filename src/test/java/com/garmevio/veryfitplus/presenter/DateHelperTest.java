/*
 * Checks DateHelper's week bounds and its week and month indexes against DateUtil under each
 * first-day setting. Before each test the default time zone is set to UTC and SPUtils is
 * initialised with the Robolectric application. The zone is restored afterwards, so dates do not
 * depend on the machine's zone and later tests see the zone they started with.
 */
package com.garmevio.veryfitplus.presenter;

import android.app.Application;

import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * The week and month positions the detail screens page by, under each first day of the week
 * (SP FIRST_DAY_OF_WEEK: 0 Saturday, 1 Sunday, 2 Monday).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateHelperTest {

    private TimeZone zone;

    @Before
    public void init() {
        // The zone in force before the test is kept so restore can put it back.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        SPUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void weekBoundsAndIndexFollowTheFirstDayOfTheWeek() {
        // Each pair is the stored setting and the Calendar weekday its weeks must start on.
        int[][] settings = {{0, Calendar.SATURDAY}, {1, Calendar.SUNDAY}, {2, Calendar.MONDAY}};
        for (int[] setting : settings) {
            SPUtils.put("FIRST_DAY_OF_WEEK", setting[0]);
            Calendar start = Calendar.getInstance();
            // DateUtil is given the setting directly while DateHelper reads it from the preference
            // just stored, so both must give the same week.
            start.setTime(DateUtil.getStartdayThisWeek(-1, setting[0]));
            assertEquals(setting[1], start.get(Calendar.DAY_OF_WEEK));
            assertEquals(DateUtil.formatDateToLong(start.getTime()), DateHelper.getWeekStartDay(-1));
            // Six days on from the start is the week's last day.
            start.add(Calendar.DAY_OF_MONTH, 6);
            assertEquals(DateUtil.formatDateToLong(start.getTime()), DateHelper.getWeekEndDay(-1));

            // The last day of last week is one week back; its first day too.
            assertEquals(1, DateHelper.getWeekIndex(start.getTime()));
            // Back six days to the first day again.
            start.add(Calendar.DAY_OF_MONTH, -6);
            assertEquals(1, DateHelper.getWeekIndex(start.getTime()));
            assertEquals(0, DateHelper.getWeekIndex(Calendar.getInstance().getTime()));
        }
    }

    @Test
    public void monthIndexCountsMonthsBack() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, -3);
        // Moving three months back and then setting the 15th gives a day inside that month; any
        // day there must count as index 3, and today as 0.
        date.set(Calendar.DAY_OF_MONTH, 15);
        assertEquals(3, DateHelper.getMonthIndex(date.getTime()));
        assertEquals(0, DateHelper.getMonthIndex(Calendar.getInstance().getTime()));
    }
}
