/*
 * Runs the watch jobs through the app's screens against the watch object the host holds: binding,
 * pulling Status to sync, paging between days, sharing, unbinding in the device hub, re-binding by
 * scan or from history, and leaving a scan mid-connect. bind and unbind are the building blocks:
 * bind returns the MainActivity on the Status tab, and unbind walks from Mine to the device hub
 * and confirms. The tests check both the screen and the state behind it: the watch's bound flag
 * and sport list, ProtocolUtils' bind flag, BLEManager's connection and the cloud's home answer.
 */
package com.garmevio.veryfitplus;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garmevio.veryfitplus.ui.activity.MainActivity;
import com.garmevio.veryfitplus.ui.binddevice.BindhistoryActivity;
import com.garmevio.veryfitplus.ui.binddevice.ChooseDeviceTypeActivity;
import com.garmevio.veryfitplus.ui.fragment.StatusFragment;
import com.garmevio.veryfitplus.ui.setting.DeviceSettingActivity;
import com.google.gson.JsonObject;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.vallelia.ble.BLEManager;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The watch jobs, from the start: bind, sync, days, share, re-bind, unbind. */
public class WatchJobsTest extends AppTestBase {

    @Test
    public void bindAWatch() throws Exception {
        // bind returns the main screen, whose shown tab must be Status; the watch and the protocol
        // layer must both record the bond.
        assertEquals(StatusFragment.class, shownTab(bind()));
        assertTrue(host.watch.bound);
        assertTrue(ProtocolUtils.getIsBind());
    }

