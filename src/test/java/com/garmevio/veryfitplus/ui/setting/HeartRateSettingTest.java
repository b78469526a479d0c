/*
 * Checks the heart rate screen and its age screen, which derives the maximum heart rate from an
 * age. The first test goes from the stored age through the age screen back to the heart rate
 * screen, then checks what was sent to the watch and what was stored. The second opens the age
 * screen with only a maximum and walks the age down and up to its bounds.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.garmevio.veryfitplus.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeartRateSettingTest extends SettingTestBase {

    /**
     * Reads the value text of an ItemCommonLayout row.
     */
    private static String value(Activity screen, int row) {
        return ((ItemCommonLayout) screen.findViewById(row)).getValueText();
    }

    @Test
    public void measuringModeAndMaximumHeartRateFromTheAgeScreen() {
        // The value stored under this key appears as the age on the age screen, so it starts at
        // 40.
        SPUtils.put("1001", 40);
        HeartRateTestActivity screen = open(HeartRateTestActivity.class);
        toggle(screen, R.id.remind_heartRate, true);
        click(screen, R.id.maxHeartRateLayout);
        HeartRateTestSetAge age = follow(screen, HeartRateTestSetAge.class);
        assertEquals("40", text(age, R.id.ageTv));
        // One step up to 41 gives 193: 220 − 0.64 × 41 = 193.76 with the fraction dropped.
        click(age, R.id.plusImg);
        back(age);
        // The new maximum travels back as a string extra, and the raised age is stored by the time
        // the screen closes.
        assertEquals("193", shadowOf(age).getResultIntent().getStringExtra("maxHeartRate"));
        assertEquals(41, SPUtils.get("1001", 0));
        deliver(screen, age);
        assertEquals("193", value(screen, R.id.maxHeartRateLayout));
        back(screen);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(watch.settings.get(112), watch.settings.get(112).contains("193"));
        // Switching the remind row on must send the auto measuring mode.
        assertTrue(watch.settings.get(113), watch.settings.get(113).contains("\"mode\":" + HeartRateMode.AUTO_MODE));
        DeviceConfigPresenterCard stored = new DeviceConfigPresenterCard();
        assertEquals(193, stored.getHeartRateInterval().userMaxHR);
        assertEquals(HeartRateMode.AUTO_MODE, stored.getHeartRate().mode);
    }

    /**
     * Without a stored age the age comes back from the maximum (220 - 0.64 age); it stays within
     * 1 and 100.
     */
    @Test
    public void maximumHeartRateFollowsAgeWithinItsBounds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeartRateTestSetAge.class);
        intent.putExtra("maxHeartRate", 188);
        HeartRateTestSetAge age = open(HeartRateTestSetAge.class, intent);
        // 188 gives (220 − 188) / 0.64 = 50.
        assertEquals("50", text(age, R.id.ageTv));
        // Fifty steps down from 50 would pass 1; the age stops there, giving 220 − 0.64 = 219.36,
        // shown as 219 bpm.
        for (int i = 0; i < 50; i++) {
            click(age, R.id.lessImg);
        }
        assertEquals("1", text(age, R.id.ageTv));
        assertEquals("219 bpm", value(age, R.id.maxHeartRateLayout));
        // 99 steps up from 1 reach exactly 100, so 220 − 64 = 156 bpm.
        for (int i = 0; i < 99; i++) {
            click(age, R.id.plusImg);
        }
        assertEquals("156 bpm", value(age, R.id.maxHeartRateLayout));
        // One more step stays at 100 and shows the maximum-age toast.
        click(age, R.id.plusImg);
        assertEquals("100", text(age, R.id.ageTv));
        assertEquals(age.getString(R.string.max_age_tip), toast());
    }
}
