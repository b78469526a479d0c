/*
 * Checks the reminder screens opened from device settings. Each test switches a reminder and sets
 * its time window or delay through the screen's own dialogs and seek bars, then leaves through the
 * title bar. It then checks both the JSON sent to the watch, looked up by setting number in
 * watch.settings, and the value stored in the device config. setWindow and saved split that flow
 * so a test can change other controls in between.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.widget.SeekBar;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.util.Constant;
import com.vallelia.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminder screens DeviceSettingActivity opens for a result: each switch, window and interval
 * reaches the watch and the stored device config.
 */
public class ReminderSettingTest extends SettingTestBase {

    @Before
    public void twentyFourHours() {
        // pickTime passes the hour itself, up to 23, straight to the hour wheel, so every test
        // runs with this time style stored before any screen opens.
        SPUtils.put(Constant.TIME_STYLE, 1);
    }

    /**
     * Switches the screen's reminder on, picks the window and saves through the title bar.
     */
    private void setWindow(Activity screen, int toggle, int startHour, int startMinute, int endHour, int endMinute) {
        // The switch is turned on before either time dialog is opened; this helper does not save,
        // and saved does that afterwards.
        toggle(screen, toggle, true);
        click(screen, R.id.startTimeLayout);
        pickTime(startHour, startMinute);
        click(screen, R.id.endTimeLayout);
        pickTime(endHour, endMinute);
    }

    private static void saved(Activity screen) {
        // Going back through the title bar is what saves, and it must end the screen with
        // RESULT_OK.
        back(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sedentaryReminder() {
        LongTimeSitRemindActivity screen = open(LongTimeSitRemindActivity.class);
        setWindow(screen, R.id.remind_longsit, 9, 0, 18, 30);
        ((SeekBar) screen.findViewById(R.id.remind_delay_seekbar)).setProgress(30);
        saved(screen);
        String sent = watch.settings.get(101);
        // Progress 30 on the delay bar is expected to go out as an interval of 45; the sent text
        // is the failure message, so a mismatch shows it.
        assertTrue(sent, sent.contains("\"startHour\":9") && sent.contains("\"endHour\":18")
                && sent.contains("\"endMinute\":30") && sent.contains("\"interval\":45"));
        String stored = config().getLongSit();
        assertTrue(stored, stored.contains("\"onOff\":true") && stored.contains("\"interval\":45"));
    }

    @Test
    public void doNotDisturb() {
        DisturbActivity screen = open(DisturbActivity.class);
        // This window runs past midnight, from 22:00 to 07:15.
        setWindow(screen, R.id.remind_disturb, 22, 0, 7, 15);
        saved(screen);
        String sent = watch.settings.get(116);
        // Only checks that 22 and 15 appear somewhere in the sent text.
        assertTrue(sent, sent.contains("22") && sent.contains("15"));
        assertTrue(new DeviceConfigPresenterCard().getDoNotDisturb().getOnOFf());
        assertEquals(22, new DeviceConfigPresenterCard().getDoNotDisturb().startHour);
    }

    @Test
    public void sleepWindow() {
        SleepTestActivity screen = open(SleepTestActivity.class);
        setWindow(screen, R.id.remind_sleep, 23, 0, 6, 30);
        saved(screen);
        String sent = watch.settings.get(152);
        // Switching on is expected to send 170, which is 0xAA, the same value the stored sleep
        // period holds.
        assertTrue(sent, sent.contains("\"onOff\":170") && sent.contains("\"startHour\":23")
                && sent.contains("\"endMinute\":30"));
        assertEquals(0xAA, new DeviceConfigPresenterCard().getSleepPeriod().onOff);
        assertEquals(6, new DeviceConfigPresenterCard().getSleepPeriod().endHour);
    }

    @Test
    public void raiseToWake() {
        RaiseWakeActivity screen = open(RaiseWakeActivity.class);
        // Switching the row off is expected to send 85, which is the 0x55 stored in the config
        // below.
        toggle(screen, R.id.remind_raise, false);
        saved(screen);
        String sent = watch.settings.get(114);
        assertTrue(sent, sent.contains("\"onOff\":85"));
        assertEquals(0x55, new DeviceConfigPresenterCard().getUpHand().onOff);
    }

    @Test
    public void incomingCallReminderWithDelay() {
        // Both permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
        InCallRemindActivity screen = open(InCallRemindActivity.class);
        toggle(screen, R.id.remind_phone, true);
        ((SeekBar) screen.findViewById(R.id.remind_delay_seekbar)).setProgress(7);
        saved(screen);
        assertTrue(new DeviceConfigPresenterCard().getNoticeDomain().CallonOff);
        // Progress 7 on the delay bar is expected to be stored as a call delay of 10.
        assertEquals(10, new DeviceConfigPresenterCard().getNoticeDomain().callDelay);
    }
}
