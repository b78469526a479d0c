/*
 * Relays scan events to every listener in CallBackManager's scan list. Each method wraps a loop
 * over that list in a Runnable for runOnUIThread, and onFindDevice passes along the BLEDevice it
 * was given.
 */
package com.vallelia.ble.callback;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Scan events from ScanManager: a run starts, finds devices one by one, then finishes.
 */
public class ScanCallBack {

    public static void onStart() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getScanCallBackList()) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * Each call builds its own Runnable and nothing here filters repeats, so a device reported
     * twice reaches listeners twice.
     */
    public static void onFindDevice(final BLEDevice bleDevice) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getScanCallBackList()) {
                    callBack.onFindDevice(bleDevice);
                }
            }
        });
    }

    public static void onScanFinished() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getScanCallBackList()) {
                    callBack.onScanFinished();
                }
            }
        });
    }

    /**
     * Listeners implement the start, per-device and finish handlers.
     */
    public interface ICallBack {
        void onStart();
        void onFindDevice(BLEDevice bleDevice);
        void onScanFinished();
    }
}
