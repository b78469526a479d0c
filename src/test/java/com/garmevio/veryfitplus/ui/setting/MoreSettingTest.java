/*
 * Exercises the screens reached from MoreSettingActivity and its own switches. Each test opens a
 * screen through from, changes it through its views, goes back, and checks the summary on the more
 * screen, the text the watch received under a numeric key and the value DeviceConfigPresenterCard
 * reads back. openMore runs before each test and enables a function flag before the screen opens.
 * sportModes also drags rows with synthetic touch events through drag and maps sport names onto
 * the sort domain's fields through position.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevio.odmframework.domain.SportTypeSortDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.util.DeviceConfigUtil;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.solmeza.multi.config.Constants;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.SPUtils;
import com.vallelia.library.utils.UnitUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garmevio.veryfitplus.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens MoreSettingActivity opens, and its own switches and system reset.
 */
public class MoreSettingTest extends SettingTestBase {
    private MoreSettingActivity more;

    @Before
    public void openMore() {
        // The flag is set before open so the screen starts with it in place.
        functions("fineTImeControl");
        more = open(MoreSettingActivity.class);
    }

    private <T extends Activity> T from(int row, Class<T> screen) {
        // Fails early if the row is hidden, rather than clicking a view a user could not reach.
        assertEquals(View.VISIBLE, more.findViewById(row).getVisibility());
        click(more, row);
        return follow(more, screen);
    }

    private static String value(Activity screen, int row) {
        return ((ItemCommonLayout) screen.findViewById(row)).getValueText();
    }

