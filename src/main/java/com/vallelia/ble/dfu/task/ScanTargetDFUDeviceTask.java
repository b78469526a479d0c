/*
 * Runs one service scan for a given MAC address and sorts the outcome. start stops any running
 * scan, clears mIsFind, registers the scan callback and starts a scan limited by SCAN_TIME_OUT.
 * The first matching device ends the task: it is reported as in DFU mode if its mIsInDfuMode flag
 * is set, else as linked to the phone if the system reports a GATT connection, else as found
 * running normally; a scan that finishes with no match reports onNotFind.
 */
package com.vallelia.ble.dfu.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.vallelia.ble.bluetooth.connect.ScanManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.logs.LogTool;

/**
 * One scan for the watch to upgrade, by MAC address. Tells whether it was found already in DFU
 * mode, found running normally, found still linked to the phone, or not found in this scan.
 */
public class ScanTargetDFUDeviceTask {
    private static final int SCAN_TIME_OUT = 8000;

    private IResult mIResult;
    private String mMacAddress;
    /**
     * Set on a match and read when the scan finishes, so a finish that follows a match does not
     * also report onNotFind.
     */
    private boolean mIsFind = false;

    private ScanCallBack.ICallBack mICallBack = new ScanCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFindDevice(BLEDevice bleDevice) {
            // String.equals is case-sensitive, so the address passed to start must match
            // mDeviceAddress letter for letter.
            if (!mMacAddress.equals(bleDevice.mDeviceAddress)) {
                return;
            }
            LogTool.p("IDO_BLE_DFU", "[ScanTargetDFUDeviceTask] find target device: " + bleDevice.toString());
            // Stopped before reporting, so the scan's finish is not taken for a miss.
            mIsFind = true;
            IResult result = mIResult;
            stop();
            if (bleDevice.mIsInDfuMode) {
                result.onFindAndInDfuMode();
            } else if (isConnectedToPhone(bleDevice)) {
                result.onFindButHasConnectedToPhone(bleDevice);
            } else {
                result.onFindButNotInDfuMode(bleDevice);
            }
        }

        @Override
        public void onScanFinished() {
            if (!mIsFind) {
                LogTool.e("IDO_BLE_DFU", "[ScanTargetDFUDeviceTask] not find target device");
                IResult result = mIResult;
                stop();
                result.onNotFind();
            }
        }
    };

    public void start(IResult iResult, String macAddress) {
        mIResult = iResult;
        mMacAddress = macAddress;
        ScanManager.getManager().stopScanDevices();
        // Cleared on every start, so a task reused after a match can still report a miss.
        mIsFind = false;
        CallBackManager.getManager().registerScanCallBack(mICallBack);
        ScanManager.getManager().startScanDevicesByService(SCAN_TIME_OUT);
    }

    public void stop() {
        CallBackManager.getManager().unregisterScanCallBack(mICallBack);
        ScanManager.getManager().stopScanDevices();
    }

    /**
     * Asks the system BluetoothManager for the GATT state of the device at that address; only
     * STATE_CONNECTED counts, so a link that is still connecting gives false.
     */
    private boolean isConnectedToPhone(BLEDevice bleDevice) {
        BluetoothManager manager = (BluetoothManager) CommonUtils.getAppContext()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        return manager.getConnectionState(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleDevice.mDeviceAddress),
                BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    public interface IResult {
        void onFindAndInDfuMode();

        void onFindButNotInDfuMode(BLEDevice bleDevice);

        void onFindButHasConnectedToPhone(BLEDevice bleDevice);

        void onNotFind();
    }
}
