/*
 * Runs workouts from start to finish on the emulated device. start() walks the ready screen's
 * countdown into the session screen, sportFor() lets session time pass, holdEnd() ends the
 * session, and each test then checks the saved workout and its detail screen. Robolectric only
 * records started services, so startedService() takes their intents off the application's queue
 * for the test to build and start by hand. The tips field counts the media players created during
 * gpsRun, each one taken as one spoken tip.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.SportSetting;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.service.LocationService;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.service.LocationForegoundService;
import com.garmevio.veryfitplus.ui.ScreenTestBase;
import com.garmevio.veryfitplus.ui.active.ActiveDetailActivity;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.vallelia.library.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.garmevio.odmframework.FrameworkTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sessions started from the sport tab's Go. The run's one-second tick reads the emulated clock
 * (its package instrumented), so minutes of sport pass in seconds.
 */
@Config(instrumentedPackages = "com.garmevio.odmframework.presenter")
public class RunTest extends ScreenTestBase {
    /**
     * Incremented by the media player create listener set in gpsRun; the fix loop there expects 0
     * until the tenth fix and 1 after it.
     */
    private int tips;

    /** The session goes on for the given seconds: the clock moves, then the session's tick comes. */
    private static void sportFor(int seconds) throws InterruptedException {
        // Moves the emulated clock forward by the whole span at once and runs the main-looper
        // tasks due within it; the session's elapsed time is read from this clock.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        // Real time a little over one second, so a tick running on real time fires at least once
        // after the clock jump and reads the new elapsed time.
        Thread.sleep(1100);
        // A short idle so what the tick posted reaches the screen before the caller reads it.
        idle(0.1);
    }

