/*
 * Exercises each BLEManager job as the upper layers call it: scan, connect, bind with an auth
 * code, settings, config and health sync, device info, control modes, reboot, DFU and the sport
 * data exchange. It runs against a Watch loaded from a JSON stub over Robolectric's Bluetooth
 * shadows. Tests assert both the callback calls in the shared log and the state the watch is left
 * in. The last two tests use no link and feed codes straight into
 * SoLibNativeMethodWrapper.onIntResult to check which callback each answer reaches. Since
 * connect() registers the connect recorder, its four calls open the log wherever it is used.
 */
package com.vallelia.ble;

import android.app.Application;

import com.garmevio.odmframework.callback.BaseAppExchangeDataCallBack;
import com.garmevio.veryfitplus.Host;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.DeviceSharedPreferences;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppSendDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.data.manage.DataBaseManager;
import com.vallelia.ble.dfu.DFUConfig;
import com.vallelia.ble.dfu.DFUState;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.watch.Watch;

import static com.garmevio.veryfitplus.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each job of the SDK through BLEManager, as the upper layers call it, against the stand-in watch
 * over Robolectric's Bluetooth shadows; then the routing of the codec's answers they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleSdkTest {
    /**
     * Every recorder appends the method name, then Arrays.toString of its arguments if it has any,
     * after an optional tag.
     */
    private final List<String> log = new ArrayList<>();
    private Watch watch;

    @Before
    public void setUp() throws Exception {
        // Fresh singletons first, then BLEManager gets the application before its init.
        Host.resetSingletons();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        BLEManager.init();
        watch = Watch.putInRange("stubs/standin/watch/watch.json");
    }

    @After
    public void tearDown() throws Exception {
        // The link is closed before the reset so no connection carries over.
        BLEManager.disConnect();
        Host.resetSingletons();
    }

    @Test
    public void scanFindsTheWatch() {
        BLEManager.registerScanCallBack(recorder(ScanCallBack.ICallBack.class));
        BLEManager.startScanDevices();
        idle(2);
        // The watch is reported through BLEDevice's toString with its name, address, rssi, device
        // id and DFU flag.
        assertTrue(log.contains("onFindDevice[BLEDevice{name=FitWatch W2, address=C8:0F:10:A2:3B:4C, rssi=-58, deviceId=7018, inDfuMode=false}]"));
        idle(15);
        // Fifteen more idle units let the scan end, so onScanFinished is the last call.
        assertEquals("onScanFinished", log.get(log.size() - 1));
    }

    @Test
    public void connectReportsSuccessThenInitCompleted() {
        connect();
        // Only the connect recorder is registered, so the log holds these four calls in exactly
        // this order.
        assertEquals(Arrays.asList("onConnectStart", "onConnecting", "onConnectSuccess", "onInitCompleted"), log);
        assertTrue(BLEManager.isConnected());
        assertEquals(watch.mac, LocalDataManager.getLastConnectedDeviceInfo().mDeviceAddress);
    }

    @Test
    public void bindWithAuthCodeThenReconnectAndUnbind() {
        // With an auth code set, the watch answers a bind with onNeedAuth, and setBindAuth with
        // the same digits completes it.
        watch.authCode = new int[]{3, 1, 4, 1};
        connect();
        BLEManager.registerBindCallBack(recorder(BindCallBack.ICallBack.class));
        BLEManager.bind();
        idle(1);
        BLEManager.setBindAuth(new int[]{3, 1, 4, 1});
        idle(1);
        assertEquals(Arrays.asList("onNeedAuth", "onSuccess"), log.subList(log.size() - 2, log.size()));
        assertTrue(DeviceManager.isBind() && watch.bound);

        // The bound watch is found again after the link is closed.
        BLEManager.disConnect();
        // The bound watch is connected again by autoConnect alone, with no device given.
        BLEManager.autoConnect();
        idle(2);
        assertTrue(BLEManager.isConnected());
        assertEquals("onInitCompleted", log.get(log.size() - 1));

        BLEManager.registerUnbindCallBack(recorder(UnbindCallBack.ICallBack.class));
        BLEManager.unbind();
        idle(1);
        assertEquals("onSuccess", log.get(log.size() - 1));
        // Unbinding clears the flag on both the phone and the watch.
        assertFalse(DeviceManager.isBind() || watch.bound);
    }

    @Test
    public void everySettingIsAcknowledged() {
        connect();
        // Drops the four connect entries so the log holds only setting answers.
        log.clear();
        BLEManager.registerSettingCallBack(recorder(SettingCallBack.ICallBack.class));
        BLEManager.setAlarm(Collections.singletonList(new Alarm()));
        BLEManager.setLongSit(new LongSit());
        BLEManager.setAntiLostMode(new AntiLostMode());
        BLEManager.setFindPhoneSwitch(true);
        BLEManager.setTime();
        BLEManager.setGoal(new Goal());
        BLEManager.setUnit(new Units());
        BLEManager.setHeartRateInterval(new HeartRateInterval());
        BLEManager.setHeartRateMeasureMode(new HeartRateMeasureMode());
        BLEManager.setUpHandGesture(new UpHandGesture());
        BLEManager.setNotDisturbPara(new NotDisturbPara());
        BLEManager.setMusicSwitch(true);
        BLEManager.setDisplayMode(new DisplayMode());
        BLEManager.setDialPlate(new DialPlate());
        BLEManager.setWeatherSwitch(true);
        BLEManager.setQuickSportMode(new QuickSportMode());
        BLEManager.setSleepMonitoringPara(new SleepMonitoringPara());
        idle(1);
        // Each answer names its setting type in the order sent; setNotDisturbPara answers as
        // NOT_DISTURB and setSleepMonitoringPara as SLEEP_MONITORING_TIME_RANGE.
        assertEquals("[onSuccess[ALARM], onSuccess[LONG_SIT], onSuccess[ANTI_LOST_MODE], onSuccess[FIND_PHONE_SWITCH], "
                + "onSuccess[TIME], onSuccess[GOAL], onSuccess[UNIT], onSuccess[HEART_RATE_INTERVAL], "
                + "onSuccess[HEART_RATE_MEASURE_MODE], onSuccess[UP_HAND_GESTURE], onSuccess[NOT_DISTURB], "
                + "onSuccess[MUSIC_SWITCH], onSuccess[DISPLAY_MODE], onSuccess[DIAL_PLATE], onSuccess[WEATHER_SWITCH], "
                + "onSuccess[QUICK_SPORT_MODE], onSuccess[SLEEP_MONITORING_TIME_RANGE]]", log.toString());
        // One stored entry on the watch for each of the seventeen calls above.
        assertEquals(17, watch.settings.size());
    }

    @Test
    public void configSyncSendsThePendingSettings() {
        connect();
        UserInfo userInfo = new UserInfo();
        userInfo.height = 172;
        // Pending settings are only held here; startSyncConfigInfo sends them, user info under 107
        // and the goal under 105.
        BLEManager.setUserInfoPending(userInfo);
        Goal goal = new Goal();
        goal.sport_step = 9000;
        BLEManager.setGoalPending(goal);
        BLEManager.registerSyncConfigCallBack(recorder(SyncCallBack.IConfigCallBack.class));
        BLEManager.startSyncConfigInfo();
        idle(1);
        assertEquals(Arrays.asList("onStart", "onSuccess"), log.subList(log.size() - 2, log.size()));
        assertTrue(watch.settings.get(107).contains("\"height\":172") && watch.settings.get(105).contains("9000"));
        // The sent user info is also kept locally.
        assertEquals(172, LocalDataManager.getUserInfo().height);
    }

    @Test
    public void healthSyncSavesTheWatchRecords() {
        connect();
        BLEManager.registerSyncHealthCallBack(recorder(SyncCallBack.IHealthCallBack.class));
        BLEManager.startSyncHealthData();
        idle(1);
        assertTrue(log.contains("onStart") && log.contains("onProgress[100]"));
        assertEquals("onSuccess", log.get(log.size() - 1));
        // Five data kinds are delivered through onGet calls during the sync.
        assertEquals(5, count("onGet"));
        DataBaseManager db = DataBaseManager.getInstance();
        assertEquals(8421, db.getHealthSportByDate(2024, 5, 14).getTotalStepCount());
        assertEquals(33, db.getHealthSportItemByDate(2024, 5, 14).size());
        // 452 minutes is the 7h32min night of 15 May.
        assertEquals(452, db.getHealthSleepByDate(2024, 5, 15).getTotalSleepMinutes());
        assertEquals(6, db.getHealthHeartRateItemByDate(2024, 5, 14).size());
        assertEquals(2, db.getHealthBloodPressedItemByDate(2024, 5, 14).size());
        // The watch's sport records are empty after the sync.
        assertTrue(watch.sport.isEmpty());

        BLEManager.registerSyncActivityCallBack(recorder(SyncCallBack.IActivityCallBack.class));
        // Activity records are a separate sync with their own callback.
        BLEManager.startSyncActivityData();
        idle(1);
        assertEquals("onSuccess", log.get(log.size() - 1));
        assertEquals(1860, db.getHealthActivityByDate(2024, 5, 14).get(0).getDurations());
    }

    @Test
    public void deviceInfoIsAnsweredAndKept() {
        connect();
        BLEManager.registerGetDeviceInfoCallBack(recorder(GetDeviceInfoCallBack.ICallBack.class));
        BLEManager.getBasicInfo();
        BLEManager.getFunctionTables();
        BLEManager.getActivityCount();
        idle(1);
        // Three requests give three onGet calls, the activity count coming last.
        assertEquals("onGetActivityCount[1]", log.get(log.size() - 1));
        assertEquals(3, count("onGet"));
        assertEquals(43, LocalDataManager.getBasicInfo().firmwareVersion);
        assertEquals(86, LocalDataManager.getBasicInfo().energe);
        assertTrue(LocalDataManager.getSupportFunctionInfo().timeLine);
    }

    @Test
    public void findDeviceMusicAndCameraModes() {
        connect();
        BLEManager.registerAppControlDeviceCallBack(recorder(AppControlDeviceCallBack.ICallBack.class));
        BLEManager.startFindDevice();
        BLEManager.enterMusicMode();
        BLEManager.enterCameraMode();
        idle(1);
        assertTrue(watch.findingDevice && watch.musicMode && watch.cameraMode);
        BLEManager.stopFindDevice();
        BLEManager.exitMusicMode();
        idle(1);
        assertFalse(watch.findingDevice || watch.musicMode);
        // The first four entries are connect's, so subList(4) keeps only the control answers;
        // camera mode is entered but not left.
        assertEquals("[onSuccess[FIND_DEVICE_ENTER], onSuccess[MUSIC_PLAY_ENTER], onSuccess[CAMERA_ENTER], "
                + "onSuccess[FIND_DEVICE_EXIT], onSuccess[MUSIC_PLAY_EXIT]]", log.subList(4, log.size()).toString());
    }

    @Test
    public void rebootIsAnswered() {
        connect();
        BLEManager.registerRebootCallBack(recorder(RebootCallback.ICallBack.class));
        BLEManager.reBoot();
        idle(1);
        assertEquals("onSuccess", log.get(log.size() - 1));
        assertEquals(1, watch.rebootCount);
    }

    @Test
    public void dfuRunReachesSuccess() throws Exception {
        connect();
        File firmware = File.createTempFile("firmware", ".zip");
        // A file of 500 zero bytes serves as the firmware package.
        Files.write(firmware.toPath(), new byte[500]);
        DFUConfig config = new DFUConfig();
        config.setMacAddress(watch.mac);
        config.setFilePath(firmware.getPath());
        config.setDeviceId(String.valueOf(watch.deviceId));
        DFUState.IListener listener = recorder(DFUState.IListener.class);
        BLEManager.addDFUStateListener(listener);
        BLEManager.startDFU(config);
        idle(5);
        BLEManager.removeDFUStateListener(listener);
        // Index 4 is the first DFU event after connect's four entries.
        assertEquals("onPrepare", log.get(4));
        assertTrue(log.contains("onProgress[96]"));
        assertEquals("onSuccess", log.get(log.size() - 1));
        // After the run the watch reports a firmware version one above the 43 read in
        // deviceInfoIsAnsweredAndKept and has left DFU mode.
        assertEquals(44, watch.firmwareVersion);
        assertFalse(watch.inDfuMode);
    }

    @Test
    public void sportExchangeGetsTheWatchValues() {
        connect();
        final List<Object> got = new ArrayList<>();
        // Replies are written compactly to a separate list, so the connect entries in log do not
        // mix in.
        BLEManager.registerAppExchangeDataCallBack(new BaseAppExchangeDataCallBack() {
            @Override
            public void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData data) {
                got.add("start " + data.ret_code);
            }

            @Override
            public void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData data) {
                got.add("ing " + data.status + " " + data.step + " " + data.hr_value.length + " " + data.interval_second);
            }

            @Override
            public void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData data) {
                got.add("pause " + data.err_code);
            }

            @Override
            public void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData data) {
                got.add("resume " + data.err_code);
            }

            @Override
            public void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData data) {
                got.add("stop " + data.errCode);
            }

            @Override
            public void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara para) {
                got.add("notice pause");
            }

            @Override
            public void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara para) {
                got.add("notice stop " + para.is_save);
            }
        });
        ProtocolUtils protocol = ProtocolUtils.getInstance();
        AppExchangeDataStartPara start = new AppExchangeDataStartPara();
        start.sportType = 5;
        protocol.appSwitchDataStart(start);
        // Sixty idle units stand for the first minute of sport before the first report is asked
        // for.
        idle(60);
        protocol.appSwitchDataIng(new AppExchangeDataIngPara());
        idle(1);
        protocol.appSwitchPause(0, 0, 0, 0);
        idle(1);
        protocol.appSwitchDataIng(new AppExchangeDataIngPara());
        idle(30);
        protocol.appSwitchRestore(0, 0, 0, 0);
        protocol.appSwitchDataEnd(0, 0, 0, 0, 5, 61, 9, 0, 1);
        idle(1);
        // A minute of sport gives the watch's steps per minute and a heart rate every 5 s, six a
        // report at the most; paused after 61 s, it sends the other six and adds none.
        assertEquals(Arrays.asList("start 0", "ing 1 " + watch.cadence + " 6 5", "pause 0",
                "ing 1 " + 61 * watch.cadence / 60 + " 6 5", "resume 0", "stop 0"), got);

        got.clear();
        protocol.appSwitchDataStart(start);
        idle(1);
        // Events started on the watch side come back as notices, and is_save 1 matches
        // endSport(true).
        watch.pauseSport();
        watch.endSport(true);
        idle(1);
        assertEquals(Arrays.asList("start 0", "notice pause", "notice stop 1"), got);
    }

    @Test
    public void eachAnswerReachesTheCallbackOfItsGroup() {
        BLEManager.registerSettingCallBack(recorder(SettingCallBack.ICallBack.class));
        BLEManager.registerAppControlDeviceCallBack(recorder(AppControlDeviceCallBack.ICallBack.class));
        BLEManager.registerDeviceControlAppCallBack(recorder(DeviceControlAppCallBack.ICallBack.class));
        // The phone message callback is registered directly on CallBackManager's manager.
        CallBackManager.getManager().registerPhoneMsgNoticeCallBack(recorder(PhoneMsgNoticeCallBack.ICallBack.class));
        BLEManager.registerAppSendDataCallBack(recorder(AppSendDataCallBack.ICallBack.class));
        BLEManager.registerRebootCallBack(recorder(RebootCallback.ICallBack.class, "reboot.", log));
        BLEManager.registerGetDeviceInfoCallBack(recorder(GetDeviceInfoCallBack.ICallBack.class));
        BLEManager.registerSyncHealthCallBack(recorder(SyncCallBack.IHealthCallBack.class));
        BLEManager.registerConnectCallBack(recorder(ConnectCallBack.ICallBack.class));
        // 100 is the alarm command; its answer comes as 3 once all alarms are set.
        for (int type : new int[]{3, 100, 500, 556, 410, 153, 403, 309, 6, 1}) {
            SoLibNativeMethodWrapper.onIntResult(type, 0, 7);
        }
        assertEquals("[onSuccess[ALARM], onSuccess[MUSIC_PLAY_ENTER], onControlEvent[TAKE_ONE_PHOTO], onCalling, "
                + "onSuccess[WEATHER], reboot.onSuccess, onGetActivityCount[7], onProgress[7], onInitCompleted]", log.toString());
    }

    @Test
    public void errorCodesReachTheFailureCallbacks() {
        // The bind flag is set first so the assertion at the end shows that none of these
        // failures, the unbind failure included, clears it.
        DeviceSharedPreferences.getInstance().setIsBind(true);
        BLEManager.registerSettingCallBack(recorder(SettingCallBack.ICallBack.class));
        BLEManager.registerAppControlDeviceCallBack(recorder(AppControlDeviceCallBack.ICallBack.class));
        BLEManager.registerRebootCallBack(recorder(RebootCallback.ICallBack.class, "reboot.", log));
        BLEManager.registerEnterDfuModeCallBack(recorder(EnterDfuModeCallback.ICallBack.class));
        BLEManager.registerBindCallBack(recorder(BindCallBack.ICallBack.class, "bind.", log));
        BLEManager.registerUnbindCallBack(recorder(UnbindCallBack.ICallBack.class, "unbind.", log));
        BLEManager.registerSyncConfigCallBack(recorder(SyncCallBack.IConfigCallBack.class, "config.", log));
        BLEManager.registerSyncHealthCallBack(recorder(SyncCallBack.IHealthCallBack.class, "health.", log));
        BLEManager.registerSyncActivityCallBack(recorder(SyncCallBack.IActivityCallBack.class, "activity.", log));
        // Each pair is a command type and an error code, and the sixteen pairs give sixteen
        // entries in order; under 400, codes 1, 2 and 3 give distinct errors, while 9 falls to
        // PARA_OTHER.
        int[][] answers = {{101, 1}, {502, 3}, {403, 1}, {400, 1}, {400, 2}, {400, 3}, {400, 9},
                {200, 1}, {202, 2}, {200, 3}, {200, 9}, {201, 1}, {4, 1}, {5, 1}, {651, 1}, {650, 0}};
        for (int[] answer : answers) {
            SoLibNativeMethodWrapper.onIntResult(answer[0], answer[1], 0);
        }
        assertEquals("[onFailed[LONG_SIT], onFailed[CAMERA_ENTER], reboot.onFailed, onError[LOW_BATTERY], "
                + "onError[DEVICE_NOT_SUPPORT], onError[PARA_ERROR], onError[PARA_OTHER], bind.onNeedAuth, bind.onReject, "
                + "bind.onCancel, bind.onFailed[DEVICE_ERROR], unbind.onFailed, config.onFailed, health.onFailed, "
                + "activity.onFailed, activity.onFailed]", log.toString());
        assertTrue(DeviceManager.isBind());
    }

    /**
     * The recorder is registered before connecting so the four connect calls are the first log
     * entries.
     */
    private void connect() {
        BLEManager.registerConnectCallBack(recorder(ConnectCallBack.ICallBack.class));
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = watch.mac;
        device.mDeviceName = watch.name;
        BLEManager.connect(device);
        idle(1);
    }

    /**
     * Counts entries that begin with the prefix, such as "onGet" for all the data and info
     * getters.
     */
    private int count(String prefix) {
        int count = 0;
        for (String entry : log) {
            count += entry.startsWith(prefix) ? 1 : 0;
        }
        return count;
    }

    /**
     * A listener of any callback interface that writes each call to the log, with its arguments.
     */
    private <T> T recorder(Class<T> type) {
        return recorder(type, "", log);
    }

    /**
     * A listener of the callback interface that writes each call to the log, with its arguments,
     * after the tag.
     */
    public static <T> T recorder(Class<T> type, final String tag, final List<String> log) {
        // A dynamic proxy for the one interface; equals and hashCode answer by identity instead of
        // being logged, because a null return from them would fail when unboxed, and this lets
        // lists of registered listeners find and remove the proxy.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            // Calls with no arguments give the bare name, for example "onSuccess"; every logged
            // call returns null, which suits the void callback methods.
            log.add(tag + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }
}
