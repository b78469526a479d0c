/*
 * Screen tests of ActivityFragment on ScreenTestBase. Each test first syncs the watch's records
 * through syncedUser and uploads one GPS run for the same user. It then shows the tab in a bare
 * FragmentActivity and reads the texts off the laid-out views. The host field is set by
 * activityTab and read by openRun and text, so activityTab must run first. Distances show in miles
 * until the last test switches the unit to km, then reopens the run to read its splits again.
 */
package com.garmevio.veryfitplus.ui.active;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.ScreenTestBase;
import com.garmevio.veryfitplus.ui.fragment.ActivityFragment;
import com.garmevio.veryfitplus.ui.view.HeartRateChart;
import com.vallelia.ble.protocol.model.Units;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.garmevio.odmframework.FrameworkTestBase.card;
import static com.garmevio.odmframework.FrameworkTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity tab over the watch's synced workout and a GPS run the server holds. */
public class ActivityTabTest extends ScreenTestBase {
    /**
     * This holds the activity holding the tab; its next started intent opens the run's detail.
     */
    private FragmentActivity host;

    /** The user's GPS run of 2 June 2024 (30 s per 100 m), uploaded from another phone. */
    private void runOnTheServer(int hundredMetres) throws Exception {
        TrainNewBean run = new TrainNewBean();
        run.userId = BusImpl.getInstance().getUserId();
        run.sportType = 2;
        run.date = "2024-06-02";
        run.startTime = "2024-06-02 07:30:00";
        // The run scales with its argument: 24 gives 2400 m in 720 s and 168 kcal, and 62 gives
        // 6200 m in 1860 s.
        run.distance = hundredMetres * 100;
        run.totalTime = hundredMetres * 30;
        run.calorie = hundredMetres * 7;
        StringBuilder route = new StringBuilder("[");
        for (int i = 0; i <= hundredMetres; i++) {
            // The route has hundredMetres + 1 points. The first is at 0 s and each later one is 30
            // s and 0.0009 degrees further north, which is about 100 m.
            route.append(i == 0 ? "[0," : ",[30,").append(22.543 + i * 0.0009).append(",114.058]");
        }
        run.latlngs = route.append("]").toString();
        // These are six heart-rate points; the chart later holds exactly six entries.
        run.heartRates = "[[0,120],[120,131],[120,142],[120,150],[120,155],[120,149]]";
        run.averageHeartRate = 141;
        run.maxHeartRate = 155;
        run.dataSources = 1;
        AngleFitSdk.getInstance().recordTrainsNew(Collections.singletonList(run), new Wait<Boolean>());
        idle(1);
    }

    /** The activity tab as the main screen shows it, after the watch's records are synced. */
    private View activityTab(int hundredMetres) throws Exception {
        syncedUser();
        runOnTheServer(hundredMetres);
        host = show(new ActivityFragment());
        View screen = host.getWindow().getDecorView();
        return screen;
    }

    /** The run's detail, opened from its row in the history. */
    private ActiveDetailActivity openRun(View screen) throws Exception {
        tap(screen, "02/06/2024 07:30 AM");
        // Robolectric records the started intent without opening the activity, so the detail
        // screen is built from that intent here.
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle(2);
        return detail;
    }

    /** The split rows as shown: "unit pace" or the time row. */
    private static List<String> splits(ActiveDetailActivity detail) {
        RecyclerView rows = layout((RecyclerView) detail.findViewById(R.id.recyclerView));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView total = (TextView) row.findViewById(R.id.totolTime);
            // A row with a totolTime view is a time row; any other row is read as its number and
            // pace joined by a space.
            shown.add(total != null ? total.getText().toString()
                    : ((TextView) row.findViewById(R.id.numTv)).getText() + " " + ((TextView) row.findViewById(R.id.speedTv)).getText());
        }
        return shown;
    }

    @Test
    public void historyByMonthAndLevels() throws Exception {
        View screen = activityTab(24);
        // Two workouts are counted: the one synced from the watch and the run from the server.
        assertEquals("2|Workouts 380", text(host, R.id.countTv).replace('\n', '|') + " " + text(host, R.id.caloryTv));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerViewId);
        // The adapter has three items but only two workout rows, so child 0 is skipped.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.time_sticky_header_view)).getText() + " "
                    + (row.findViewById(R.id.tv_sticky_header_view).getVisibility() == View.VISIBLE) + " "
                    + ((TextView) row.findViewById(R.id.sportNameTv)).getText() + " " + ((TextView) row.findViewById(R.id.distanceTv)).getText());
        }
        // The 2400 m run shows as 1.49 mi. Each workout falls in a different month, so each row
        // shows its month header.
        assertEquals("[2024 06/ true Run 1.49mi, 2024 05/ true Run 2.56mi]", rows.toString());
        tap(screen, "Levels");
        assertNotNull(find(screen, "Run 3 mi in one workout"));
        assertNotNull(find(screen, "Current level"));
    }

    @Test
    public void runDetailWithRouteSplitsHeartRateAndShare() throws Exception {
        ActiveDetailActivity detail = openRun(activityTab(24));
        assertEquals("Distance\n1.49mi", text(detail, R.id.distanceTv));
        assertEquals("Avg. heart rate\n141bpm", text(detail, R.id.evgHeartRateTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mapLayout).getVisibility());
        Field datas = HeartRateChart.class.getDeclaredField("datas");
        datas.setAccessible(true);
        assertEquals(6, ((List<?>) datas.get(detail.findViewById(R.id.heartRate_sportBarChart))).size());
        // The 2.4 km run gives one full mile split and then a row for the remaining time.
        assertEquals("[1 8'30\", Time for the last part of a mile:00:12:01]", splits(detail).toString());

        android.view.ViewGroup title = (android.view.ViewGroup) detail.findViewById(R.id.title);
        // The share button has no id, so every visible image in the title bar is tapped.
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof android.widget.ImageView && title.getChildAt(i).getVisibility() == View.VISIBLE) {
                click(title.getChildAt(i));
            }
        }
        View sheet = dialog();
        // The first platform row sits two levels under the sheet's content view.
        RecyclerView platforms = (RecyclerView) ((android.view.ViewGroup) ((android.view.ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(platforms.getChildAt(0));
        idle(1);
        assertNotNull(find(ShadowToast.getLatestToast().getView(), "Shared"));
        // Opened with nothing to show, the detail screen just closes.
        assertTrue(Robolectric.buildActivity(ActiveDetailActivity.class).setup().get().isFinishing());
    }

    @Test
    public void paceSplitsInKmAndMiles() throws Exception {
        View screen = activityTab(62);
        // The 6200 m run, about 3.85 mi, gives three full mile splits and a remainder row.
        assertEquals("[1 8'30\", 2 8'0\", 3 8'0\", Time for the last part of a mile:00:31:05]", splits(openRun(screen)).toString());
        Units units = card(DeviceConfigPresenterCard.class).getUnits();
        // Setting dist to 1 switches distances to km, as the splits asserted next show.
        units.dist = 1;
        card(DeviceConfigPresenterCard.class).setUnit(units, new Wait<Object>());
        idle(1);
        // In km the same run gives six full splits with a total-time row after the fifth, then a
        // row for the last part of a km.
        assertEquals("[1 5'30\", 2 5'0\", 3 5'0\", 4 5'0\", 5 5'0\", Total time:00:25:30, 6 5'0\", Time for the last part of a km:00:05:33]",
                splits(openRun(screen)).toString());
    }
}
