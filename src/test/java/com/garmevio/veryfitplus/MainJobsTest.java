/*
 * Drives the logged-in app through Robolectric from launch: the tab bar, the sport pages and the
 * run screen, Mine's device, weather and stats cards, the night-mode switch, the settings screens
 * and the engineering screen. Each test reaches its screen through helpers inherited from
 * AppTestBase, such as login, account, bind and settings. It then acts with the host's clicks,
 * taps and typing. It checks either the visible texts or the state behind them: preferences, cloud
 * answers fetched with post, the local database and the watch object's fields. host.settle lets
 * posted work and timers run before a check reads the result.
 */
package com.garmevio.veryfitplus;


import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.exercise.RunActivity;
import com.garmevio.veryfitplus.ui.fragment.ActivityFragment;
import com.garmevio.veryfitplus.ui.fragment.ChallengeFragment;
import com.garmevio.veryfitplus.ui.fragment.MineFragment;
import com.garmevio.veryfitplus.ui.fragment.SportFragment;
import com.garmevio.veryfitplus.ui.activity.login.SelectLoginActivity;
import com.garmevio.veryfitplus.ui.fragment.StatusFragment;
import com.garmevio.veryfitplus.ui.mine.AccountMannagerActivity;
import com.garmevio.veryfitplus.ui.mine.ChangePasswordActivity;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main's tabs, Mine, the settings and the engineering screen, from the start. */
public class MainJobsTest extends AppTestBase {

    @Test
    public void fiveTabsSwitch() throws Exception {
        // login returns the MainActivity it ends on, and the account is created with the same
        // password it is then logged in with.
        MainActivity main = login(account("secret1", true), "secret1");
        assertEquals(StatusFragment.class, shownTab(main));
        // tabs and shown are read in pairs by index, so the two arrays must stay in the same
        // order; ending on status checks that the starting tab is reachable again after the
        // others.
        int[] tabs = {R.id.activity, R.id.record, R.id.challenge, R.id.mine, R.id.status};
        Class<?>[] shown = {ActivityFragment.class, SportFragment.class, ChallengeFragment.class, MineFragment.class, StatusFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            host.click(tabs[i]);
            assertEquals(shown[i], shownTab(main));
        }
    }

    @Test
    public void startARunAfterBrowsingTheSports() throws Exception {
        bind();
        // Both location permissions are granted on the application before the go button is pressed
        // at the end of the test.
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host.click(R.id.record);
        // totals starts with the page shown on opening and gains one value per tapped sport, five
        // space-separated values in all, compared as one string below.
        String totals = shownSportTotal();
        for (String sport : new String[]{"Cycling", "Badminton", "Yoga", "Run"}) {
            host.tap(sport);
            totals += " " + shownSportTotal();
        }
        // Each page shows its own total when shown again; the run then resets the pages left behind.
        assertEquals("2.56 0.00 0 0 2.56", totals);
        host.click(R.id.go);
        host.settle(4);
        // top(RunActivity.class) requires the run screen to be on top after four seconds of
        // settling.
        host.top(RunActivity.class);
    }

    /** The total on the sport page the pager shows. */
    private String shownSportTotal() {
        // Host.currentPage gives the page view the pager shows now, so the id lookup does not land
        // on the same id in a neighbouring page the pager keeps.
        return ((TextView) Host.currentPage((ViewPager) host.find(R.id.pager)).findViewById(R.id.totle)).getText().toString();
    }

    @Test
    public void mineShowsDeviceWeatherAndStats() throws Exception {
        // The account is made before binding, and the last record in the watch's sport list is
        // raised to 12,000 steps, so the sync that bind starts delivers that figure.
        account("secret1", false);
        host.watch.sport.get(host.watch.sport.size() - 1).addProperty("total_step", 12000);
        bind();
        host.settle(3);
        host.click(R.id.mine);
        host.tapThroughGuides();
        host.settle(2);
        assertEquals("POM Pro", text(R.id.device_name));
        assertTrue(text(R.id.battery_level).endsWith("86%"));
        assertTrue(Host.texts(host.find(R.id.weatherView)).contains("61\u2109"));
        // The three stats are checked against the one raised day; no other sport record is
        // changed.
        assertEquals("1", text(R.id.tvDay));
        assertEquals("1", text(R.id.tvStep));
        assertEquals("100%", text(R.id.tvOver));
    }

