/*
 * Opens each status detail screen with a day packed as a yyyyMMdd long under the "data" extra,
 * then drives it as a user would and asserts the texts it shows. Swipes move the ViewPager one
 * page, and tab clicks switch between day, week, month and year. Each helper that acts waits with
 * idle(2) before the next read. The tests that assert recorded values call syncedUser() first. The
 * period test does not, and checks only the date labels.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import com.vallelia.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.garmevio.odmframework.FrameworkTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail screens the status tab opens, with the day ("data", yyyyMMdd) as the status tab sends it. */
public class StatusDetailTest extends ScreenTestBase {

    /**
     * Builds the activity through setup(), so it has been created, started and resumed, with the
     * intent carrying the day.
     */
    private <T extends Activity> T open(Class<T> type, long day) throws InterruptedException {
        Intent intent = new Intent(app, type);
        intent.putExtra("data", day);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(2);
        return activity;
    }

    /** A swipe to the next (+1) or previous (-1) period. */
    private static void swipe(Activity a, int direction) throws InterruptedException {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // Moves relative to the current page, so each call shifts by exactly one period of
        // whatever tab is selected.
        pager.setCurrentItem(pager.getCurrentItem() + direction);
        idle(2);
    }

    private static void tab(Activity a, int id) throws InterruptedException {
        a.findViewById(id).performClick();
        idle(2);
    }