    /**
     * A person's pull down on Status. Robolectric runs the spinner's animation but not the view's
     * own end callback, through which SwipeRefreshLayout reports the pull; the display's part is
     * done here.
     */
    private void pullDown() throws Exception {
        ViewGroup swipe = (ViewGroup) host.find(R.id.swipe_container);
        // All events share one down time t, and each move's event time is t plus the finger's y in
        // milliseconds, so the drag lasts 600 ms and the lift comes 100 ms after the last move.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves run from y 30 to 600 in 30-pixel steps, 20 moves in all, straight down the middle
        // of the layout.
        for (int y = 30; y <= 600; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        host.settle(0.5);
        // onAnimationEnd is protected in View, so it is fetched by reflection from View and opened
        // with setAccessible; invoke still dispatches to the child's own override.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // The spinner child is matched by its simple class name rather than by type.
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(swipe.getChildAt(i));
            }
        }
        host.settle(1);
    }

    @Test
    public void pullToSyncAndNavigateTheDays() throws Exception {
        // The watch's sport records are held back during bind so its first sync takes none, then
        // put back for the pull to deliver; the empty list checked afterwards shows the pull
        // consumed them.
        List<JsonObject> walked = new ArrayList<>(host.watch.sport);
        host.watch.sport.clear();
        bind();
        host.watch.sport.addAll(walked);
        pullDown();
        host.settle(5);
        assertTrue(host.watch.sport.isEmpty());
        // 3,105 is today's step total and the text after the slash is the goal; the same total
        // must reach the cloud's home answer.
        assertTrue(text(R.id.stepsTv), text(R.id.stepsTv).startsWith("3,105/"));
        JsonObject home = post("index/home", "userId=" + SPUtils.get("CURRENT_USER_ID_KEY", ""));
        assertEquals(3105, home.getAsJsonObject("sport").get("steps").getAsInt());

        // lastImg pages one day back to yesterday's 8,421 steps, and nextImg returns to today.
        host.click(R.id.lastImg);
        assertTrue(text(R.id.tvDate).startsWith(host.app.getString(R.string.yesterday)));
        assertTrue(text(R.id.stepsTv), text(R.id.stepsTv).startsWith("8,421/"));
        host.click(R.id.nextImg);
        assertTrue(text(R.id.tvDate).startsWith(host.app.getString(R.string.today)));
        assertTrue(text(R.id.stepsTv).startsWith("3,105/"));
    }

    @Test
    public void shareTheDay() throws Exception {
        // The last sport record is set to 12,044 steps before binding, so today's total after the
        // sync is above the goal.
        host.watch.sport.get(host.watch.sport.size() - 1).addProperty("total_step", 12044);
        bind();
        host.settle(5);
        host.click(titleImage());
        // The share button must open exactly one dialog.
        assertEquals(1, Host.dialogs().size());
        // The cloud's level for 12,044 steps against the 10,000-step goal.
        List<String> texts = Host.texts(Host.dialogs().get(0).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(host.app.getString(R.string.achieve_title2)) && texts.contains(host.app.getString(R.string.achieve_text2)));
        // The first share target in the list is picked, and a success toast must follow.
        host.click(((RecyclerView) host.find(R.id.recyclerView)).getChildAt(0));
        assertTrue(host.toasted(R.string.sharing_success));
    }

    /** From Mine's device card to the device hub, unbinding there. */
    private void unbind() {
        // Mine's guides are tapped through before the device card is clicked.
        host.click(R.id.mine);
        host.tapThroughGuides();
        host.click(R.id.llDevice);
        host.top(DeviceSettingActivity.class);
        host.click(R.id.bindBtn);
        // yes confirms the unbind prompt, and two seconds of settling let the watch drop the bond.
        host.tap(R.string.yes);
        host.settle(2);
    }

    @Test
    public void unbindInTheDeviceHub() throws Exception {
        bind();
        unbind();
        host.top(MainActivity.class);
        assertTrue(host.toasted(R.string.unbind_tip));
        assertFalse(host.watch.bound);
        assertFalse(ProtocolUtils.getIsBind());
    }

    @Test
    public void rebindByScanAfterUnbind() throws Exception {
        bind();
        unbind();
        // Back on Status, the app does not reconnect to the unbound watch, so the watch advertises.
        host.click(R.id.status);
        host.click(R.id.bindTipLayout);
        // The first type tapped is not the watch's, so its scan ends with the search-failed text.
        // back returns to the type list for the watch's own type, and after that scan the found
        // watch is tapped by the same name to connect.
        host.tap("POM Lite");
        host.settle(8);
        assertTrue(host.describe(host.top()).contains(host.app.getString(R.string.binddevice_searchFail)));
        host.back();
        host.tap("POM Pro");
        host.settle(8);
        host.tap("POM Pro");
        host.settle(5);
        host.tap(R.string.binddevice_start_taste);
        host.top(MainActivity.class);
        assertTrue(host.watch.bound);
        assertTrue(text(R.id.stepsTv), text(R.id.stepsTv).startsWith("3,105/"));
        // The bound watch is reconnected when the app is opened again.
        BLEManager.disConnect();
        host.relaunch();
        assertTrue(BLEManager.isConnected());
    }

    /** Back from the scan while the chosen watch connects. */
    @Test
    public void leaveTheScanWhileConnecting() throws Exception {
        login(account("secret1", true), "secret1");
        host.click(R.id.bindTipLayout);
        // The first tap picks the type and the second, after an eight-second scan, picks the found
        // watch; back is pressed at once, and after ten seconds the type chooser must still be on
        // top.
        host.tap("POM Pro");
        host.settle(8);
        host.tap("POM Pro");
        host.back();
        host.settle(10);
        host.top(ChooseDeviceTypeActivity.class);
    }

    @Test
    public void rebindFromHistory() throws Exception {
        bind();
        unbind();
        // With no watch bound, Mine's device card opens the type chooser instead of the device
        // hub, and its title image leads to the history of bound watches.
        host.click(R.id.llDevice);
        host.top(ChooseDeviceTypeActivity.class);
        host.click(titleImage());
        host.top(BindhistoryActivity.class);
        host.tap("POM Pro");
        host.settle(5);
        // ok confirms the re-bind picked from history, which must leave both the watch and the
        // protocol layer bound.
        host.tap(R.string.ok);
        host.top(MainActivity.class);
        assertTrue(host.watch.bound);
        assertTrue(ProtocolUtils.getIsBind());
    }
}
