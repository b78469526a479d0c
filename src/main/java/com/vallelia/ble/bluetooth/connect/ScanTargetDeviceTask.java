/*
 * Scans repeatedly for the BLE device whose address equals a given MAC, and reports the outcome to
 * an IStateChangeListener. Only one task is held at a time: start stops any earlier one, builds a
 * new one, registers its scan callback and begins an 8-second service scan. A match stops scanning
 * and calls onFind. A scan that ends without a match asks onNotFind whether to go on, and if so
 * reschedules a scan on the main-thread Handler with a growing delay. stopTask cancels pending
 * retries, unregisters the callback and clears the static instance, and check() guards every
 * callback against a stopped task or a disabled adapter.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.logs.LogTool;

/**
 * 按mac地址扫描目标设备，并通知扫描结果
 */
class ScanTargetDeviceTask {

    /**
     * Set once the target has been seen; onScanFinished only schedules retries while this is
     * false.
     */
    private boolean mIsFindDevice = false;
    /**
     * Once true, check() rejects every later callback and stopTask returns early, so a stopped
     * instance is never reused; start builds a fresh one.
     */
    private boolean mIsStopTask = false;
    private String mMacAddress = "";
    private IStateChangeListener mIStateListener;
    /**
     * Counts finished scans that had no match, and picks the delay tier for the next retry.
     */
    private int mRetryTimes = 0;
    /**
     * Bound to the main looper, so retry runnables run on the main thread; stopTask removes every
     * pending one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static final int SCAN_TIME_OUT = 8000;

    /**
     * The current task, kept so that start and stop can reach it; stopTask resets it to null.
     */
    private static ScanTargetDeviceTask mTask;

    // 扫描mac设备的回调
    private ScanCallBack.ICallBack mICallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFindDevice(BLEDevice bleDevice) {

            if (!check()) {
                return;
            }

            // Exact String.equals comparison, so the address must match character for character,
            // including case.
            if (mMacAddress.equals(bleDevice.mDeviceAddress)) {
                LogTool.p(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] has find target device, start to connect");
                mIsFindDevice = true;
                ScanManager.getManager().stopScanDevices();
                mIStateListener.onFind(bleDevice);
            }
        }

        @Override
        public void onScanFinished() {

            if (!check()) {
                return;
            }

            if (!mIsFindDevice) {
                // Example: the 1st to 4th misses wait 2000 ms, the 5th to 14th wait 5000 ms, and
                // the 15th miss onward waits 60000 ms.
                mRetryTimes++;
                int delayTime;
                if (mRetryTimes < 5) {
                    delayTime = 2000; // 重试次数小于5时，每2秒扫描一次
                } else if (mRetryTimes < 15) {
                    delayTime = 5000; // 重试次数小于15时，每5秒扫描一次
                } else {
                    delayTime = 60000; // 之后，每60秒扫描一次
                }

                LogTool.p(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] not find target device, will retry after " + delayTime + "ms");

                // The listener decides whether to keep searching; false ends the task before any
                // retry is scheduled.
                boolean isNeedContinue = mIStateListener.onNotFind();
                if (!isNeedContinue) {
                    stopTask();
                    return;
                }

                // 再次开始搜索
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The task may have been stopped, or Bluetooth switched off, during the
                        // delay.
                        if (!check()) {
                            return;
                        }
                        LogTool.p(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] start again ...");
                        ScanManager.getManager().startScanDevicesByService(SCAN_TIME_OUT);
                    }
                }, delayTime);
            }
        }
    };

    private ScanTargetDeviceTask(String macAddress, IStateChangeListener listener) {
        mMacAddress = macAddress;
        mIStateListener = listener;
    }

    /**
     * Stopping the previous task first unregisters its callback and cancels its retries, so a
     * single task reacts to scan results.
     */
    public static void start(String mac_address, IStateChangeListener listener) {
        stop();
        mTask = new ScanTargetDeviceTask(mac_address, listener);
        mTask.startTask();
    }

    public static void stop() {
        if (mTask != null) {
            mTask.stopTask();
        }
    }

    private void startTask() {
        LogTool.p(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] startTask()");
        ScanManager.getManager().stopScanDevices();
        // Removing before registering keeps the same callback from being registered twice.
        CallBackManager.getManager().unregisterScanCallBack(mICallBack);
        CallBackManager.getManager().registerScanCallBack(mICallBack);
        ScanManager.getManager().startScanDevicesByService(SCAN_TIME_OUT);
    }

    private void stopTask() {

        if (mIsStopTask) {
            return;
        }

        LogTool.p(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] stopTask()");

        mIsStopTask = true;
        // A null token removes all pending runnables and messages on this handler.
        mHandler.removeCallbacksAndMessages(null);
        ScanManager.getManager().stopScanDevices();
        CallBackManager.getManager().unregisterScanCallBack(mICallBack);
        mRetryTimes = 0;
        mTask = null;
    }

    /**
     * Returns true only while the task is active and the adapter is enabled; otherwise it stops
     * the task, and on a disabled adapter it also notifies the listener.
     */
    private boolean check() {

        if (mIsStopTask) {
            LogTool.e(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] check not allowed, mIsStopTask = true.");
            stopTask();
            return false;
        }

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            LogTool.e(ConnectConstants.LOG_TGA, "[ScanTargetDeviceTask] check not allowed, phone bluetooth switch is closed.");
            mIStateListener.onStopByPhoneBluetoothSwitchClosed();
            stopTask();
            return false;
        }

        return true;
    }

    // 状态回调
    public interface IStateChangeListener {
        void onFind(BLEDevice bleDevice);

        /**
         * Return value: true to schedule another scan, false to stop the task.
         */
        boolean onNotFind();

        void onStopByPhoneBluetoothSwitchClosed();
    }
}
