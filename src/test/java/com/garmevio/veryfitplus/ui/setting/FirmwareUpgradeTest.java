/*
 * Covers firmware updating from MoreSettingActivity. openUpgrade prepares the watch, opens the
 * upgrade screen and starts the update; each test then polls the screen's texts until the outcome
 * shows. latest reads the cloud's current answer for that firmware, so the first test can see its
 * record change after the install.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.Manifest;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static com.garmevio.veryfitplus.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The firmware row of MoreSettingActivity: the newest firmware from the stand-in cloud, its
 * download, the update through DFU on the stand-in watch.
 */
public class FirmwareUpgradeTest extends SettingTestBase {

    /**
     * A watch of type 7001 on firmware 12, for which the cloud holds 13.
     */
    private UpgradeActivity openUpgrade(int battery) throws Exception {
        watch.deviceId = 7001;
        watch.firmwareVersion = 12;
        watch.battery = battery;
        // Fetches the watch's device info now, with idle letting it complete, so the screens
        // opened below start from these values.
        new DeviceConfigPresenterCard().getPlusDeviceInfo(null);
        idle(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MoreSettingActivity more = open(MoreSettingActivity.class);
        click(more, R.id.firmwareUpdateLayout);
        final UpgradeActivity upgrade = follow(more, UpgradeActivity.class);
        // Waits until the result label names version 13, the offer the cloud holds.
        waitFor(() -> text(upgrade, R.id.resultLableTv).contains("13"));
        assertEquals("New watch face; three-day weather forecast.", text(upgrade, R.id.upgradeContentTv));
        click(upgrade, R.id.upgradeBtn);
        return upgrade;
    }

    private static String latest() throws Exception {
        try (InputStream in = new URL(cloud.baseUrl() + "firmware/getLatest?firmwareId=7001&version=0").openStream()) {
            // The \A delimiter makes next() return the whole body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void newestFirmwareIsDownloadedAndInstalledThroughDfu() throws Exception {
        final String before = latest();
        final UpgradeActivity upgrade = openUpgrade(86);
        // Success is seen through the button's text changing to the success string.
        waitFor(() -> upgrade.getString(R.string.upgrade_success).equals(text(upgrade, R.id.upgradeBtn)));
        assertEquals(13, watch.firmwareVersion);
        assertEquals("100%", text(upgrade, R.id.tvProgress));
        // The cloud's answer must differ from the one read before and count one completed install.
        waitFor(() -> !latest().equals(before) && latest().contains("\"completeNumber\":1"));
    }

    @Test
    public void aRefusedUpdateShowsTheFailureDialog() throws Exception {
        // Same path as the success case except battery 10 instead of 86; the watch stays on 12 and
        // the retry text and failure dialog appear.
        final UpgradeActivity upgrade = openUpgrade(10);
        waitFor(() -> upgrade.getString(R.string.upgrade_again).equals(text(upgrade, R.id.upgradeBtn)));
        assertEquals(12, watch.firmwareVersion);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().getClass().getName().contains("UpdateFaildDialog"));
    }
}
