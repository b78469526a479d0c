package com.garmevio.veryfitplus.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garmevio.odmframework.FrameworkTestBase;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.device.networkdevice.SolmeZaPlusAngleSdk;
import com.garmevio.odmframework.presenter.AccoutManagerPresenter;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.garmevio.veryfitplus.Host;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.vallelia.ble.BLEManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import standin.cloud.CloudServer;
import standin.watch.Watch;

import static com.garmevio.odmframework.FrameworkTestBase.card;
import static com.garmevio.odmframework.FrameworkTestBase.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyApplication started by Robolectric from the manifest, pointed at the stand-in server; the
 * stand-in watch in range. {@link #syncedUser()} registers, binds, syncs and uploads as the app does.
 * Waiting and the presenter cards are the framework tests' ({@link FrameworkTestBase#idle(double)},
 * {@link FrameworkTestBase#card(Class)}).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected MyApplication app;
    protected CloudServer cloud;
    protected Watch watch;

    @Before
    public void startHost() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The emulated clock moves only as a test says, also while views animate.
        ShadowChoreographer.setPaused(true);
        Host.phone(app);
        cloud = CloudServer.start(0);
        System.setProperty("cloud.server", cloud.baseUrl());
        AngleFitSdk.getInstance().chooseSolmeZaPlusServer();
        SolmeZaPlusAngleSdk.getInstance().chooseSolmeZaPlusServer();
        watch = Watch.putInRange("stubs/standin/watch/watch.json");
    }

    @After
    public void stopHost() throws Exception {
        BLEManager.disConnect();
        cloud.stop();
        System.clearProperty("cloud.server");
        Host.resetSingletons();
    }

    /** A user registered on the server, the watch bound and its records synced and uploaded. */
    protected void syncedUser() throws Exception {
        register();
        bind();
        card(DeviceSynchPresenterCard.class).startSynch();
        idle(6);
        Intent upload;
        do {
            upload = shadowOf(app).getNextStartedService();
        } while (!upload.getComponent().getClassName().equals(UploadServerDataService.class.getName()));
        Robolectric.buildService(UploadServerDataService.class, upload).create().startCommand(0, 1);
        idle(3);
    }

    /** A user registered on the stand-in server with the code it mailed, and logged in. */
    protected void register() throws Exception {
        AngleFitSdk.getInstance().getRegistCheckCode("ann@mail.example", new Wait<String>());
        for (int i = 0; i < 50 && cloud.lastCode("ann@mail.example") == null; i++) {
            idle(1);
        }
        Wait<com.garmevio.odmframework.device.bean.UserInfoBean> user = new Wait<>();
        card(AccoutManagerPresenter.class).register("ann@mail.example", "secret1", cloud.lastCode("ann@mail.example"), user);
        idle(1);
    }

    /** The watch connected and bound as the bind screens do it. */
    protected void bind() throws Exception {
        DeviceBindPresenterCard binder = card(DeviceBindPresenterCard.class);
        binder.connect(watch.mac, new DeviceBindPresenterCard.IConnctCallBack() {
            public void connectFaild() {
            }

            public void connectSuccess() {
            }
        });
        idle(4);
        binder.setiBindCallBack(new DeviceBindPresenterCard.IBindCallBack() {
            public void bindFaild() {
            }

            public void bindSuccess() {
            }
        }).sendBindCmd();
        idle(3);
    }

    /** Taps the view showing the text, or the nearest clickable view around it; fails if none. */
    protected static void tap(View root, String label) throws InterruptedException {
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" on screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** A tap, then the main looper runs (a person's taps are apart in time). */
    protected static void click(View view) throws InterruptedException {
        view.performClick();
        idle(0.2);
    }

    /** The view showing the text under root, shown or not; null if none. */
    public static View find(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog on top, laid out as on a screen. */
    protected static View dialog() {
        return layout(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The view laid out on a 1080 x 1920 screen. */
    protected static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** A main-screen tab, added and made visible as MainActivity does it; the screen holding it. */
    protected static FragmentActivity show(Fragment tab) throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.container);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        tab.setUserVisibleHint(true);
        idle(2);
        layout(host.getWindow().getDecorView());
        return host;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static class Wait<T> implements BaseCallback<T>, com.garmevio.odmframework.callback.AngleFitCallback<T> {
        public T value;

        public void success(T t) {
            value = t;
        }

        public void error(AGException e) {
        }
    }
}
