package com.garmevio.veryfitplus.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.UserInfoDomain;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.veryfitplus.AppTestSupport;
import com.garmevio.veryfitplus.Host;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.ScreenTestBase;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.library.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;
import standin.watch.Watch;

import static com.garmevio.veryfitplus.Host.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as MyApplication starts it, pointed at the stand-in cloud, with the stand-in watch
 * connected and bound; helpers to use a screen as a person would (the clock moves by
 * {@link Host#idle(int)}, the last toast is {@link Host#toast()}).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingTestBase {
    protected static CloudServer cloud;
    protected Watch watch;

    @Before
    public void connectWatch() throws Exception {
        cloud = AppTestSupport.cloud();
        SPUtils.put("CURRENT_USER_ID_KEY", "1001");
        DongHaDao.getInstance().updateUserInfo(new UserInfoDomain("1001", 1990, 6, 1, 0, 175f, 70f, "", "",
                "ann@example.com", "Ann", "", ""));
        watch = Watch.putInRange("stubs/standin/watch/watch.json");
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = watch.mac;
        device.mDeviceName = watch.name;
        BLEManager.connect(device);
        idle(1);
        BLEManager.bind();
        idle(1);
        // What the app reads once bound: the watch's basic info and its function table.
        new DeviceConfigPresenterCard().getPlusDeviceInfo(null);
        idle(1);
        BaseNewADDevice.baseNewADDevice.getFunctionInfos(null);
        idle(1);
    }

    /**
     * The SDK and framework keep singletons across tests; each test starts from none.
     */
    @After
    public void dropSingletons() throws Exception {
        BLEManager.disConnect();
        idle(1);
        Host.resetSingletons();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1);
        return activity;
    }

    /**
     * Opens the screen the given one started last, with the intent it used.
     */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError(screen.getSimpleName() + " not started, got " + intent);
        }
        return open(screen, intent);
    }

    /**
     * Hands what the child screen returned to the screen that started it.
     */
    protected static void deliver(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(1);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        idle(1);
    }

    /**
     * Flips the row's switch to on or off, if it is not so already.
     */
    protected static void toggle(Activity activity, int id, boolean on) {
        ItemCommonToggleLayout row = (ItemCommonToggleLayout) activity.findViewById(id);
        if (row.isOpen() != on) {
            click(row.getSwitchButton());
        }
    }

    protected static void back(Activity activity) {
        click(activity, R.id.titlebar_left_layout);
        idle(2);
    }

    /**
     * Sets the wheels of the time picker dialog on screen and confirms it.
     */
    protected static void pickTime(int hour, int minute) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.alarm_set_hour)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.alarm_set_min)).setCurrentItem(minute);
        click(dialog.findViewById(R.id.ok));
    }

    /**
     * Presses the button with that text in the dialog on screen.
     */
    protected static void press(int text) {
        View button = ScreenTestBase.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(text));
        if (button == null) {
            throw new AssertionError("no button " + RuntimeEnvironment.getApplication().getString(text));
        }
        click(button);
    }

    /**
     * The row at that adapter position of a list on screen, laid out as it would be shown.
     */
    protected static View row(Activity activity, int recycler, int position) {
        android.support.v7.widget.RecyclerView view = (android.support.v7.widget.RecyclerView) activity.findViewById(recycler);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives the watch's function table these flags and lets the app read it again.
     */
    protected void functions(String... on) {
        for (String flag : on) {
            watch.functionTable.addProperty(flag, true);
        }
        BaseNewADDevice.baseNewADDevice.getFunctionInfos(null);
        idle(1);
    }

    /**
     * Lets the main looper and the HTTP threads run until the condition holds (at most 10 s).
     */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle(1);
            Thread.sleep(50);
        }
        if (!condition.call()) {
            throw new AssertionError("condition not reached");
        }
    }

    protected static DeviceConfigDomain config() {
        return DongHaDao.getInstance().getDeviceConfigDomain();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
