/*
 * Builds the status tab's two child pages, the hourly step chart and the time, distance and
 * calorie summary, inside a bare activity with a view pager. Both pages are filled from the same
 * day's data that the main data presenter returns. The test reads the chart's items by reflection
 * and checks that a click on either page starts the sport detail screen for that day. It then
 * changes the distance unit through the device config presenter and reloads, to see the summary
 * follow the new unit.
 */
package com.garmevio.veryfitplus.ui.status;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseFragment;
import com.garmevio.veryfitplus.presenter.MainDataPresenter;
import com.garmevio.veryfitplus.ui.ScreenTestBase;
import com.garmevio.veryfitplus.ui.adapter.MyPagerAdapter;
import com.garmevio.veryfitplus.ui.statusdetail.SportDetailActivity;
import com.garmevio.veryfitplus.ui.view.SportBarChart;
import com.garmevio.veryfitplus.vo.MainDataVO;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.Units;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import static com.garmevio.odmframework.FrameworkTestBase.card;
import static com.garmevio.odmframework.FrameworkTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The two pages under the status tab's step ring, filled from the day's data as the status tab fills them. */
public class DayPagesTest extends ScreenTestBase {

    @Test
    public void hourlyChartAndTimeDistanceCaloriesInTheUsersUnits() throws Exception {
        syncedUser();
        // A plain FragmentActivity hosts the pager, so the pages run without the rest of the
        // status tab around them.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.activePager);
        host.setContentView(pager);
        StatusChildChartFragment chart = new StatusChildChartFragment();
        StatusChildDataFragment data = new StatusChildDataFragment();
        SparseArray<BaseFragment> pages = new SparseArray<>(2);
        pages.append(0, chart);
        pages.append(1, data);
        pager.setAdapter(new MyPagerAdapter(pages, host.getSupportFragmentManager()));
        // The pager gets a looper pass to add its pages before load fills them.
        idle(1);
        load(chart, data);

        // The chart keeps its hourly items in a field that is read here by reflection, and their
        // step counts must add up to the day's 8421.
        Field field = SportBarChart.class.getDeclaredField("items");
        field.setAccessible(true);
        int steps = 0;
        for (HealthSportItem item : (List<HealthSportItem>) field.get(chart.sportBarChart)) {
            steps += item.getStepCount();
        }
        assertEquals(8421, steps);
        chart.sportBarChart.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The chart's click passes the same day key it was given in setData as the data extra.
        assertEquals(20240514L, detail.getLongExtra("data", 0));

        pager.setCurrentItem(1);
        idle(1);
        // Under the units in effect at the start, the summary shows the distance in miles.
        assertEquals("1min14s 3.76mi 312 kcal", text(host, R.id.timeTv) + " " + text(host, R.id.distanceTv) + " " + text(host, R.id.caloryTv));
        Units units = card(DeviceConfigPresenterCard.class).getUnits();
        // Setting dist to 1 is expected to switch the summary to kilometres, so the same distance
        // of 3.76 mi reads as 6.05 km after the reload.
        units.dist = 1;
        card(DeviceConfigPresenterCard.class).setUnit(units, new Wait<Object>());
        idle(1);
        // load runs again so that the summary is rebuilt under the new unit.
        load(chart, data);
        assertEquals("6.05km 312 kcal", text(host, R.id.distanceTv) + " " + text(host, R.id.caloryTv));
        host.findViewById(R.id.distanceLayout).performClick();
        assertEquals(20240514L, shadowOf(host).getNextStartedActivity().getLongExtra("data", 0));
    }

    /**
     * Asks the presenter for the day's data, lets the looper run twice for the callback, then
     * hands the sport items to the chart and the totals to the summary. day.value is read
     * directly, so the data must have arrived within those two passes.
     */
    private static void load(StatusChildChartFragment chart, StatusChildDataFragment data) throws InterruptedException {
        Wait<MainDataVO> day = new Wait<>();
        card(MainDataPresenter.class).getMainDatVO(20240514L, day);
        idle(2);
        chart.setData(day.value.getSportItemList(), 20240514L);
        data.setValue(day.value.getSportDomain().getTotalTime(), day.value.getSportDomain().getDistances(),
                day.value.getSportDomain().getCalories(), 20240514L);
    }
}