    /** Go on the sport tab with the sport, its target and voice tips, through the 3-2-1 start. */
    private <T extends android.app.Activity> ActivityController<T> start(Class<T> screen, int sportType, int targetType, int target) throws Exception {
        // Granted before any screen is built, so the session screens find location permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The same extras the sport tab's Go puts on its intent (see SportTabTest), including the
        // voice tip type, value and state.
        Intent go = new Intent(app, RunReadyActivity.class).putExtra("sportType", sportType).putExtra("target", target)
                .putExtra("targetType", targetType).putExtra("voiceType", 0).putExtra("voiceValue", 500).putExtra("voiceState", 1);
        RunReadyActivity ready = Robolectric.buildActivity(RunReadyActivity.class, go).setup().get();
        // The first reading is taken right after setup, then one after each emulated second; the
        // fourth reading still shows 1, which gives 3211.
        String countdown = text(ready, R.id.tv_ready);
        for (int i = 0; i < 3; i++) {
            idle(1);
            countdown += text(ready, R.id.tv_ready);
        }
        assertEquals("3211", countdown);
        // The ready screen picks the next screen itself, and its intent is reused so the session
        // screen gets the same extras.
        Intent next = shadowOf(ready).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Holds the end button until it has gone round. */
    private static void holdEnd(android.app.Activity screen) throws InterruptedException {
        // The same click that pauses the run in gpsRun; the end button is then held.
        click(screen.findViewById(R.id.start));
        long now = SystemClock.uptimeMillis();
        // A down event with no matching up, so the view sees a finger still resting on it.
        screen.findViewById(R.id.end).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Real time, so the hold goes on while the finger stays down; the idle then runs what
        // ending the session posted.
        Thread.sleep(2500);
        idle(1);
    }

    /**
     * Pops the application's started-service queue until an intent for the given class turns up.
     * Intents of other classes taken off on the way are gone for later calls, and null comes back
     * when the queue runs out.
     */
    private Intent startedService(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /** The points of the lines drawn on a map stand-in. */
    private static int routePoints(View mapView) throws Exception {
        // Reads the map and its overlays by reflection, so any map view with getMap() and an
        // overlays list works here.
        Object map = mapView.getClass().getMethod("getMap").invoke(mapView);
        Field overlays = map.getClass().getDeclaredField("overlays");
        overlays.setAccessible(true);
        // An identity set, so a polyline added to the overlays twice is counted once; only objects
        // whose simple class name is PolylineOptions count.
        Set<Object> lines = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        int points = 0;
        for (Object o : (List<?>) overlays.get(map)) {
            if (o.getClass().getSimpleName().equals("PolylineOptions") && lines.add(o)) {
                Field p = o.getClass().getDeclaredField("points");
                p.setAccessible(true);
                points += ((List<?>) p.get(o)).size();
            }
        }
        return points;
    }

    /**
     * A run with GPS fixes and a distance goal: the fixes build the route and the distance,
     * passing the goal gives one tip, a pause freezes the time, leaving for the home screen hands
     * over to a foreground service, and ending saves a workout with its map picture.
     */
    @Test
    public void gpsRun() throws Exception {
        register();
        SportSetting setting = SolmeZaPlusDao.getInstance().getSportSetting();
        // The map source set here decides which map views the run and detail screens fill;
        // routePoints reads textureGaoDeMapView and mapViewGaoDe.
        setting.setMapSource(1);
        SolmeZaPlusDao.getInstance().updateSportSetting(setting);
        // Each MediaPlayer the app creates counts as one spoken tip.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tips++);
        // A target of 500 with this target type shows as 0.5mi, that is thousandths of the user's
        // distance unit.
        ActivityController<RunActivity> screen = start(RunActivity.class, 2, 2, 500);
        RunActivity run = screen.get();
        assertEquals("Distance goal: 0.5mi", text(run, R.id.target));
        // The run screen asks for LocationService; it is built and started here so that it listens
        // for fixes before any are simulated.
        Robolectric.buildService(LocationService.class, startedService(LocationService.class)).create().startCommand(0, 1);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 10; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Each fix is 0.0009° of latitude further north, about 100 m, so ten fixes span nine
            // gaps, about 897 m.
            fix.setLatitude(22.5430 + i * 0.0009);
            fix.setLongitude(114.0580);
            fix.setAccuracy(8);
            // Current wall-clock and elapsed times make each fix fresh to whatever receives it.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // Twenty seconds between fixes; the ten fixes give 200 s of session time.
            sportFor(20);
            // After nine fixes (eight gaps, about 797 m) the run is still under half a mile (about
            // 805 m); the tenth fix brings it to about 897 m and exactly one tip.
            assertEquals(i < 9 ? 0 : 1, tips);
        }
        // About 897 m is a little over 0.557 mi, which the screen shows as 0.55.
        assertEquals("0.55", text(run, R.id.distance));
        // One route point for each fix.
        assertEquals(10, routePoints(run.findViewById(R.id.textureGaoDeMapView)));

        // The start button pauses the session here; the 60 s that follow must leave the time
        // display unchanged.
        click(run.findViewById(R.id.start));
        String paused = text(run, R.id.time);
        sportFor(60);
        assertEquals(paused, text(run, R.id.time));
        // With the 200 s of fixes, this 100 s spell and the one after the return from the
        // background bring the saved duration past the 300 s checked at the end.
        click(run.findViewById(R.id.stop));
        sportFor(100);

        // The home-key broadcast followed by pause and stop is how the screen sees the user leave,
        // and it then starts LocationForegoundService.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        screen.pause().stop();
        idle(0.2);
        Intent foreground = startedService(LocationForegoundService.class);
        // Built by hand like LocationService, so its foreground notification can be read.
        LocationForegoundService service = Robolectric.buildService(LocationForegoundService.class, foreground).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The notification's channel must already exist on the notification manager.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId()));
        View status = shown.contentView.apply(app, null);
        // The remote view, inflated as the status bar would inflate it, shows the time that the
        // screen passed in the timedate extra.
        assertEquals(foreground.getStringExtra("timedate"), ((TextView) status.findViewById(R.id.tv_sport_time)).getText().toString());
        // Tapping the notification leads back to RunActivity.
        assertEquals(RunActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Returning to the screen stops the foreground service.
        screen.restart().resume();
        assertEquals(LocationForegoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        sportFor(100);

        holdEnd(run);
        // The detail intent carries no id; the workout is looked up by its startTime instead,
        // parsed to the long key that getTrainDomain takes.
        Intent detail = shadowOf(run).getNextStartedActivity();
        assertFalse(detail.hasExtra("id"));
        long date = DateUtil.formatDateStrToLong(detail.getStringExtra("startTime"));
        TrainDomain saved = SolmeZaPlusDao.getInstance().getTrainDomain(date, 1);
        assertTrue(saved.getDuration() >= 300);
        // The map screenshot for that start time must be on disk and named in the workout's
        // gpsPicture.
        assertTrue(ScreenShot.fileExists(date) && saved.getGpsPicture().contains(ScreenShot.getShootFilePath(date)));
        ActiveDetailActivity workout = Robolectric.buildActivity(ActiveDetailActivity.class, detail).setup().get();
        idle(2);
        boolean targetReached = false;
        // Which shown dialog holds the reached goal is not fixed, so every shown dialog is
        // searched for 0.5mi.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            targetReached |= find(d.getWindow().getDecorView(), "0.5mi") != null;
        }
        assertTrue(targetReached);
        assertEquals("Distance\n0.55mi", text(workout, R.id.distanceTv));
        // The run started just now, so its date is today's in day/month/year form.
        assertTrue(text(workout, R.id.detailtime).startsWith(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date())));
        // The saved route keeps all ten points.
        assertEquals(10, routePoints(workout.findViewById(R.id.mapViewGaoDe)));
    }

    /**
     * Without GPS the session runs on the watch: starting it opens the watch's sport session, the
     * heart rates the watch reports drive the screen, and ending it closes the session and saves
     * the averages.
     */
    @Test
    public void sessionWithoutGpsTakesTheWatchsHeartRate() throws Exception {
        register();
        bind();
        SportTypeActivity session = start(SportTypeActivity.class, 7, 0, 0).get();
        // The session's sport type reaches the watch as it was given.
        assertEquals(7, watch.sportSession.get("sportType").getAsInt());
        // The watch answers a minute or more apart: more heart rates than a report holds (six).
        for (int i = 0; i < 7; i++) {
            // Seven spells of 45 s make 315 s, past the 300 s a workout needs to be kept (see
            // runUnderFiveMinutesIsNotSaved), and they show as 00:05:xx of total time.
            sportFor(45);
        }
        holdEnd(session);
        // Ending on the phone also ends the session on the watch.
        assertNull(watch.sportSession);
        int heartRate = Integer.parseInt(text(session, R.id.rate));
        // The watch's heart rates lie above its resting rate and at most 60 above it.
        assertTrue(heartRate > watch.restingHeartRate && heartRate <= watch.restingHeartRate + 60);
        String calories = text(session, R.id.cal);
        assertTrue(Integer.parseInt(calories) > 0);
        Intent detail = shadowOf(session).getNextStartedActivity();
        ActiveDetailActivity workout = Robolectric.buildActivity(ActiveDetailActivity.class, detail).setup().get();
        idle(2);
        // The detail shows the calories that the session screen had at the end.
        assertEquals("Calories\n" + calories + "kcal", text(workout, R.id.caloryTv));
        // The watch's last report can come in after the screen's last tick, while the session is paused.
        int saved = Integer.parseInt(text(workout, R.id.evgHeartRateTv).replaceAll("\\D", ""));
        assertTrue(saved >= heartRate && saved <= watch.restingHeartRate + 60);
        // For this session the speed field carries the total time; 315 s and a little more falls
        // within minute five.
        assertTrue(text(workout, R.id.speedTv).startsWith("Total time\n00:05:"));
        // For this session the average heart rate row is shown and the separate total time view is
        // hidden.
        assertTrue(workout.findViewById(R.id.evgHeartRateTv).isShown() && !workout.findViewById(R.id.totalTimeTv).isShown());
    }

    /**
     * 240 s of running is under the 300 s minimum: ending asks for confirmation, and after OK the
     * screen closes with no detail screen and no stored workout.
     */
    @Test
    public void runUnderFiveMinutesIsNotSaved() throws Exception {
        register();
        RunActivity run = start(RunActivity.class, 2, 0, 0).get();
        sportFor(240);
        holdEnd(run);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertTrue(run.isFinishing());
        assertNull(shadowOf(run).getNextStartedActivity());
        assertTrue(SolmeZaPlusDao.getInstance().getAllTrainDomain().isEmpty());
    }
}
