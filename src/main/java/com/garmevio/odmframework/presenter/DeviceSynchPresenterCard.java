/*
 * Runs one data sync with a bound wearable over BLE and reports its progress to a single listener.
 * startSynch checks binding and Bluetooth, and reconnects first if the device is offline. realSyn
 * then runs the steps in order: an optional config sync, the health data sync, and, on devices
 * whose stored function info has timeLine set, an activity data sync. Each step's callback checks
 * state before going on, so a sync that has already failed or finished ignores late events. Two
 * delayed tasks on the shared handler bound the wait, 20 seconds for a reconnect and 50 seconds
 * for the sync, and handSynSuccess and handSynFaild clear both.
 */
package com.garmevio.odmframework.presenter;

import android.content.Intent;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseConnCallBack;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.HealthSportDomain;
import com.garmevio.odmframework.service.UploadServerDataService;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.library.utils.DateUtil;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.ble.BleManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class DeviceSynchPresenterCard extends BaseDevicePresenterCard {

    /**
     * Time allowed from realSyn's start until the sync must end, 50,000 ms; after that timeOutTask
     * fails the sync.
     */
    private static int SYNCH_TIME_OUT = 50 * 1000;
    /**
     * Time allowed for a reconnect started by startSynch, 20,000 ms, before connTimeOut gives up.
     */
    private static int CONNT_TIME_OUT = 20 * 1000;
    private Timer timer;

    /**
     * Listener for one sync: synchStart when realSyn begins, synchProgress with values from 0 to
     * 100, then synchSuccess or synchFaild at the end.
     */
    public interface ISynchDeviceCallback {
        void synchStart();

        void synchProgress(int sysnchProgress);

        void synchSuccess();

        void synchFaild();
    }

    public interface IGetOnLiveDataCallback {


    }

    /**
     * Sync lifecycle; only SYNCH_STATE_SYNING lets the step callbacks go on, and startSynch will
     * not start a second sync while it holds.
     */
    private static final int SYNCH_STATE_NONE = -1;
    private static final int SYNCH_STATE_SYNING = 0;
    private static final int SYNCH_STATE_SUCCESS = 1;
    private static final int SYNCH_STATE_FAILD = 2;
    private static final int SYNCH_STATE_CONNECTING = 3;
    private int state = SYNCH_STATE_NONE;


    static final int CONN_ING = 1;
    static final int CONN_FAILD = 2;
    static final int CONN_SUCCESS = 3;
    /**
     * CONN_NONE equals CONN_SUCCESS, so a fresh presenter is not treated as mid-connect and the
     * first startSynch may start a reconnect.
     */
    static final int CONN_NONE = CONN_SUCCESS;

    private int connState = CONN_NONE;
    /**
     * Set while a reconnect started by startSynch is pending, so onInitCompleted knows to go on
     * into realSyn; both end paths clear it.
     */
    private boolean isConnectedSynch = false;


    private static final int ON_LIVE_PERIOD_TIME = 2000;
    private int getActivityCountFaild = 0;

    private int syncProgress = 0;
    private static final int SYNC_CONFIG_MAX_VALUE = 10;
    private List<IGetOnLiveDataCallback> iGetOnLiveDataCallbackList = new ArrayList<>();
    /**
     * Listeners are kept here without duplicates, but events go only to iSynchDeviceCallback, the
     * last one set.
     */
    private List<ISynchDeviceCallback> iSynchDeviceCallbackList = new ArrayList<>();
    private ISynchDeviceCallback iSynchDeviceCallback;
    private int synchConfigValue;
    private boolean isMainThread;
    private int activityValue = 0;

    /**
     * Runs CONNT_TIME_OUT after a reconnect began and fails the sync only if it is still
     * connecting; it then marks the connection failed either way, so the next startSynch may try
     * again.
     */
    private Runnable connTimeOut = new Runnable() {
        @Override
        public void run() {
            DebugLog.d("同步失败.....");
            if (connState == CONN_ING) {
                handSynFaild();
            }
            connState = CONN_FAILD;

        }
    };

    /**
     * 是否正在同步数据
     */
    public boolean isSynchDataIng() {
        return state == SYNCH_STATE_SYNING;
    }


    /**
     * Ends the sync as failed. Clearing every pending handler task cancels both the connect and
     * sync timeouts, so neither can fire later for this sync; the listener hears synchFaild last.
     */
    private void handSynFaild() {
        state = SYNCH_STATE_FAILD;
        isConnectedSynch = false;
        connState = CONN_FAILD;
        LogUtil.writeUpSynLogInfotoFile("同步失败:SYNCH_STATE_FAILD");
        handler.removeCallbacksAndMessages(null);
        if (iSynchDeviceCallback != null) {
            iSynchDeviceCallback.synchFaild();
        }
    }


    /**
     * Ends the sync as done. It stores the current time, removes the first-sync flag so isFirstSyn
     * reads false, and cancels pending timeouts. It then starts UploadServerDataService, reports
     * 100 before synchSuccess, and finally sends weather to the device.
     */
    private void handSynSuccess() {
        state = SYNCH_STATE_SUCCESS;
        isConnectedSynch = false;
        SPUtils.put("SYNC_DEVICE_TIME_KEY", (new Date()).getTime());
        SPUtils.remove("FIRST_SYNC_DEVICE_KEY");
        handler.removeCallbacksAndMessages(null);
        DebugLog.d("同步成功：SYNCH_STATE_SUCCESS");
        LogUtil.writeUpSynLogInfotoFile("同步成功.....");
        BusImpl.getInstance().getContext().startService(new Intent(BusImpl.getInstance().getContext(), UploadServerDataService.class));
        if (iSynchDeviceCallback != null) {
            iSynchDeviceCallback.synchProgress(100);
            iSynchDeviceCallback.synchSuccess();
        }
        new WeatherPresenterCard().sendWeather();
    }

    /**
     * Read once at construction and read again in each startSyncHealthData, so the timeLine choice
     * uses the function info stored when the health step starts.
     */
    SupportFunctionInfo functionInfos = protocolUtils.getFunctionInfosByDb();

    /**
     * Each method unregisters this callback on stop, success or failure, and startConfigData
     * registers it again for every sync.
     */
    SyncCallBack.IConfigCallBack configCallBack = new SyncCallBack.IConfigCallBack() {
        @Override
        public void onStart() {
            String log = "配置信息onStart开始";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
        }


        @Override
        public void onStop() {
            BLEManager.unregisterSyncConfigCallBack(this);
        }

        // Clearing SYN_CONFIG_KEY makes later calls to realSyn go straight to health data while
        // the key stays false.
        @Override
        public void onSuccess() {
            BLEManager.unregisterSyncConfigCallBack(this);
            if (state == SYNCH_STATE_SYNING) {
                String log = "配置信息onSuccess";
                DebugLog.d(log);
                LogUtil.writeUpSynLogInfotoFile(log);
                SPUtils.put("SYN_CONFIG_KEY", false);
                BLEManager.startSyncHealthData();
            }
        }

        @Override
        public void onFailed() {
            BLEManager.unregisterSyncConfigCallBack(this);
            if (state == SYNCH_STATE_SYNING) {
                DebugLog.d("同步配置失败,,,...");
                handSynFaild();
            }
        }
    };

    /**
     * Last step for timeLine devices; on that path this onSuccess, not the health callback's, ends
     * the sync.
     */
    SyncCallBack.IActivityCallBack activityCallBack = new SyncCallBack.IActivityCallBack() {
        @Override
        public void onStart() {
            String log = "同步活动数据开始onStart";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);

        }

        @Override
        public void onStop() {
            String log = "同步活动数据onStop";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);

        }

        @Override
        public void onSuccess() {
            String log = "同步活动数据onSuccess";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            if (state == SYNCH_STATE_SYNING) {
                handSynSuccess();
            }
            BLEManager.unregisterSyncActivityCallBack(this);
        }

        @Override
        public void onGetActivityData(HealthActivity healthActivity) {
            String log = "同步活动数据onGetActivityData" + healthActivity.toString();
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            // Each activity record is saved as it arrives, so records already received stay stored
            // even if the step later fails.
            SolmeZaPlusDao.getInstance().saveActivityData(healthActivity);
        }

        @Override
        public void onFailed() {
            BLEManager.unregisterSyncActivityCallBack(this);
            if (state == SYNCH_STATE_SYNING) {
                handSynFaild();
            }
        }
    };


    /**
     * After a reconnect, realSyn runs only if startSynch asked for a sync and the device is still
     * bound; a reconnect with no sync pending does nothing more.
     */
    BaseConnCallBack connectCallBack = new BaseConnCallBack() {
        @Override
        public void onInitCompleted() {
            super.onInitCompleted();
            if ((state == SYNCH_STATE_SYNING || isConnectedSynch) && ProtocolUtils.getIsBind()) {
                realSyn();
            }
        }
    };


    SyncCallBack.IHealthCallBack healthCallBack = new SyncCallBack.IHealthCallBack() {
        @Override
        public void onStart() {
            String log = "同步开始onStart" + toString();
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
        }

        // Stores the health progress and passes it on through syncActivityProgress, which caps it
        // at 99 on timeLine devices because activity data is still to come; a progress of 100
        // shows as 99 until handSynSuccess reports 100.
        @Override
        public void onProgress(int progress) {
            syncProgress = progress;
            String log = "同步进度中....onProgress:" + progress;
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            if (functionInfos != null && functionInfos.timeLine) {
                String log2 = "同步进度中....支持时间轴:" + progress;
                DebugLog.d(log2);
                LogUtil.writeUpSynLogInfotoFile(log2);
                if (synchConfigValue > 99) {
                    synchConfigValue = 99;
                }
            }
            syncActivityProgress(synchConfigValue);
        }

        @Override
        public void onStop() {
            String log = "同步....onStop:";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            BLEManager.unregisterSyncHealthCallBack(this);
            BLEManager.unregisterSyncHealthCallBack(healthCallBack);
        }

        @Override
        public void onSuccess() {
            String log = "同步....onSuccess:";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            BLEManager.unregisterSyncHealthCallBack(this);
            BLEManager.unregisterSyncHealthCallBack(healthCallBack);
            // A sync that already failed or timed out ignores a late success.
            if (state != SYNCH_STATE_SYNING) {
                return;
            }
            // With timeLine support the sync moves on to activity data and ends in
            // activityCallBack; without it the sync ends here.
            if (functionInfos != null && functionInfos.timeLine) {
                BLEManager.registerSyncActivityCallBack(activityCallBack);
                BLEManager.startSyncActivityData();
            } else {
                handSynSuccess();
            }
        }

        @Override
        public void onFailed() {
            String log = "同步....onFailed:";
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            BLEManager.unregisterSyncHealthCallBack(this);
            if (state == SYNCH_STATE_SYNING) {
                handSynFaild();
            }
        }

        @Override
        public void onGetSportData(HealthSport healthSport, List<HealthSportItem> healthSportAndItems) {
            String log = "同步....onGetSportData:" + healthSport.toString() + ",healthSportAndItems:" + healthSportAndItems.toString();
            DebugLog.d(log);
            LogUtil.writeUpSynLogInfotoFile(log);
            // Looks up the stored step count for the record's year, month and day.
            long date = DateUtil.formatDateToLong(healthSport.getYear(), healthSport.getMonth(), healthSport.getDay());
            HealthSportDomain sportDomain = SolmeZaPlusDao.getInstance().getStepByDate(date);
            com.vallelia.library.utils.DebugLog.d("数据库的数据比同步过来的数据要小,则更新本地数据。" + date);
            // Keeps whichever record has more steps. With 3000 steps stored and 2500 synced, the
            // stored day stays; with 2500 stored and 3000 synced, the new record is saved.
            if (sportDomain == null || sportDomain.getSteps() < healthSport.getTotalStepCount()) {
                DongHaDao.getInstance().saveSport(healthSport, healthSportAndItems);
            }
        }

        // Sleep, heart rate and blood pressure records are saved as they come, with no comparison
        // against stored data.
        @Override
        public void onGetSleepData(HealthSleep healthSport, List<HealthSleepItem> healthSportAndItems) {
            DongHaDao.getInstance().saveSleep(healthSport, healthSportAndItems);
        }

        @Override
        public void onGetHeartRateData(HealthHeartRate healthSport, List<HealthHeartRateItem> healthSportAndItems) {
            DongHaDao.getInstance().saveHeartRate(healthSport, healthSportAndItems);
        }

        @Override
        public void onGetBloodPressureData(HealthBloodPressed healthSport, List<HealthBloodPressedItem> healthSportAndItems) {
            DongHaDao.getInstance().saveBloodPressed(healthSport, healthSportAndItems);
        }
    };

    private Runnable timeOutTask = new Runnable() {
        @Override
        public void run() {
            // Only a sync still in progress is failed. A sync that
            // already ended leaves this task with nothing to do.
            if (state == SYNCH_STATE_SYNING) {
                handSynFaild();
            }
        }
    };

    /**
     * Reports syncProgress, not the value argument, to the listener; with timeLine support
     * anything above 99 is cut to 99, leaving 100 for handSynSuccess.
     */
    private void syncActivityProgress(int value) {
        DebugLog.d("同步活动数据中.....progress:" + syncProgress);
        if (functionInfos != null && functionInfos.timeLine) {
            if (syncProgress > 99) {
                syncProgress = 99;
            }
        }
        if (iSynchDeviceCallback != null) {
            iSynchDeviceCallback.synchProgress(syncProgress);
        }
    }

    /**
     * Without timeLine support the given value becomes the progress as it is. With timeLine
     * support the stored syncProgress is capped at 99 and reported, and value is only logged.
     */
    private void synDataProgress(int value) {
        DebugLog.d("正在同步信息健康数据value= " + value);
        LogUtil.writeUpSynLogInfotoFile("正在同步信息健康数据value.....value:" + value);
        if (baseADDevice.isSupportTimeLine()) {
            if (syncProgress > 99) {
                syncProgress = 99;
            }
            DebugLog.d("支持时间轴....正在同步信息健康数据progress= " + syncProgress + ",value:" + value);
            LogUtil.writeUpSynLogInfotoFile("支持时间轴....正在同步信息健康数据progress= " + syncProgress + ",value:" + value);
            if (iSynchDeviceCallback != null) {
                iSynchDeviceCallback.synchProgress(syncProgress);
            }
        } else {
            DebugLog.d("不支持时间轴....正在同步信息健康数据value= " + value + ",synchConfigProgress:" + syncProgress);
            LogUtil.writeUpSynLogInfotoFile("不支持时间轴....正在同步信息健康数据value= " + value + ",synchConfigProgress:" + syncProgress);
            syncProgress = value;
            if (iSynchDeviceCallback != null) {
                iSynchDeviceCallback.synchProgress(syncProgress);
            }
        }
    }

    /**
     * 是否第一次同步
     */
    private boolean isFirstSyn() {
        // A missing key reads as false; since handSynSuccess removes the key, a true value lasts
        // only until a sync succeeds.
        boolean isFirst = (boolean) SPUtils.get("FIRST_SYNC_DEVICE_KEY", false);
        return isFirst;
    }


    /**
     * Drops the current listener from the list and clears it, so later events reach no listener
     * until another is set.
     */
    public void removeiSynchDeviceCallback() {
        removeiSynchDeviceCallback(iSynchDeviceCallback);
        iSynchDeviceCallback = null;
    }

    public void removeiSynchDeviceCallback(ISynchDeviceCallback iSynchDeviceCallback) {
        iSynchDeviceCallbackList.remove(iSynchDeviceCallback);
    }

    /**
     * Makes the given listener the one that receives events and adds it to the list once; returns
     * this for chaining.
     */
    public DeviceSynchPresenterCard setiSynchDeviceCallback(ISynchDeviceCallback iSynchDeviceCallback) {
        this.iSynchDeviceCallback = iSynchDeviceCallback;
        if (!iSynchDeviceCallbackList.contains(iSynchDeviceCallback)) {
            iSynchDeviceCallbackList.add(iSynchDeviceCallback);
        }
        return this;
    }

    /**
     * Binding and Bluetooth problems fail the sync at once. An offline device gets one reconnect
     * attempt at a time, guarded by connState. Only a connected device reaches the already-syncing
     * check.
     */
    public void startSynch() {
        if (!ProtocolUtils.getIsBind()) {
            DebugLog.d("没有绑定....不同步");
            LogUtil.writeUpSynLogInfotoFile("没有绑定....不同步");
            handSynFaild();
            return;
        }
        if (!BleScanTool.getInstance().isBluetoothOpen()) {
            DebugLog.d("蓝牙未打开....不同步");
            LogUtil.writeUpSynLogInfotoFile("蓝牙未打开....不同步");
            handSynFaild();
            return;
        }
        if (!BleManager.getInstance().isDeviceConnected()) {
            if (connState == CONN_ING) {
                DebugLog.d("已经在连接设备了........");
                return;
            }
            DebugLog.d("设备未连接.....先去连接设备");
            LogUtil.writeUpSynLogInfotoFile("设备未连接.....先去连接设备");
            // Unregistering first keeps connectCallBack from being registered twice across
            // repeated calls.
            BLEManager.unregisterConnectCallBack(connectCallBack);
            BLEManager.registerConnectCallBack(connectCallBack);
            ProtocolUtils.getInstance().reConnect();
            connState = CONN_ING;
            isConnectedSynch = true;
            // Clears any earlier task before the 20 second connect timeout is posted, so only one
            // is pending.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(connTimeOut, CONNT_TIME_OUT);

            // Sets state to SYNCH_STATE_SYNING now, so onInitCompleted goes on into realSyn once
            // the reconnect completes.
            initSyn();
            return;
        }
        if (state == SYNCH_STATE_SYNING) {
            LogUtil.writeUpSynLogInfotoFile("已经在同步了");
            DebugLog.d("已经在同步了....");
            return;
        }
        DebugLog.d("开始同步.....");
        LogUtil.writeUpSynLogInfotoFile("开始同步。。。。");
        initSyn();
        realSyn();
    }

    /**
     * Sets isMainThread and then runs startSynch unchanged.
     */
    public void startSynchCallBackOnMainThread() {
        isMainThread = true;
        startSynch();
    }


    /**
     * Resets the counters and marks the sync as running; this must happen before realSyn, whose
     * callbacks check for SYNCH_STATE_SYNING.
     */
    private void initSyn() {
        state = SYNCH_STATE_SYNING;
        getActivityCountFaild = 0;
        synchConfigValue = 0;
        syncProgress = 0;
        activityValue = 0;
    }

    /**
     * Removes the connect timeout first. SYN_CONFIG_KEY true runs a config sync before health
     * data; false or absent goes straight to health data.
     */
    private void realSyn() {
        handler.removeCallbacks(connTimeOut);
        connState = CONN_SUCCESS;
        if (iSynchDeviceCallback != null) {
            iSynchDeviceCallback.synchStart();
        }
        boolean isFirst = (boolean) SPUtils.get("SYN_CONFIG_KEY", false);
        DebugLog.d("realSyn.........是否同步配置信息:" + isFirst);
        if (isFirst) {
            startConfigData();
        } else {
            startSyncHealthData();
        }
        // Clearing every pending task before posting the 50 second timeout leaves one timeout per
        // sync, counted from when the steps start.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timeOutTask, SYNCH_TIME_OUT);
    }

    private void startConfigData() {
        DebugLog.d("同步之前同步配置信息.........");
        LogUtil.writeUpSynLogInfotoFile("同步之前同步配置信息.....");
        // Unregistering then registering keeps a single config callback registration, even if an
        // earlier one was never removed.
        BLEManager.unregisterSyncConfigCallBack(configCallBack);
        BLEManager.registerSyncConfigCallBack(configCallBack);
        BLEManager.startSyncConfigInfo();
    }


    private void startSyncHealthData() {
        DebugLog.d(".....开始同步健康数据");
        LogUtil.writeUpSynLogInfotoFile(".....开始同步健康数据");
        // Refreshed here so the timeLine checks in healthCallBack follow the currently stored
        // function info.
        functionInfos = protocolUtils.getFunctionInfosByDb();
        BLEManager.unregisterSyncHealthCallBack(healthCallBack);
        BLEManager.registerSyncHealthCallBack(healthCallBack);
        protocolUtils.StartSyncHealthData();
    }

    public void startGetLiveTime() {
    }

    /**
     * Cancels the timer and nulls it, so a second call, such as the one from destroy, does
     * nothing.
     */
    public void closeGetLiveTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Runs the base class teardown, then stops the timer.
     */
    @Override
    public void destroy() {
        super.destroy();
        closeGetLiveTime();
    }
}
