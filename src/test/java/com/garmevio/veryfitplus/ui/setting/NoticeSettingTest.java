/*
 * Checks the notification reminder screen, which lists a toggle row for each installed app it
 * knows; leaving it saves the master switch and the per-app flags into the device config. Apps are
 * registered as launcher activities in the shadow package manager, and the app's notification
 * listener is marked enabled before the screen opens. The rows appear asynchronously, so the test
 * waits for them before touching anything.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.service.IntelligentNotificationService;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeSettingTest extends SettingTestBase {

    /**
     * Registers a launcher activity for pkg, which is how the screen is expected to find the app
     * installed.
     */
    private static void install(String pkg) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
    }

    /**
     * The app rows built for the installed apps, by label.
     */
    private static List<ItemCommonToggleLayout> appRows(Activity screen) {
        // Collects only the direct children of the four group layouts that are toggle rows, in
        // group order, and skips every other child view.
        List<ItemCommonToggleLayout> rows = new ArrayList<>();
        for (int group : new int[]{R.id.itemLayout1, R.id.itemLayout2, R.id.itemLayout3, R.id.itemLayout4}) {
            LinearLayout layout = (LinearLayout) screen.findViewById(group);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof ItemCommonToggleLayout) {
                    rows.add((ItemCommonToggleLayout) layout.getChildAt(i));
                }
            }
        }
        return rows;
    }

    private static ItemCommonToggleLayout appRow(Activity screen, int label) {
        for (ItemCommonToggleLayout row : appRows(screen)) {
            // Compares the row's shown label with the string resource, so if two rows had the same
            // label the first one found would be returned.
            if (row.getLable().equals(screen.getString(label))) {
                return row;
            }
        }
        // The failure names the label, so a missing row shows which app it was.
        throw new AssertionError("no row " + screen.getString(label));
    }

    @Test
    public void masterSwitchAndTheRowsOfTheInstalledApps() throws Exception {
        for (String pkg : new String[]{"com.twitter.android", "com.whatsapp", "com.kakao.talk", "com.google.android.gm"}) {
            install(pkg);
        }
        // This secure setting holds the enabled listener components as package/class, and it is
        // set so that the screen finds this app's notification service enabled.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/" + IntelligentNotificationService.class.getName());
        final NoticeRemindActivity screen = open(NoticeRemindActivity.class);
        // The rows are built asynchronously; waitFor runs the looper for up to 10 s until there is
        // one row per installed package.
        waitFor(() -> appRows(screen).size() == 4);
        toggle(screen, R.id.allowAllNoticeLayout, true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.itemLayout1).getVisibility());
        List<String> labels = new ArrayList<>();
        for (ItemCommonToggleLayout row : appRows(screen)) {
            labels.add(row.getLable());
        }
        assertTrue(labels.containsAll(Arrays.asList(screen.getString(R.string.notice_twitter), screen.getString(R.string.notice_whatsApp),
                screen.getString(R.string.notice_KaKaoTalk), screen.getString(R.string.notice_Gmail))));
        // Only two of the four rows are switched on.
        click(appRow(screen, R.string.notice_twitter).getSwitchButton());
        click(appRow(screen, R.string.notice_whatsApp).getSwitchButton());
        back(screen);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        NoticeDomain stored = new DeviceConfigPresenterCard().getNoticeDomain();
        // The master switch and the two clicked apps come back on; the third installed app stays
        // off because it was never clicked, and the flag of an app that was never installed stays
        // off too.
        assertTrue(stored.onOff && stored.TwitteronOff && stored.WhatsapponOff);
        assertFalse(stored.kakaoTalkOnOff || stored.FacebookonOff);
    }
}