    /**
     * Masks uiMode down to its night bits: a uiMode of 0x21 (night yes with normal type) masks to
     * 0x20, which equals UI_MODE_NIGHT_YES, so the result is true.
     */
    private static boolean night(Activity screen) {
        return (screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void daySkinSwitches() throws Exception {
        login(account("secret1", true), "secret1");
        host.click(R.id.mine);
        host.tapThroughGuides();
        assertFalse(night(host.top()));
        // The switch inside the toggle layout is clicked, not the layout around it.
        host.click(((ItemCommonToggleLayout) host.find(R.id.dayLayout)).getSwitchButton());
        host.settle(2);
        // The main screen is looked up again after settling because a night-mode change can
        // replace the activity; the MineFragment check shows the selected tab survives that.
        assertTrue(night(host.top(MainActivity.class)));
        assertEquals(MineFragment.class, shownTab(host.top(MainActivity.class)));
    }

    /** From the start to the settings screen, logged in. */
    private void openSettings(String email, String password) {
        login(email, password);
        settings();
    }

    @Test
    public void settingsFirstDayOfWeek() throws Exception {
        openSettings(account("secret1", true), "secret1");
        host.click(R.id.rl_week);
        ((WheelView) Host.find(Host.dialogs().get(0).getWindow().getDecorView(), WheelView.class)).setCurrentItem(2);
        host.tap(R.string.ok);
        // -1 as the default makes a missing key fail the check instead of matching a default of 0.
        assertEquals(0, SPUtils.get("FIRST_DAY_OF_WEEK", -1));
        // A new DeviceConfigPresenterCard must read back the same value, so the card and the
        // preference agree.
        assertEquals(0, new DeviceConfigPresenterCard().getFirstDayOfWeek());
        assertTrue(Host.texts(host.find(R.id.rl_week)).contains(host.app.getString(R.string.saturday)));
    }

    @Test
    public void settingsAccountBindingAndChangePassword() throws Exception {
        String email = account("secret1", true);
        openSettings(email, "secret1");
        host.click(R.id.rl_account);
        host.top(AccountMannagerActivity.class);
        host.click(R.id.rl_facebook);
        host.settle(2);
        // The row's label turns to the unbind text, and the cloud's bound-account answer for the
        // current user must have facebook set to true.
        assertEquals(host.app.getString(R.string.setting_unbind), text(R.id.facebook_bind));
        assertTrue(post("user/getBindedAccount", "userId=" + SPUtils.get("CURRENT_USER_ID_KEY", "")).get("facebook").getAsBoolean());

        host.click(R.id.change_password);
        host.top(ChangePasswordActivity.class);
        host.click(R.id.get_verification_code);
        // The verification code is taken from the cloud's record of the last code sent to this
        // address.
        host.type(R.id.verification_code, Host.cloud.lastCode(email));
        host.type(R.id.old_password, "secret1");
        host.type(R.id.new_password, "secret7");
        host.click(R.id.commit);
        host.settle(2);
        // A password change ends on the login choice screen; a cloud login with the new password
        // that returns the same email shows the change was stored.
        host.top(SelectLoginActivity.class);
        assertEquals(email, post("user/login", "email=" + email + "&password=secret7").get("email").getAsString());
    }

    @Test
    public void settingsLogOutAndInAgain() throws Exception {
        String email = account("secret1", true);
        openSettings(email, "secret1");
        host.click(R.id.exit);
        host.top(SelectLoginActivity.class);
        loginOnSelectScreen(email, "secret1");
        settings();
        host.click(R.id.exit);
        // Relaunching after the second log out checks that the logged-out state holds on a fresh
        // start, not only in the current screen stack.
        host.relaunch();
        host.top(SelectLoginActivity.class);
    }

    @Test
    public void engineeringScreenActsOnTheWatchAndData() throws Exception {
        bind();
        host.click(R.id.mine);
        host.tapThroughGuides();
        host.click(R.id.rightText);
        host.top(TestActivity.class);
        // Setting 113 is read before the heart-rate button is pressed; the test asks only that the
        // value changes, not what it becomes.
        String heartMode = host.watch.settings.get(113);
        host.click(R.id.btnHeartRate);
        assertNotEquals(heartMode, host.watch.settings.get(113));
        host.click(R.id.btnGetData);
        // The message must end with a line of 20 two-digit uppercase hex bytes joined by colons:
        // 19 repeats of XX: plus a final XX. The (?s) flag lets .* cross the earlier lines, and
        // the message is passed as the assertion text so a failure shows it.
        assertTrue(text(R.id.tvMsg), text(R.id.tvMsg).matches("(?s).*\\n([0-9A-F]{2}:){19}[0-9A-F]{2}"));
        host.click(R.id.btnInsertTestData);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -5);
        // The inserted test data must include a step record five days back, looked up by that
        // day's date number.
        assertNotNull(DongHaDao.getInstance().getStepByDate(DateUtil.formatDateToLong(day.getTime())));
        // The saved function info is cleared first, so the message checked after btnGetFun comes
        // from this request.
        SPDataUtils.getInstance().saveSupportFunctionInfo(null);
        host.click(R.id.btnGetFun);
        host.settle(1);
        assertTrue(text(R.id.tvMsg), text(R.id.tvMsg).startsWith(SupportFunctionInfo.class.getName()));
        host.click(R.id.btnUnBind);
        host.settle(2);
        assertFalse(host.watch.bound);
        host.click(R.id.btnScan);
        host.settle(5);
        // After unbinding, a five-second scan must list the watch by its MAC in the first row.
        assertTrue(Host.texts(host.find(R.id.listView)).toString(), Host.texts(host.find(R.id.listView)).get(0).contains(host.watch.mac));
    }
}
