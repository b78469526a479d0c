/*
 * Wraps the phone's BluetoothAdapter for LE scans filtered by one service UUID. init fetches the
 * adapter. scanLeDeviceByService starts a scan and schedules mStopScan on the main-thread handler.
 * Each report to mLeScanCallback becomes a BleDevice passed to every registered listener.
 * mScanning is set when a scan starts and cleared by mStopScan, whether that runs from the timeout
 * or from an explicit stop.
 */
package com.solmeza.multi.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmeza.multi.entity.BleDevice;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's Bluetooth switch and LE scans by service, for this face. Each device found goes to
 * the ScanDeviceListeners.
 */
public class BleScanTool {
    private static BleScanTool instance;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener added while mLeScanCallback loops over the list does not
     * disturb that loop.
     */
    private CopyOnWriteArrayList<ScanDeviceListener> mScanDeviceListenerList = new CopyOnWriteArrayList<>();

    public interface ScanDeviceListener {
        void onFind(BleDevice device);
    }

    private BleScanTool() {
    }

    public static synchronized BleScanTool getInstance() {
        if (instance == null) {
            instance = new BleScanTool();
        }
        return instance;
    }

    public void init(Context context) {
        mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * False also when the phone has no Bluetooth adapter.
     */
    public boolean isBluetoothOpen() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public void addScanDeviceListener(ScanDeviceListener listener) {
        mScanDeviceListenerList.add(listener);
    }

    public boolean isScanning() {
        return mScanning;
    }

    /**
     * Starts a scan for devices advertising the service, stopped after period ms; false stops the
     * running scan.
     */
    public void scanLeDeviceByService(boolean enable, UUID serviceUuid, long period) {
        // Cancelling the pending stop first keeps an earlier scan's timeout from cutting a new
        // scan short: a second 10000 ms scan started 8000 ms into the first would otherwise stop
        // after 2000 ms.
        mHandler.removeCallbacks(mStopScan);
        if (enable) {
            mHandler.postDelayed(mStopScan, period);
            mScanning = true;
            mBluetoothAdapter.startLeScan(new UUID[]{serviceUuid}, mLeScanCallback);
        } else {
            mStopScan.run();
        }
    }

    private final Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    };

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A fresh BleDevice is built for each report, so a device seen again reaches the
            // listeners again; the name may be null when the device advertises none.
            BleDevice bleDevice = new BleDevice();
            bleDevice.mDeviceName = device.getName();
            bleDevice.mDeviceAddress = device.getAddress();
            bleDevice.mRssi = rssi;
            for (ScanDeviceListener listener : mScanDeviceListenerList) {
                listener.onFind(bleDevice);
            }
        }
    };
}
