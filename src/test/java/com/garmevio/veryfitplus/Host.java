package com.garmevio.veryfitplus;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.MainBoardImpl;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.veryfitplus.ui.setting.camera.CameraInterface;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativedatabase.DBHelper;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.connect.ScanManager;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.data.manage.DataBaseManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;
import standin.watch.Watch;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android and a person do it: the stand-in cloud on a free localhost port with
 * the app pointed at it (cloud.server), the stand-in watch in radio range, the phone's position
 * (San Francisco), the phone ({@link #phone}), the activity stack (launch modes, results, back), the services
 * started, the permission prompts answered "allow"; and a person's eyes and hands on the screen on
 * top. The app does the rest itself.
 */
public class Host {
    public static CloudServer cloud;
    public final Watch watch;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** request code and intent of each screen started for a result */
    private final Map<Activity, Object[]> forResult = new HashMap<>();
    private final Set<Object> answered = new HashSet<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** the caller and intent of the last request for a result made to another app */
    private Object[] outside;
    private final PrintStream out;

    /** Before MyApplication is created: the cloud (started once) and the setting that points the app at it. */
    public static CloudServer startCloud() throws IOException {
        if (cloud == null) {
            cloud = CloudServer.start(0);
        }
        System.setProperty("cloud.server", cloud.baseUrl());
        return cloud;
    }

    /** out: where the screens reached are printed (their visible texts), or null; the watch's state file. */
    public Host(PrintStream out, String watchState) {
        this.out = out;
        phone(app);
        watch = Watch.putInRange(watchState);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.7749);
        here.setLongitude(-122.4194);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        Bundle address = new Bundle();
        address.putString("country", "United States");
        address.putString("city", "San Francisco");
        here.setExtras(address);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * What Android gives every app on a phone: today's date and time on the clock (Robolectric's
     * starts near the epoch), the app's sounds played (the tip is 0.4 s long), and a signing
     * certificate for the installed package.
     */
    public static void phone(Application app) {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(("certificate of " + app.getPackageName()).getBytes())};
    }

    /** Opens the launcher activity of the manifest and lets the app run. */
    public Activity launch() {
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return settle(4);
    }

    /** The person closes the app's screens and opens it again from the launcher (the process stays). */
    public Activity relaunch() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        return launch();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> screen) {
        Activity top = top();
        if (top == null || top.getClass() != screen) {
            throw new AssertionError("expected " + screen.getSimpleName() + " on top, was " + describe(top));
        }
        return (T) top;
    }

    /** Lets the app run for the given time (its clock), with the servers answering in real time. */
    public Activity settle(double seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            step();
            frame();
        }
        return top();
    }

    private Bitmap screen;

    /** The display draws the screen on top, which also moves its view animations on. */
    private void frame() {
        View root = top() == null ? null : top().getWindow().getDecorView();
        if (root != null && root.getWidth() > 0) {
            if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight()) {
                screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(screen));
        }
    }

    private void step() {
        ShadowApplication shadowApp = shadowOf(app);
        Activity top = top();
        if (top != null) {
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowApp.grantPermissions(request.requestedPermissions);
                int[] grants = new int[request.requestedPermissions.length];
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            }
        }
        Intent next;
        while ((next = shadowApp.getNextStartedService()) != null) {
            ServiceController<? extends Service> c = services.get(next.getComponent().getClassName());
            if (c == null) {
                c = Robolectric.buildService(serviceClass(next), next).create();
                services.put(next.getComponent().getClassName(), c);
            }
            c.withIntent(next).startCommand(0, ++startId);
        }
        while ((next = shadowApp.getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(next.getComponent().getClassName());
            if (c != null) {
                c.destroy();
            }
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                services.remove(name).destroy();
            }
        }
        while ((next = shadowApp.getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult result = shadowApp.peekNextStartedActivityForResult();
            int requestCode = -1;
            if (result != null && result.intent == next) {
                shadowApp.getNextStartedActivityForResult();
                requestCode = result.requestCode;
            }
            Activity caller = top();
            Activity started = start(next);
            if (started != null && requestCode >= 0) {
                forResult.put(started, new Object[]{caller, next});
            } else if (next.getComponent() == null && requestCode >= 0
                    && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                outside = new Object[]{caller, next};
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                Object[] caller = forResult.remove(c.get());
                if (wasTop) {
                    print(c.get());
                }
                c.pause().stop().destroy();
                if (caller != null) {
                    shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume().topActivityResumed(true);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Service> serviceClass(Intent intent) {
        try {
            app.getPackageManager().getServiceInfo(intent.getComponent(), 0);
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("service not in the manifest: " + intent, e);
        }
    }

    /** The other app (gallery, camera, settings) the screen asked answers it. */
    public Activity answer(int resultCode, Intent data) {
        shadowOf((Activity) outside[0]).receiveResult((Intent) outside[1], resultCode, data);
        outside = null;
        return settle(1);
    }

    /** Opens a screen as Android does for startActivity: a new one on top, or a singleTask one brought back. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        if (intent.getComponent() == null) {
            if (out != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                out.println("(outside the app: " + intent.getAction() + ")");
            }
            return null;
        }
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == type && !stack.get(i).get().isFinishing()
                            && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || i == stack.size() - 1)) {
                        while (stack.size() > i + 1) {
                            print(top());
                            stack.remove(stack.size() - 1).pause().stop().destroy();
                        }
                        ActivityController<? extends Activity> c = stack.get(i);
                        if (c != below) {
                            c.newIntent(intent).restart().resume().topActivityResumed(true);
                        } else {
                            c.pause().newIntent(intent).resume().topActivityResumed(true);
                        }
                        return c.get();
                    }
                }
            }
            if (below != null) {
                print(below.get());
                if (!below.get().isFinishing()) {
                    below.pause().stop();
                }
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.add(c);
            c.setup();
            return c.get();
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError("not in the manifest: " + intent, e);
        }
    }

    private void print(Activity screen) {
        if (out != null && screen != null) {
            out.println(describe(screen));
        }
    }

    /** The screen's name and the texts a person sees on it and on the dialogs over it. */
    public String describe(Activity screen) {
        if (screen == null) {
            return "no screen";
        }
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        for (Dialog d : dialogs()) {
            texts.add("[dialog:");
            texts(d.getWindow().getDecorView(), texts);
            texts.add("]");
        }
        return "== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    /** The view of the page the pager shows. */
    public static View currentPage(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The texts a person sees on the view. */
    public static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        texts(v, texts);
        return texts;
    }

    private static void texts(View v, List<String> into) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) {
                t = ((EditText) v).getHint();
            }
            if (t != null && t.toString().trim().length() > 0) {
                into.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), into);
            }
        }
    }

    /** The dialogs shown; Android takes away those left open on a screen that has been closed. */
    public static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && !(c instanceof Activity && ((Activity) c).isDestroyed())) {
                shown.add(d);
            }
        }
        return shown;
    }

    /** Taps through the guide pictures shown over the screen (a dialog whose whole content is the button). */
    public void tapThroughGuides() {
        for (List<Dialog> shown = dialogs(); !shown.isEmpty(); shown = dialogs()) {
            View content = ((ViewGroup) shown.get(shown.size() - 1).findViewById(android.R.id.content)).getChildAt(0);
            if (!content.hasOnClickListeners()) {
                return;
            }
            click(content);
        }
    }

    /** Saves a picture of the screen on top. */
    public void picture(String file) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(file).getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** The shown view with the id, on the top dialog first, then on the screen. */
    public View find(int id) {
        List<Dialog> shown = dialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = find(shown.get(i).getWindow().getDecorView(), id, null);
            if (v != null) {
                return v;
            }
        }
        View v = find(top().getWindow().getDecorView(), id, null);
        if (v == null) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + describe(top()));
        }
        return v;
    }

    private static View find(View v, int id, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (text == null ? v.getId() == id
                : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of the type under root. */
    public static View find(View root, Class<? extends View> type) {
        if (!root.isShown()) {
            return null;
        }
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Activity click(int id) {
        return click(find(id));
    }

    /** Taps the shown text (a button of the dialog on top, or of the screen). */
    public Activity tap(String text) {
        List<Dialog> shown = dialogs();
        View v = null;
        for (int i = shown.size() - 1; i >= 0 && v == null; i--) {
            v = find(shown.get(i).getWindow().getDecorView(), 0, text);
        }
        if (v == null) {
            v = find(top().getWindow().getDecorView(), 0, text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe(top()));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return click(v);
    }

    public Activity tap(int stringId) {
        return tap(app.getString(stringId));
    }

    public Activity click(View v) {
        if (!v.isEnabled()) {
            throw new AssertionError("not enabled: " + v);
        }
        v.performClick();
        return settle(1);
    }

    /** Drags the view sideways by dx pixels (left when positive), as a finger does. */
    public Activity drag(int id, int dx) {
        View v = find(id);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - dx * i / 10f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x - dx, y, 0));
        return settle(2);
    }

    public Activity type(int id, String text) {
        ((EditText) find(id)).setText(text);
        return settle(0.2);
    }

    public Activity back() {
        top().onBackPressed();
        return settle(1);
    }

    /** The text of the last toast shown. */
    public static String toast() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.isEmpty()) {
            return null;
        }
        View v = toasts.get(toasts.size() - 1).getView();
        TextView content = v.findViewById(R.id.toastContent);
        return (content != null ? content : (TextView) v.findViewById(android.R.id.message)).getText().toString();
    }

    public boolean toasted(int stringId) {
        return app.getString(stringId).equals(toast());
    }

    /** The SDK, the second face and the framework keep singletons; each run starts from none. */
    public void close() throws Exception {
        BLEManager.disConnect();
        settle(0.5);
        resetSingletons();
    }

    /**
     * The singletons of the SDK, the second face, the framework and the camera screen outlive a
     * test in Robolectric (they would hold the last test's databases and listeners): the watch
     * database is closed and each one dropped (the DAOs made anew).
     */
    public static void resetSingletons() throws Exception {
        Field database = DataBaseManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        if (database.get(null) != null) {
            DataBaseManager.getInstance().getDaoSession().getDatabase().close();
        }
        for (Class<?> c : Arrays.asList(DataBaseManager.class, ScanManager.class, CallBackManager.class, BleManager.class,
                BleScanTool.class, ProtocolUtils.class, DBHelper.class, DongHaDao.class, SolmeZaPlusDao.class,
                BusImpl.class, MainBoardImpl.class, CameraInterface.class)) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.getType().isPrimitive()
                        && f.getType() != String.class) {
                    f.setAccessible(true);
                    Object fresh = null;
                    if (f.getType() == c && f.get(null) != null && (c == DongHaDao.class || c == SolmeZaPlusDao.class)) {
                        Constructor<?> k = c.getDeclaredConstructor();
                        k.setAccessible(true);
                        fresh = k.newInstance();
                    }
                    f.set(null, fresh);
                }
            }
        }
    }

    /** Runs the main looper for the given time of its clock (no real time passes). */
    public static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }
}
