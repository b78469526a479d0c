/*
 * Runs one firmware update at a time as a singleton, through the Nordic DFU library. start checks
 * the config and registers a progress listener, then either switches the connected device into DFU
 * mode or scans for it first. Each step runs in an async task whose callback calls the next step:
 * scan, connect, enter DFU mode, disconnect and finally upgrade, which launches the DFU service
 * with a result watchdog. Library callbacks turn into presenter calls. Generic errors loop back
 * through reStart up to the retry cap. Every ending goes through release, which resets the shared
 * counters, clears the handler and stops all tasks.
 */
package com.vallelia.ble.dfu;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.dfu.presenter.BaseDFUPresenter;
import com.vallelia.ble.dfu.presenter.IBaseDFUPresenter;
import com.vallelia.ble.dfu.task.CheckDFUResultTask;
import com.vallelia.ble.dfu.task.DFUConnectTask;
import com.vallelia.ble.dfu.task.DFUDisconnectTask;
import com.vallelia.ble.dfu.task.EnterDFUModeTask;
import com.vallelia.ble.dfu.task.ScanTargetDFUDeviceTask;
import com.vallelia.ble.logs.LogTool;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DFUManager {
    /**
     * reStart increments before comparing, so with 10 the tenth restart still proceeds and the
     * eleventh ends the session.
     */
    private static final int MAX_RETRY_TIMES = 10;
    private DFUConfig mDfuConfig;
    private static DFUManager instance = new DFUManager();
    /**
     * Set in start and cleared only in release; start ignores calls while set, and cancel,
     * receiveCancelNotify and reStart do nothing while it is clear.
     */
    private boolean mIsDoing = false;
    private int mRetryTimes = 0;
    /**
     * Counts direct-connect attempts after failed scans across retries; only release resets it.
     */
    private int mTryToConnectDirectTimes = 0;
    /**
     * Highest percent already passed to the presenter, so it only ever sees rising values.
     */
    private int mLastProgress = 0;

    /**
     * Main-looper handler for all delayed work (success report, error retry, cancel fallback);
     * release drops every pending callback on it.
     */
    private Handler timeOutHandler = new Handler(Looper.getMainLooper());
    private EnterDFUModeTask mEnterDFUModeTask;
    private ScanTargetDFUDeviceTask mScanTargetDFUDeviceTask;
    private CheckDFUResultTask mCheckDFUResultTask;
    private DFUConnectTask mDfuConnectTask;
    private DFUDisconnectTask mDfuDisconnectTask;

    private IBaseDFUPresenter mIBaseDfuPresenter;

    /**
     * Registered in start and unregistered in release; most events are only logged, while
     * progress, completion, abort and error drive the session.
     */
    private DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDfuProcessStarting");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onProgressChanged, progress = " + percent);
            // Only strictly higher values below 100 are passed on, e.g. 10, 10, 8, 15, 100 reports
            // 10 and 15; completion is reported through onSuccess instead.
            if (percent > mLastProgress && percent != 100) {
                mLastProgress = percent;
                mIBaseDfuPresenter.onProgress(percent);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDfuCompleted");
            // release must run before the post below because it removes all handler callbacks;
            // posting first would drop the success report.
            upgradeSuccess();
            // Report success after a short delay
            timeOutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIBaseDfuPresenter.onSuccess();
                }
            }, 2000);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] onDfuAborted");

            // Normally reached after cancel's broadcast; release here also removes cancel's 5 s
            // fallback.
            receiveCancelNotify();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogTool.e("IDO_BLE_DFU", "[DFUManager:DfuProgressListener] error=" + error + ", errorType=" + errorType + "," + message);

            handleError(error, errorType, message);
        }
    };

    private DFUManager(){}

    /**
     * The first three codes end the session as a file error and the fourth as a phone Bluetooth
     * error; any other code, including 0 from the result watchdog, is reported and retried 1 s
     * later through reStart, which counts toward the cap.
     */
    private void handleError(int error, int errorType, String message) {
        switch (error) {
            case 4097:
            case 4105:
            case 4108:
                upgradeFailed();

                mIBaseDfuPresenter.onFailedByFileError();
                break;
            case 4106:
                upgradeFailed();

                mIBaseDfuPresenter.onFailedByPhoneBluetoothError();
                break;
            default:
                // The session stays active here; whether it ends is decided later in reStart.
                mIBaseDfuPresenter.onOtherErrorOccurred(error, message);
                // Any other error: retry after a delay
                LogTool.e("IDO_BLE_DFU", "[DFUManager] wait for restart ...");
                timeOutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reStart();
                    }
                }, 1000);
                break;
        }
    }

    public static DFUManager getManager(){
        return instance;
    }

    /**
     * Does nothing when idle. The local broadcast asks the DFU service to abort, which normally
     * comes back as onDfuAborted; the 5 s post forces the cancel if that never arrives. Whichever
     * runs first releases, and the other then finds mIsDoing false.
     */
    public void cancel(){
        if (mIsDoing) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager] start to cancel...");

            //Cancel ongoing upgrade operations
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(CommonUtils.getAppContext());
            final Intent pauseAction = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_ACTION");
            pauseAction.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_ACTION", 2);
            manager.sendBroadcast(pauseAction);

            //Wait a maximum of 5 seconds for a response to the cancel operation
            timeOutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveCancelNotify();
                }
            }, 5000);
        }
    }

    /**
     * Safe to reach twice (abort callback and timeout), since the flag check makes the second call
     * a no-op.
     */
    private void receiveCancelNotify() {
        if (mIsDoing) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager] upgrade canceled, exit!");
            release();

            mIBaseDfuPresenter.onCancel();
        }
    }

    /**
     * Presenter and listener are set up before the config check, so a bad config still gets
     * onPrepare and then a failure. mIsDoing is set first so that release correctly ends the
     * session.
     */
    public void start(DFUConfig dfuConfig){
        if (mIsDoing) {
            LogTool.e("IDO_BLE_DFU", "[DFUManager] is doing ,ignore this action.");
            //The manager is upgrading and is not allowed to repeat
        } else {
            mIBaseDfuPresenter = new BaseDFUPresenter(dfuConfig);

            DfuServiceListenerHelper.registerProgressListener(CommonUtils.getAppContext(), dfuProgressListener);

            mIBaseDfuPresenter.onPrepare();

            LogTool.p("IDO_BLE_DFU", "[DFUManager] start");
            mIsDoing = true;
            mDfuConfig = dfuConfig;

            if (!checkParas()) {
                upgradeFailed();

                mIBaseDfuPresenter.onFailedByConfigParaError();
            } else {
                // A connected device can be switched into DFU mode over the existing link;
                // otherwise it must first be found by scanning.
                if (DeviceManager.isConnected()) {
                    toEnterDfuMode();
                } else {
                    scanTargetDfuDevice();
                }
            }
        }
    }

    /**
     * Only acts while a session is active. Bluetooth being off ends it; otherwise it counts one
     * retry and branches exactly as start does.
     */
    private void reStart(){
        if (!mIsDoing) {
            LogTool.p("IDO_BLE_DFU", "[DFUManager] is not in doing state, don't reStart.");
        } else {
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                LogTool.e("IDO_BLE_DFU", "[DFUManager] bluetooth switch is closed, upgrade failed, exit!");

                upgradeFailed();

                mIBaseDfuPresenter.onFailedByPhoneBluetoothError();
            } else {
                mRetryTimes++;
                if (mRetryTimes > MAX_RETRY_TIMES) {
                    LogTool.e("IDO_BLE_DFU", "[DFUManager] out of max retry times, upgrade failed, exit!");

                    upgradeFailed();

                    mIBaseDfuPresenter.onFailedByOutOfMaxRetryTimes();
                } else {
                    LogTool.p("IDO_BLE_DFU", "[DFUManager] restart, times is " + mRetryTimes);
                    if (DeviceManager.isConnected()) {
                        toEnterDfuMode();
                    } else {
                        scanTargetDfuDevice();
                    }
                }
            }
        }
    }

    /**
     * True only when the config exists and the file path, MAC address and device id are all
     * non-empty; only the first missing value is logged.
     */
    private boolean checkParas(){
        boolean result = false;
        if (mDfuConfig == null) {
            LogTool.e("IDO_BLE_DFU", "[DFUManager] mDfuConfig is null");
        } else if (TextUtils.isEmpty(mDfuConfig.getFilePath())) {
            LogTool.e("IDO_BLE_DFU", "[DFUManager] file path is null");
        } else if (TextUtils.isEmpty(mDfuConfig.getMacAddress())) {
            LogTool.e("IDO_BLE_DFU", "[DFUManager] mac address is null");
        } else if (TextUtils.isEmpty(mDfuConfig.getDeviceId())) {
            LogTool.e("IDO_BLE_DFU", "[DFUManager] device_id is null");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Stops any earlier scan before starting a new one for the configured address. A device
     * already in DFU mode goes straight to upgrade; a device in normal mode is connected first.
     */
    private void scanTargetDfuDevice(){
        LogTool.p("IDO_BLE_DFU", "[DFUManager] to scan target dfu Device.");
        if (mScanTargetDFUDeviceTask != null) {
            mScanTargetDFUDeviceTask.stop();
        }
        mScanTargetDFUDeviceTask = new ScanTargetDFUDeviceTask();
        mScanTargetDFUDeviceTask.start(new ScanTargetDFUDeviceTask.IResult() {
            @Override
            public void onFindAndInDfuMode() {
                upgrade();
            }

            @Override
            public void onFindButNotInDfuMode(BLEDevice bleDevice) {
                hasFindDeviceAndToConnectDevice(bleDevice);
            }

            @Override
            public void onFindButHasConnectedToPhone(BLEDevice bleDevice) {
                // The device reports a phone connection, but the link may have dropped since, so
                // the current state decides whether to reuse it or reconnect.
                if (DeviceManager.isConnected()) {
                    toEnterDfuMode();
                } else {
                    hasFindDeviceAndToConnectDevice(bleDevice);
                }
            }

            @Override
            public void onNotFind() {
                // With Bluetooth on, a device not found by scanning gets at most two
                // direct-connect attempts through the last connected device; otherwise, or when
                // those run out, the session ends.
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    if (isCanTryToConnectDirect()) {
                        if (!notFindDeviceAndTryToConnectDirect(mDfuConfig.getMacAddress())) {
                            upgradeFailed();

                            mIBaseDfuPresenter.onFailedByNotFindTargetDFUDevice();
                        }
                    } else {
                        upgradeFailed();

                        mIBaseDfuPresenter.onFailedByNotFindTargetDFUDevice();
                    }
                } else {
                    upgradeFailed();

                    mIBaseDfuPresenter.onFailedByPhoneBluetoothError();
                }
            }
        }, mDfuConfig.getMacAddress());
    }

    /**
     * Increments before comparing, so the first two calls return true and later ones false until
     * release.
     */
    private boolean isCanTryToConnectDirect(){
        mTryToConnectDirectTimes++;
        return mTryToConnectDirectTimes <= 2;
    }

    /**
     * Returns true only when the stored last-connected device has the configured address. True
     * means only that the async connect task started, not that it succeeded.
     */
    private boolean notFindDeviceAndTryToConnectDirect(String macAddress){
        boolean result = false;

        LogTool.p("IDO_BLE_DFU", "[DFUManager] (notFindDeviceAndTryToConnectDirect) to connect device direct");

        BLEDevice bleDevice = SPDataUtils.getInstance().getLastConnectedDeviceInfo();
        if (bleDevice != null && macAddress.equals(bleDevice.mDeviceAddress)) {
            startDFUConnectTask(bleDevice);
            result = true;
        }

        return result;
    }

    /**
     * Replaces any running connect task. Success leads to entering DFU mode, while a device
     * already in DFU mode skips straight to upgrade.
     */
    private void startDFUConnectTask(BLEDevice bleDevice){
        if (mDfuConnectTask != null) {
            mDfuConnectTask.stop();
        }
        mDfuConnectTask = new DFUConnectTask();
        mDfuConnectTask.start(new DFUConnectTask.IResult() {
            @Override
            public void onConnectSuccess() {
                toEnterDfuMode();
            }

            @Override
            public void onConnectFailed() {
                // A failed connection counts as a retry and goes back to scanning.
                reStart();
            }

            @Override
            public void onAlreadyInDfuMode() {
                upgrade();
            }
        }, bleDevice);
    }

    private void hasFindDeviceAndToConnectDevice(BLEDevice bleDevice){
        LogTool.p("IDO_BLE_DFU", "[DFUManager] (hasFindDeviceAndToConnectDevice) to connect Device");

        startDFUConnectTask(bleDevice);
    }

    /**
     * Replaces any running mode-switch task. On success, a device still connected is disconnected
     * before the upgrade starts; a mode-switch failure ends the session with the task's message.
     */
    private void toEnterDfuMode(){
        LogTool.p("IDO_BLE_DFU", "[DFUManager] to enter dfu mode");

        if (mEnterDFUModeTask != null) {
            mEnterDFUModeTask.stop();
        }
        mEnterDFUModeTask = new EnterDFUModeTask();
        mEnterDFUModeTask.start(new EnterDFUModeTask.IResult() {
            @Override
            public void onSuccess() {
                if (DeviceManager.isConnected()) {
                    //Still connected after entering dfu mode: disconnect first, then upgrade
                    toBreakCurrentConnectAndStartToUpgrade();
                } else {
                    upgrade();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                upgradeFailed();

                mIBaseDfuPresenter.onFailedByEnterDFUModeFailed(errorMsg);
            }

            @Override
            public void onConnectBreak() {
                // The link dropped while switching modes: this counts as a retry, and the device
                // is searched for again.
                reStart();
            }
        });
    }

    /**
     * The upgrade waits for this task's only callback, so the DFU service starts only after the
     * current link is torn down.
     */
    private void toBreakCurrentConnectAndStartToUpgrade(){
        if (mDfuDisconnectTask != null) {
            mDfuDisconnectTask.stop();
        }
        mDfuDisconnectTask = new DFUDisconnectTask();
        mDfuDisconnectTask.start(new DFUDisconnectTask.IResult() {
            @Override
            public void onFinished() {
                upgrade();
            }
        });
    }

    /**
     * The watchdog starts before the service. If no result arrives in time, error 0 falls to
     * handleError's default branch and triggers a retry. The service gets the configured address
     * and zip path, with notifications disabled.
     */
    private void upgrade(){
        LogTool.p("IDO_BLE_DFU", "[DFUManager] upgrade...");

        if (mCheckDFUResultTask != null) {
            mCheckDFUResultTask.stop();
        }
        mCheckDFUResultTask = new CheckDFUResultTask();
        mCheckDFUResultTask.start(new CheckDFUResultTask.IResult() {
            @Override
            public void onTimeOut() {
                handleError(0, 0, "no dfu result in time");
            }
        });

        new DfuServiceInitiator(mDfuConfig.getMacAddress())
                .setDisableNotification(true)
                .setZip(mDfuConfig.getFilePath())
                .start(CommonUtils.getAppContext(), DFUService.class);
    }

    private void upgradeSuccess(){
        LogTool.p("IDO_BLE_DFU", "[DFUManager] upgrade success");

        release();
    }

    private void upgradeFailed(){
        LogTool.e("IDO_BLE_DFU", "[DFUManager] upgrade failed, exit!");

        release();
    }

    /**
     * Single teardown for every ending: clears the flag and all counters, drops pending handler
     * work, stops and nulls each task, and unregisters the listener. The presenter is kept so
     * callers can still report the outcome after this.
     */
    private void release(){
        LogTool.p("IDO_BLE_DFU", "[DFUManager] release");

        mIsDoing = false;
        mRetryTimes = 0;
        mLastProgress = 0;
        mTryToConnectDirectTimes = 0;
        // A null token removes every pending callback and message, including the success, retry
        // and cancel posts.
        timeOutHandler.removeCallbacksAndMessages(null);
        if (mCheckDFUResultTask != null) {
            mCheckDFUResultTask.stop();
            mCheckDFUResultTask = null;
        }
        if (mDfuConnectTask != null) {
            mDfuConnectTask.stop();
            mDfuConnectTask = null;
        }
        if (mEnterDFUModeTask != null) {
            mEnterDFUModeTask.stop();
            mEnterDFUModeTask = null;
        }
        if (mScanTargetDFUDeviceTask != null) {
            mScanTargetDFUDeviceTask.stop();
            mScanTargetDFUDeviceTask = null;
        }
        if (mDfuDisconnectTask != null) {
            mDfuDisconnectTask.stop();
            mDfuDisconnectTask = null;
        }
        DfuServiceListenerHelper.unregisterProgressListener(CommonUtils.getAppContext(), dfuProgressListener);
    }
}
