/*
 * Drives the music control, about and user manual screens against the watch connected in
 * SettingTestBase, and checks what each one stores, sends or loads. Media players are registered
 * as media button receivers in the shadow package manager before the music screen opens. The two
 * web pages are checked through the URL that their embedded web view last loaded.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.tencent.smtt.sdk.WebView;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicAndPagesTest extends SettingTestBase {

    /**
     * Registers a receiver for the media button intent under the given package, labelled with
     * name, so the package manager reports one more player; the test calls it before the screen
     * opens.
     */
    private static void installPlayer(String pkg, String name) {
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = pkg;
        player.activityInfo.name = pkg + ".MediaButtonReceiver";
        player.nonLocalizedLabel = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), player);
    }

    @Test
    public void musicControlWithTheChosenPlayer() {
        installPlayer("org.example.tunes", "Tunes");
        installPlayer("org.example.radio", "Radio");
        MusicControlActivity screen = open(MusicControlActivity.class);
        toggle(screen, R.id.remind_music, true);
        // Position 1 is the second list entry, and the title check below expects it to be the
        // player registered second.
        click(row(screen, R.id.recyclerViewMusic, 1));
        assertTrue(((ItemCommonLayout) screen.findViewById(R.id.selectedLayout)).getTitleText().endsWith("Radio"));
        back(screen);
        assertTrue(screen.isFinishing());
        // Leaving through the title bar stores the chosen package, sends a setting under key 117
        // to the watch and saves the music switch in the device config.
        assertEquals("org.example.radio", SPUtils.get("MUSIC_PACKAGE_NAME_KEY", ""));
        assertTrue(watch.settings.containsKey(117));
        assertTrue(new DeviceConfigPresenterCard().getMusicOnoff());
    }

    private static String url(android.app.Activity page) {
        // The SDK web view wraps a platform WebView, whose shadow remembers the last URL handed to
        // it.
        return shadowOf((android.webkit.WebView) ((WebView) page.findViewById(R.id.webView)).getView()).getLastLoadedUrl();
    }

    @Test
    public void aboutOpensTheUserAgreement() {
        HelpActivity about = open(HelpActivity.class);
        assertEquals("V1.0", text(about, R.id.appVersionTv));
        click(about, R.id.agreementLayout);
        UserAgreementActivity agreement = follow(about, UserAgreementActivity.class);
        assertEquals("http://app.example/prd/app/userAgreement.html?model=1", url(agreement));
    }

    @Test
    public void userManualOfTheBoundWatch() {
        UseDirectionActivity manual = open(UseDirectionActivity.class);
        // The manual link carries the bound watch's device id, so it depends on the watch
        // connected in setup.
        assertEquals("http://app.example/prd/app/pdfjs/web/viewer.html?code=2&firmwreId=" + watch.deviceId, url(manual));
    }
}
