package com.garmevio.odmframework;

import android.content.Intent;

import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.domain.GoalDomain;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.garmevio.odmframework.domain.SportTypeSortDomain;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.domain.DeviceDomain;
import com.garmevio.odmframework.domain.TrainDomain;
import com.garmevio.odmframework.vo.LatLngVO;
import com.garmevio.odmframework.presenter.DeviceBindPresenterCard;
import com.garmevio.odmframework.presenter.DeviceConfigPresenterCard;
import com.garmevio.odmframework.presenter.DeviceSynchPresenterCard;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.odmframework.presenter.WeatherPresenterCard;
import com.garmevio.odmframework.service.UploadServerDataService;

import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch jobs through the presenters, against the stand-in watch and server. */
public class DeviceTest extends FrameworkTestBase {
    private final List<String> log = new ArrayList<>();

    /** Connects and binds the watch as the bind screens do. */
    protected void bind() throws InterruptedException {
        DeviceBindPresenterCard binder = card(DeviceBindPresenterCard.class);
        binder.connect(watch.mac, new DeviceBindPresenterCard.IConnctCallBack() {
            @Override
            public void connectFaild() {
                log.add("connectFaild");
            }

            @Override
            public void connectSuccess() {
                log.add("connectSuccess");
            }
        });
        idle(4);
        binder.setiBindCallBack(new DeviceBindPresenterCard.IBindCallBack() {
            @Override
            public void bindFaild() {
                log.add("bindFaild");
            }

            @Override
            public void bindSuccess() {
                log.add("bindSuccess");
            }
        }).sendBindCmd();
        idle(3);
    }

    @Test
    public void bindSyncUploadAndUnbind() throws Exception {
        String userId = register("eve@mail.example", "secret1").getId();
        bind();
        assertEquals("[connectSuccess, bindSuccess]", log.toString());
        assertTrue(watch.bound);
        Reply<DeviceDomain> info = new Reply<>();
        card(DeviceConfigPresenterCard.class).getPlusDeviceInfo(info);
        assertEquals(86, info.get().getBattStatus());

        card(DeviceSynchPresenterCard.class).setiSynchDeviceCallback(new DeviceSynchPresenterCard.ISynchDeviceCallback() {
            public void synchStart() {
            }

            public void synchProgress(int progress) {
            }

            public void synchSuccess() {
                log.add("synchSuccess");
            }

            public void synchFaild() {
                log.add("synchFaild");
            }
        }).startSynch();
        idle(6);
        assertEquals("synchSuccess", log.get(log.size() - 1));
        assertEquals(8421, DongHaDao.getInstance().getStepByDate(20240514).getSteps());

        Intent upload;
        do {
            upload = shadowOf(app).getNextStartedService();
        } while (!upload.getComponent().getClassName().equals(UploadServerDataService.class.getName()));
        Robolectric.buildService(UploadServerDataService.class, upload).create().startCommand(0, 1);
        idle(3);
        String steps = post("sport/recoverSteps", "userId=" + userId + "&fromDate=2024-05-14&endDate=2024-05-14");
        assertTrue(steps, steps.contains("\"steps\":8421") && steps.contains("\"deviceId\":\"7018\""));
        assertEquals(1, DongHaDao.getInstance().getStepByDate(20240514).getUpload());

        // A sync on a disconnected watch reconnects first, the next one too.
        for (int synced = 2; synced <= 3; synced++) {
            BLEManager.disConnect();
            idle(1);
            card(DeviceSynchPresenterCard.class).startSynch();
            idle(10);
            assertEquals(synced, Collections.frequency(log, "synchSuccess"));
        }

        Reply<Object> unbind = new Reply<>();
        card(DeviceBindPresenterCard.class).unBind(unbind, true);
        unbind.get();
        assertFalse(watch.bound);
    }

    private static void ok(Consumer<BaseCallback> setting) throws InterruptedException {
        Reply<Object> reply = new Reply<>();
        setting.accept(reply);
        reply.get();
    }

