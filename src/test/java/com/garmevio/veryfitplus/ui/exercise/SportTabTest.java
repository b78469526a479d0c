/*
 * Uploads four finished sessions through the SDK, then shows the sport fragment in a host activity
 * and checks its per-sport pages, the more-sports grid, the goal dialogs, and the sport settings
 * screen with its map and voice frequency choices. The steps build on each other: the time goal
 * and the settings saved earlier are what the Go intent carries, and the ready screen then opens
 * the session on the watch with that goal. Activities started for a result are built from their
 * recorded intents, and their results are handed back by hand.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.TrainNewBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.SportSetting;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.ScreenTestBase;
import com.garmevio.veryfitplus.ui.fragment.SportFragment;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.garmevio.odmframework.FrameworkTestBase.idle;
import static com.garmevio.veryfitplus.Host.currentPage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sport tab as the main screen shows it, and the sport settings it opens. */
public class SportTabTest extends ScreenTestBase {

    @Test
    public void sportsMoreGridTargetsAndSettings() throws Exception {
        register();
        bind();
        // Two runs of 1 mi and 2 mi, two badminton sessions of 36 and 40 kcal, uploaded as the app does after a session.
        List<TrainNewBean> sessions = new ArrayList<>();
        // Each row is sport type, metres and kilocalories; 1609 m and 3219 m are one and two
        // miles.
        int[][] typeDistanceCalories = {{2, 1609, 90}, {2, 3219, 180}, {7, 0, 36}, {7, 0, 40}};
        for (int[] t : typeDistanceCalories) {
            TrainNewBean s = new TrainNewBean();
            s.userId = BusImpl.getInstance().getUserId();
            s.sportType = t[0];
            s.distance = t[1];
            s.calorie = t[2];
            // Start dates run from 2024-03-01 to 2024-03-04, one per session, numbered from the
            // list size before the add; date keeps the first ten characters.
            s.startTime = "2024-03-0" + (sessions.size() + 1) + " 07:00:00";
            s.date = s.startTime.substring(0, 10);
            sessions.add(s);
        }
        // Receives the SDK's callback; the test does not read it and only idles afterwards.
        Wait<Boolean> uploaded = new Wait<>();
        AngleFitSdk.getInstance().recordTrainsNew(sessions, uploaded);
        idle(1);
        SportFragment sport = new SportFragment();
        FragmentActivity host = show(sport);
        View screen = sport.getView();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        // One tab for each sport, the same count as the grid below.
        assertEquals(14, tabs.getTabCount());
        // Each page's total: the type's distance in the user's unit, or its calories.
        assertEquals("3.00", ((TextView) currentPage(pager).findViewById(R.id.totle)).getText().toString());
        pager.setCurrentItem(4);
        idle(1);
        // Page 4 sums the 36 and 40 kcal sessions: 76.
        assertEquals("76", ((TextView) currentPage(pager).findViewById(R.id.totle)).getText().toString());

        click(screen.findViewById(R.id.moreSport));
        // layout() gives the popup's grid a size, so its rows exist to be tapped.
        RecyclerView grid = layout((RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.moreSportRecyclerView));
        assertEquals(14, grid.getAdapter().getItemCount());
        tap(grid, "Yoga");
        idle(1);
        // Picking Yoga selects page 7 and its tab.
        assertEquals(7, pager.getCurrentItem());
        assertEquals("Yoga", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // This page shows no goal and has no sessions, so its total is 0.
        assertEquals(View.INVISIBLE, currentPage(pager).findViewById(R.id.target).getVisibility());
        assertEquals("0", ((TextView) currentPage(pager).findViewById(R.id.totle)).getText().toString());

        pager.setCurrentItem(1);
        idle(1);
        // Opens the goal dialog of page 1.
        click(currentPage(pager).findViewById(R.id.target));
        // The distance choice names no unit; the value's label gives the user's (mi).
        assertEquals("Distance Distance (mi)", ((TextView) dialog().findViewById(R.id.distance)).getText() + " "
                + ((TextView) dialog().findViewById(R.id.value_text)).getText());
        // Choosing calories and confirming without entering a value gives the 300 kcal goal shown.
        click(dialog().findViewById(R.id.cal));
        click(dialog().findViewById(R.id.setting));
        assertEquals("Calorie goal: 300kcal", ((TextView) currentPage(pager).findViewById(R.id.target)).getText().toString());

        pager.setCurrentItem(0);
        idle(1);
        View run = currentPage(pager);
        click(run.findViewById(R.id.target));
        // The same steps on the first page with time give 30 minutes; this is the goal the Go
        // intent carries below.
        click(dialog().findViewById(R.id.time));
        click(dialog().findViewById(R.id.setting));
        assertEquals("Time goal: 30 min", ((TextView) run.findViewById(R.id.target)).getText().toString());

        click(run.findViewById(R.id.setting));
        // The settings screen is started for a result, so it is built from the recorded intent,
        // and its result is handed to the host at the end.
        Intent settings = shadowOf(host).getNextStartedActivityForResult().intent;
        SportSettingActivity setting = Robolectric.buildActivity(SportSettingActivity.class, settings).setup().get();
        click(setting.findViewById(R.id.map));
        View list = dialog();
        // Google Maps from the map list, confirmed with OK.
        tap(list, "Google Maps");
        tap(dialog(), "OK");
        click(setting.findViewById(R.id.voice_frequency));
        Intent frequency = shadowOf(setting).getNextStartedActivityForResult().intent;
        VoiceFrequencyActivity pick = Robolectric.buildActivity(VoiceFrequencyActivity.class, frequency).setup().get();
        layout(pick.getWindow().getDecorView());
        // 2.0mi from the frequency list; the result is passed back to the settings screen by hand
        // on the next line but one.
        tap(pick.getWindow().getDecorView(), "2.0mi");
        tap(pick.getWindow().getDecorView(), "OK");
        shadowOf(setting).receiveResult(frequency, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // Toggling voice turns the tips off, the last 0 in the saved line.
        click(setting.findViewById(R.id.voice));
        tap(setting.getWindow().getDecorView(), "Save");
        SportSetting saved = SolmeZaPlusDao.getInstance().getSportSetting();
        // Map source 2 both in the shared preferences and in the saved setting, tip type 0, tip
        // value 2000 for 2.0 mi, and tips off.
        assertEquals("2 2 0 2000 0", SPUtils.get("MAP_SOUCE_KEY", -1) + " " + saved.getMapSource() + " " + saved.tipsType + " " + saved.tipsValue + " " + saved.tipsState);
        shadowOf(host).receiveResult(settings, Activity.RESULT_OK, shadowOf(setting).getResultIntent());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(run.findViewById(R.id.go));
        Intent go = shadowOf(host).getNextStartedActivity();
        // Target type 4 and value 30 come from the time goal; the voice values come from the saved
        // setting.
        assertEquals("2 4 30 0 2000 0", go.getIntExtra("sportType", -1) + " " + go.getIntExtra("targetType", -1) + " " + go.getIntExtra("target", -1)
                + " " + go.getIntExtra("voiceType", -1) + " " + go.getIntExtra("voiceValue", -1) + " " + go.getIntExtra("voiceState", -1));
        // After the 3-2-1 the run starts on the watch with the run's target.
        Robolectric.buildActivity(RunReadyActivity.class, go).setup();
        // Three seconds for the countdown, after which the session opens on the watch.
        idle(3);
        assertEquals("2 4 30", watch.sportSession.get("sportType") + " " + watch.sportSession.get("target_type") + " " + watch.sportSession.get("target_value"));
    }
}