    /**
     * Reads the given text view of every adapter item, in adapter order, so list positions can be
     * found by name.
     */
    private static List<String> names(Activity screen, int list, int name) {
        List<String> names = new ArrayList<>();
        RecyclerView view = (RecyclerView) screen.findViewById(list);
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(screen, list, i).findViewById(name)).getText().toString());
        }
        return names;
    }

    private static String units() {
        return config().getUnits();
    }

    @Test
    public void screenOrientation() {
        ScreenDisplayModeActivity screen = from(R.id.HVSettingLayout, ScreenDisplayModeActivity.class);
        click(screen, R.id.screenHview);
        back(screen);
        deliver(more, screen);
        // The summary row shows the horizontal label, the watch got the horizontal mode value and
        // the presenter reads it back.
        assertEquals(more.getString(R.string.setting_horizontal), value(more, R.id.HVSettingLayout));
        assertTrue(watch.settings.get(118), watch.settings.get(118).contains(":" + Constants.HORIZONTAL_SCREEN_MODE));
        assertEquals(Constants.HORIZONTAL_SCREEN_MODE, new DeviceConfigPresenterCard().getDisplayMode());
    }

    @Test
    public void watchLanguage() {
        LanguageSettingActivity screen = from(R.id.languageLayout, LanguageSettingActivity.class);
        // Picks Deutsch by its position in the list rather than a fixed index, since the list
        // depends on the function table.
        click(row(screen, R.id.recyclerViewId, names(screen, R.id.recyclerViewId, R.id.tv_tile).indexOf("Deutsch")));
        back(screen);
        deliver(more, screen);
        assertEquals("Deutsch", value(more, R.id.languageLayout));
        // Choosing Deutsch sends language 4 and writes the same into the stored units text.
        assertTrue(watch.settings.get(108), watch.settings.get(108).contains("\"language\":4"));
        assertTrue(units(), units().contains("\"language\":4"));
    }

    /**
     * Only the languages the watch's function table names are offered, in the app's order.
     */
    @Test
    public void languageListFollowsTheFunctionTable() {
        // German is removed and Japanese and Dutch are added before opening, so the list must lack
        // Deutsch and include both new names.
        watch.functionTable.remove("lang_german");
        functions("lang_japanese", "ex_lang_dutch");
        LanguageSettingActivity screen = from(R.id.languageLayout, LanguageSettingActivity.class);
        // Japanese lands third, after English, although its flag was added at the end of the
        // table.
        assertEquals(Arrays.asList("简体中文", "English", "日本の", "français", "español", "Nederlands"),
                names(screen, R.id.recyclerViewId, R.id.tv_tile));
    }

    @Test
    public void twelveHourTime() {
        TimeSettingActivity screen = from(R.id.timeLayout, TimeSettingActivity.class);
        // One tap on the 12-hour row is enough: the summary then shows that row's title, timeMode
        // 2 is sent and timeStyle 2 is stored.
        click(screen, R.id.hoursFor12Layout);
        back(screen);
        deliver(more, screen);
        assertEquals(((ItemCommonLayout) screen.findViewById(R.id.hoursFor12Layout)).getTitleText(), value(more, R.id.timeLayout));
        assertTrue(watch.settings.get(108), watch.settings.get(108).contains("\"timeMode\":2"));
        assertEquals(2, SPUtils.get("timeStyle", 0));
    }

    @Test
    public void strideLengths() {
        StepActivity screen = from(R.id.stepLengthLayout, StepActivity.class);
        // English: inches. 175 cm tall: 0.415 of it walking (73 cm), 1.25 times that running (91 cm).
        assertEquals("29" + screen.getString(R.string.in), value(screen, R.id.walkLayout));
        // 73 cm / 2.54 = 28.7 shows as 29 and 91 cm / 2.54 = 35.8 as 36, so the inch values are
        // rounded.
        assertEquals("36" + screen.getString(R.string.in), value(screen, R.id.runLayout));
        // Each row opens its wheel; the wheel index is the length minus 10, so 30 and 40 inches
        // are picked, as the sent values confirm.
        click(screen, R.id.walkLayout);
        ((WheelView) screen.findViewById(R.id.walkWheelViewLength)).setCurrentItem(30 - 10);
        click(screen, R.id.runLayout);
        ((WheelView) screen.findViewById(R.id.runWheelViewLength)).setCurrentItem(40 - 10);
        back(screen);
        // Back finishes the screen, and the values are checked as already sent, without a deliver.
        assertTrue(screen.isFinishing());
        String sent = watch.settings.get(108);
        // Inches go out converted to centimetres through inch2cm, and the walking stride also goes
        // into the stored units text.
        String stride = "\"stride\":" + UnitUtil.inch2cm(30);
        assertTrue(sent, sent.contains(stride) && sent.contains("\"strideRun\":" + UnitUtil.inch2cm(40)));
        assertTrue(units(), units().contains(stride));
    }

    /**
     * Adds sports up to the limit of 8, drags the first below the second, deletes the last.
     */
    @Test
    public void sportModes() {
        // With skiing enabled, the add list has 10 rows, skiing among them.
        functions("sport_type3_skiing");
        SportTypeActivity screen = from(R.id.activeShowLayout, SportTypeActivity.class);
        click(screen, R.id.addSportBtn);
        SportModeAddActivity add = follow(screen, SportModeAddActivity.class);
        int rows = ((RecyclerView) add.findViewById(R.id.recyclerViewSport)).getAdapter().getItemCount();
        assertEquals(10, rows);
        assertTrue(names(add, R.id.recyclerViewSport, R.id.nameTv).contains(add.getString(R.string.sport_type3_skiing)));
        // Every unchecked row is tapped, yet only 8 end up checked, so taps past the limit add no
        // sport.
        for (int i = 0; i < rows; i++) {
            View item = row(add, R.id.recyclerViewSport, i);
            if (((ImageView) item.findViewById(R.id.checked)).getDrawable() == null) {
                click(item.findViewById(R.id.leftLayout));
            }
        }
        int checked = 0;
        for (int i = 0; i < rows; i++) {
            checked += ((ImageView) row(add, R.id.recyclerViewSport, i).findViewById(R.id.checked)).getDrawable() == null ? 0 : 1;
        }
        assertEquals(8, checked);
        back(add);
        deliver(screen, add);
        List<String> chosen = names(screen, R.id.recyclerViewSport, R.id.nameTv);
        assertEquals(8, chosen.size());

        // The drag runs between two presses of the title bar button; the delete control on row 7,
        // the last of the 8, is tapped after the second.
        click(screen, R.id.titlebar_right_layout);
        drag(screen, 0, 1);
        click(screen, R.id.titlebar_right_layout);
        click(row(screen, R.id.recyclerViewSport, 7).findViewById(R.id.delete));
        back(screen);
        assertTrue(screen.isFinishing());

        // The default order walk 1, run 2, by bike 3, on foot 4 ... other 8, run dragged first, the last deleted.
        assertEquals("{\"sport_type\":[2,1,3,4,5,6,7]}", watch.settings.get(151));
        // As on a bind: the saved order is pending for the watch and goes with the config sync.
        watch.settings.remove(151);
        // Rebuilds the SDK config and runs the config sync, which must send the saved order again
        // under the same key.
        DeviceConfigUtil.updateSDKConfig();
        BLEManager.startSyncConfigInfo();
        idle(2);
        assertEquals("{\"sport_type\":[2,1,3,4,5,6,7]}", watch.settings.get(151));
        SportTypeSortDomain sort = new DeviceConfigPresenterCard().getSportTypeSortDomain();
        String[] all = screen.getResources().getStringArray(R.array.sportTypes);
        // Dragging row 0 below row 1 swaps them, so the second chosen name is expected first and
        // the first one second; the eighth was deleted and has no position.
        String first = chosen.get(1);
        String second = chosen.get(0);
        String deleted = chosen.get(7);
        assertEquals(0, position(sort, first, all));
        assertEquals(1, position(sort, second, all));
        assertEquals(-1, position(sort, deleted, all));
    }

    /**
     * The sort domain's field for that sport name: the names follow the fields' order.
     */
    private static int position(SportTypeSortDomain sort, String name, String[] all) {
        try {
            // fields follows the order of the sportTypes array, so the name's index there picks
            // its field; the name must be in that array.
            String[] fields = {"walk", "run", "by_bike", "on_foot", "swim", "mountain_climbing", "badminton", "other",
                    "fitness", "spinning", "ellipsoid", "sit_up", "push_up", "dumbbell", "weightlifting", "treadmill",
                    "bodybuilding_exercise", "yoga", "rope_skipping", "volleyball", "basketball", "tennis", "footballl",
                    "table_tennis", "dance", "golf", "baseball", "skiing", "roller_skating"};
            // getField reaches only a public field; its int value is the sport's place in the
            // sort, and -1 for the deleted sport as the test expects.
            return SportTypeSortDomain.class.getField(fields[Arrays.asList(all).indexOf(name)]).getInt(sort);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become test failures instead of checked exceptions.
            throw new AssertionError(e);
        }
    }

    /**
     * A finger on the row, moved down past the next one and lifted.
     */
    private static void drag(Activity screen, int from, int to) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerViewSport);
        View item = row(screen, R.id.recyclerViewSport, from);
        // x lies at a quarter of the row width and y at the row's centre in list coordinates; end
        // lies a quarter row height below the bottom of the target row, so the finger finishes
        // past it.
        float x = item.getWidth() / 4f;
        float y = item.getTop() + item.getHeight() / 2f;
        float end = row(screen, R.id.recyclerViewSport, to).getBottom() + item.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The handle gets its own down event in its item's coordinates (half the row height)
        // before the list gets one in list coordinates.
        item.findViewById(R.id.leftLayout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, item.getHeight() / 2f, 0));
        list.dispatchTouchEvent(down);
        // Moves go in 10-pixel steps, each followed by idle so the list can react before the next
        // one.
        for (float at = y; at <= end; at += 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, x, at, 0));
            idle(0);
        }
        // The finger lifts at the end point half a second after the down, dropping the row there.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, end, 0));
        idle(1);
    }

    @Test
    public void watchFace() {
        DialPlateSettingActivity screen = from(R.id.dialPlateSettingLayout, DialPlateSettingActivity.class);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page index 2 is the third face, so the watch gets 3 and the presenter reads 3 back.
        click(screen, R.id.okBtn);
        assertTrue(screen.isFinishing());
        assertTrue(watch.settings.get(124), watch.settings.get(124).contains("3"));
        assertEquals(3, new DeviceConfigPresenterCard().getWatchDialIndex());
    }

    @Test
    public void weatherWithThePlaceFound() {
        // Both location permissions, an enabled GPS provider and a last known location whose
        // extras carry a country and a city give the screen a place to show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.507);
        fix.setLongitude(-0.128);
        fix.setTime(System.currentTimeMillis());
        Bundle place = new Bundle();
        place.putString("country", "United Kingdom");
        place.putString("city", "London");
        fix.setExtras(place);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // Weather starts switched off, so the bottom layout can be checked hidden before the
        // switch.
        new DeviceConfigPresenterCard().setWeatherOnOff(false, null);
        idle(1);
        WeatherActivity screen = from(R.id.weatherLayout, WeatherActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.bottomLayout).getVisibility());
        toggle(screen, R.id.remind_weather, true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottomLayout).getVisibility());
        click(screen, R.id.locationLayout);
        // The address matches the country and city from the location's extras, joined by a space.
        assertEquals("United Kingdom London", text(screen, R.id.address));
        back(screen);
        deliver(more, screen);
        assertEquals(more.getString(R.string.setting_open_tip), value(more, R.id.weatherLayout));
        assertTrue(watch.settings.get(150), watch.settings.get(150).contains("\"onOff\":true"));
        assertTrue(new DeviceConfigPresenterCard().getWeatherOnOff());
    }

    @Test
    public void antiLostAndFindPhoneSwitches() {
        functions("antilost", "findPhone");
        toggle(more, R.id.lostLayout, true);
        toggle(more, R.id.findLayout, true);
        // The first switch's sent text must contain 1; for the second only the presence of its key
        // is checked.
        assertTrue(watch.settings.get(102), watch.settings.get(102).contains("1"));
        assertTrue(watch.settings.containsKey(103));
        assertTrue(new DeviceConfigPresenterCard().getAntilostonOff());
        assertTrue(new DeviceConfigPresenterCard().getFindPhoneOff());
    }

    @Test
    public void systemResetSyncsRebootsAndReconnects() throws Exception {
        // The watch must hold sport records before the reset, or the emptiness check after it
        // would prove nothing.
        int records = watch.sport.size();
        assertTrue(records > 0);
        click(more, R.id.systemResetLayout);
        press(R.string.yes);
        // waitFor polls until the watch has rebooted once; by then its sport records must all be
        // gone and the more screen must return RESULT_OK.
        waitFor(() -> watch.rebootCount == 1);
        assertTrue(watch.sport.isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        // Finally the connection must come back after the reboot.
        waitFor(BLEManager::isConnected);
    }
}