    /**
     * Joins the texts of the given views with single spaces and no leading or trailing space; for
     * example tvDate then tvStep gives "15/05/2024 3,105".
     */
    private static String shown(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // While the builder is still empty the separator is "", so only later texts get a
            // space before them.
            b.append(b.length() == 0 ? "" : " ").append(text(a, id));
        }
        return b.toString();
    }

    @Test
    public void stepHeartAndSleepByDayWeekMonthAndYear() throws Exception {
        // Provides the recorded days these screens display; without it the step, heart and sleep
        // figures below would not be there.
        syncedUser();
        SportDetailActivity step = open(SportDetailActivity.class, 20240514L);
        assertEquals("14/05/2024 8,421 3.76mi 312kcal", shown(step, R.id.tvDate, R.id.tvStep, R.id.tvDistance, R.id.tvCal));
        swipe(step, 1);
        assertEquals("15/05/2024 3,105", shown(step, R.id.tvDate, R.id.tvStep));
        tab(step, R.id.week);
        // The week of 15 May runs Monday 13 to Sunday 19, and its total 11,526 is 8,421 + 3,105,
        // the only two days with steps.
        assertEquals("13/05/2024-19/05/2024 11,526", shown(step, R.id.tvDate, R.id.tvStep));
        tab(step, R.id.month);
        // The month holds no other steps, so May totals the same 11,526; the April swipe below
        // shows a 30-day month at 0.
        assertEquals("01/05/2024-31/05/2024 11,526", shown(step, R.id.tvDate, R.id.tvStep));
        swipe(step, -1);
        assertEquals("01/04/2024-30/04/2024 0", shown(step, R.id.tvDate, R.id.tvStep));
        tab(step, R.id.year);
        assertEquals("11,526", text(step, R.id.tvStep));

        HeartDetailActivity heart = open(HeartDetailActivity.class, 20240514L);
        // Read in order: resting 61, average 92, maximum 131 and minimum 64 bpm, then the three
        // zone shares and the peak range.
        assertEquals("61 92 131 64 0% 32% 68% 165～195bpm", shown(heart, R.id.rest_heart, R.id.avg_heart, R.id.max_heart,
                R.id.min_heart, R.id.peak, R.id.lung, R.id.fat, R.id.peak_range));
        tab(heart, R.id.month);
        assertEquals("01/05/2024-31/05/2024 92 131 64", shown(heart, R.id.date, R.id.avg_heart, R.id.max_heart, R.id.min_heart));

        SleepDetailActivity sleep = open(SleepDetailActivity.class, 20240515L);
        // The parts add up to the total: deep 2h11 (131 min) + light 4h46 (286 min) + awake 35 min
        // = 452 min = 7h32min.
        assertEquals("7h32min 2 11 4 46 35", shown(sleep, R.id.totle_sleep, R.id.deep_hour, R.id.deep_minute,
                R.id.light_hour, R.id.light_minute, R.id.awake_minute));
        swipe(sleep, -1);
        // The night of 14 May has no sleep, so a missing day shows zeros rather than an empty
        // text.
        assertEquals("14/05/2024 0h0min", shown(sleep, R.id.date, R.id.totle_sleep));
        tab(sleep, R.id.week);
        // The week of 14 May takes in the 15 May night, so its total equals that single night.
        assertEquals("13/05/2024-19/05/2024 7h32min", shown(sleep, R.id.date, R.id.totle_sleep));
    }

    @Test
    public void monthCalendarWithGoalPercentagesReturnsThePickedDay() throws Exception {
        syncedUser();
        Calendar shownDay = Calendar.getInstance();
        shownDay.set(2024, Calendar.MAY, 14);
        // The month screen takes its month from the application's clickCalendar, which must be set
        // before the activity is built.
        app.clickCalendar.setTime(shownDay.getTime());
        MonthDetailActivity month = Robolectric.buildActivity(MonthDetailActivity.class).setup().get();
        idle(2);
        assertNotNull(find(month.findViewById(R.id.title), "2024年05月"));
        GridView grid = layout((GridView) month.findViewById(R.id.gridview));
        List<String> days = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            int steps = ((ProgressBar) cell.findViewById(R.id.progressBar1)).getProgress();
            int heart = ((ProgressBar) cell.findViewById(R.id.progressBar2)).getProgress();
            int sleep = ((ProgressBar) cell.findViewById(R.id.progressBar3)).getProgress();
            // Cells whose three bars are all at 0 are left out, so only days with data are listed.
            if (steps + heart + sleep > 0) {
                days.add(((TextView) cell.findViewById(R.id.date)).getText() + ": " + steps + "/" + heart + "/" + sleep);
            }
        }
        // Each entry is day: steps/heart/sleep progress; 14 May has full heart progress and no
        // sleep, and 15 May the reverse.
        assertEquals("[14: 84/100/0, 15: 31/0/94]", days.toString());
        // Position 16 holds 15 May, as the result below shows, so the grid places two cells before
        // 1 May.
        grid.performItemClick(grid.getChildAt(16), 16, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(month).getResultCode());
        // The picked day comes back in milliseconds and is turned into yyyyMMdd to compare.
        long picked = shadowOf(month).getResultIntent().getLongExtra(MonthDetailActivity.SELECT_DATE, 0);
        assertEquals(20240515L, DateUtil.formatDateToLong(new Date(picked)));
        assertTrue(month.isFinishing());
    }

    @Test
    public void periodsStepAcrossMonthAndYearEnds() throws Exception {
        SportDetailActivity a = open(SportDetailActivity.class, 20240101L);
        swipe(a, -1);
        assertEquals("31/12/2023", text(a, R.id.tvDate));
        swipe(a, 1);
        assertEquals("01/01/2024", text(a, R.id.tvDate));
        tab(a, R.id.week);
        // With no synced user the week runs Sunday to Saturday, unlike the Monday to Sunday weeks
        // of the first test.
        assertEquals("31/12/2023-06/01/2024", text(a, R.id.tvDate));
        swipe(a, -1);
        assertEquals("24/12/2023-30/12/2023", text(a, R.id.tvDate));
        tab(a, R.id.month);
        swipe(a, -1);
        assertEquals("01/12/2023-31/12/2023", text(a, R.id.tvDate));
        swipe(a, 1);
        swipe(a, 1);
        // Two steps forward from December 2023 land on February 2024, which has 29 days in this
        // leap year.
        assertEquals("01/02/2024-29/02/2024", text(a, R.id.tvDate));
        tab(a, R.id.year);
        swipe(a, -1);
        // Only the year is checked, after trimming surrounding whitespace from the label.
        assertEquals("2023", text(a, R.id.tvDate).trim());
    }
}