    @Test
    public void settingsGoToTheWatchAndAreStored() throws Exception {
        register("fay@mail.example", "secret1");
        final DeviceConfigPresenterCard config = card(DeviceConfigPresenterCard.class);
        Reply<Object> offline = new Reply<>();
        config.setWatchDial(2, offline);
        assertEquals(-1, offline.failure().getErrorCode());
        assertEquals(3, config.getWatchDialIndex());
        bind();

        final Units units = config.getUnits();
        units.dist = 2;
        ok(cb -> config.setUnit(units, cb));
        ok(cb -> config.setWatchDial(2, cb));
        ok(cb -> config.setLongsit(9, 0, 18, 30, true, 45, cb));
        final PlusAlarmBean alarm = new PlusAlarmBean();
        alarm.setAlarmHour(7);
        alarm.setOn_off(true);
        ok(cb -> config.setAlarm(Collections.singletonList(alarm), cb));
        final DoNotDisturb quiet = new DoNotDisturb(0, 22, 0, 7, 0, true);
        ok(cb -> config.setDisturbMode(quiet, cb));
        ok(cb -> config.setHeartRateInterval(190, cb));
        ok(cb -> config.setHeartRate(8, 0, 20, 0, false, cb));
        ok(cb -> config.setUpHand(7, 0, 23, 0, false, cb));
        ok(cb -> config.setSleepPeriod(22, 0, 8, 0, false, cb));
        ok(cb -> config.setMusicOnoff(true, cb));
        ok(cb -> config.setWeatherOnOff(false, cb));
        ok(cb -> config.setAntilost(1, cb));
        ok(cb -> config.setFindPhone(true, cb));
        ok(cb -> config.setDisplayMode(1, cb));
        final GoalDomain goal = new GoalDomain();
        goal.goalStep = 12000;
        ok(cb -> config.setGoal(goal, cb));
        final NoticeDomain notice = new NoticeDomain();
        notice.CallonOff = true;
        ok(cb -> config.setNoticeDomain(notice, cb));
        final SportTypeSortDomain sort = new SportTypeSortDomain();
        sort.reset();
        sort.swim = 0;
        ok(cb -> config.setSportType(sort, cb));
        config.setFirstDayOfWeek(2);

        DeviceConfigPresenterCard again = new DeviceConfigPresenterCard();
        assertEquals(2, again.getUnits().dist);
        assertEquals(2, again.getWatchDialIndex());
        assertTrue(again.getLongsit().onOff);
        assertEquals(45, again.getLongsit().longSit.getInterval());
        assertEquals(7, again.getPlusAlarm().get(0).getAlarmHour());
        assertEquals(22, again.getDoNotDisturb().startHour);
        assertEquals(190, again.getHeartRateInterval().userMaxHR);
        assertFalse(again.getHeartRateMode());
        assertEquals(8, again.getHeartRate().startHour);
        assertEquals(0x55, again.getUpHand().onOff);
        assertEquals(0x55, again.getSleepPeriod().onOff);
        assertTrue(again.getMusicOnoff() && again.getAntilostonOff() && again.getFindPhoneOff());
        assertFalse(again.getWeatherOnOff());
        assertEquals(1, again.getDisplayMode());
        assertEquals(12000, again.getGoal().goalStep);
        assertTrue(again.getNoticeDomain().isCallonOff());
        assertEquals(0, again.getSportTypeSortDomain().swim);
        assertEquals(-1, again.getSportTypeSortDomain().walk);
        assertEquals(2, again.getFirstDayOfWeek());
        assertEquals(0, DongHaDao.getInstance().getDeviceConfigDomain().getUpload());
        String onWatch = watch.settings.values().toString();
        assertTrue(onWatch, onWatch.contains("{\"dial_id\":2}") && onWatch.contains("\"interval\":45")
                && onWatch.contains("{\"userMaxHR\":190}") && onWatch.contains("{\"sport_step\":12000}"));
    }

    @Test
    public void weatherOfTheStoredPlaceGoesToTheWatch() throws Exception {
        register("gus@mail.example", "secret1");
        bind();
        SPUtils.put("LOCATION_POINT_KEY", "114.06,22.54");
        card(WeatherPresenterCard.class).sendWeather();
        idle(2);
        // Shenzhen, the place nearest the point: today 24..30, then 24..29 and 25..31.
        String onWatch = watch.settings.values().toString();
        assertTrue(onWatch, onWatch.contains("\"temp\":27,\"max_temp\":30,\"min_temp\":24")
                && onWatch.contains("{\"type\":4,\"max_temp\":29,\"min_temp\":24},{\"type\":2,\"max_temp\":31,\"min_temp\":25}"));
    }

    @Test
    public void runStartedPausedResumedAndSaved() throws Exception {
        register("hal@mail.example", "secret1");
        bind();
        SportRunPresenterCard run = card(SportRunPresenterCard.class);
        run.setSportRunCallBack(new SportRunPresenterCard.ISportRunCallBack() {
            public void sportPause(boolean isSuccess) {
                log.add("pause " + isSuccess);
            }

            public void sportResume(boolean isSuccess) {
                log.add("resume " + isSuccess);
            }

            public void sportRunning(TrainDomain trainDomain, LatLngVO latLngVO) {
            }

            public void sportStop(boolean isSuccess) {
                log.add("stop " + isSuccess);
            }
        });
        log.clear();
        run.startRun(1, 0, 0, false, new SportRunPresenterCard.ISportStartCallBack() {
            public void sportStartSuccess() {
                log.add("start");
            }

            public void sportStartFaild() {
                log.add("start failed");
            }

            public void sportStartFaildByLowPower() {
                log.add("low power");
            }
        });
        idle(1);
        for (int i = 0; i < 3; i++) {
            ADLatLngDomain point = new ADLatLngDomain();
            point.setLatitude(22.54f + i * 0.001f);
            point.setLongtitude(114.06f);
            point.setIntervalTime(5);
            LatLngVO fix = new LatLngVO();
            fix.setMyLatLng(point);
            run.locationChange(fix);
        }
        run.pauserRun();
        idle(1);
        run.resumeRun();
        idle(1);
        run.stopRun(true);
        idle(1);
        assertEquals("[start, pause true, resume true, stop true]", log.toString());
        run.saveSportRunData();

        TrainDomain saved = SolmeZaPlusDao.getInstance().getAllTrainDomain().get(0);
        assertEquals(1, saved.getIsGps());
        assertEquals(222, saved.getDistances(), 2);
        assertEquals(3, SolmeZaPlusDao.getInstance().getADLatLng(saved.getDate(), 1).size());
    }
}
