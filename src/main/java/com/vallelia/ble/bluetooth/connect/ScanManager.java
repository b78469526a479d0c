/*
 * Runs timed BLE scans through BluetoothAdapter.startLeScan and reports to the static
 * ScanCallBack. It sends onStart when a scan begins, onFindDevice once per address, and
 * onScanFinished when the timeout or stopScanDevices ends the scan. Each advertisement is first
 * run through the DFU parser, which decides whether the device is handled as an update-mode device
 * or a normal one. A single instance keeps the scanning flag, the per-scan address map and the
 * name filters. Devices the system already has GATT connections to are also reported when a scan
 * starts.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.parser.DFUServiceParser;
import com.vallelia.ble.bluetooth.parser.ScannerServiceParser;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.bluetooth.utils.UUIDConfig;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.common.ArrayUtils;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.logs.LogTool;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScanManager {

    private static ScanManager instance;

    /**
     * Used when the caller passes a negative duration; a duration of 0 is kept and ends the scan
     * on the next main-loop turn.
     */
    private static final long DEFAULT_SCAN_TIME_OUT = 15 * 1000;

    private boolean mIsScanning = false;
    private boolean mIsFilterByService = false;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothManager mBluetoothManager;
    /**
     * Keyed by device address and cleared at each scan start, so every address is reported at most
     * once per scan.
     */
    private Map<String, BLEDevice> mBLEDeviceMap = new HashMap<>();
    /**
     * Name filters, consulted only by name-filtered scans; copy-on-write so scan callbacks can
     * iterate the list while it is being changed.
     */
    private CopyOnWriteArrayList<String> mFilterNameList = new CopyOnWriteArrayList<>();
    private Handler mTimeOutHandler;

    private ScanManager() {
        init();
    }

    public static ScanManager getManager() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    private void init() {
        mBluetoothManager = (BluetoothManager)CommonUtils.getAppContext()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mTimeOutHandler = new Handler(Looper.getMainLooper());
    }

    public void startScanDevicesByService(long time) {
        startScanDevices(true, time);
    }

    public void startScanDevicesByName(long time) {
        startScanDevices(false, time);
    }

    private void startScanDevices(boolean isFilterByService, long time) {
        LogTool.p(ConnectConstants.LOG_TGA, "[ScanManager] startScanDevices()");
        // With Bluetooth off, listeners get onScanFinished without any onStart.
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled()){
            LogTool.e(ConnectConstants.LOG_TGA, "[ScanManager] bluetooth switch is closed, can not scan device.");
            ScanCallBack.onScanFinished();
            return;
        }

        // A second request during a scan is dropped with no callback, and its filter mode and
        // duration are not applied.
        if(mIsScanning){
            LogTool.e(ConnectConstants.LOG_TGA, "[ScanManager] at state of scanning, ignore this action");
            return;
        }

        mIsFilterByService = isFilterByService;
        long scanTime = (time < 0) ? DEFAULT_SCAN_TIME_OUT : time;
        // Any earlier timeout is removed before the new one is posted; for example, time = -1
        // gives a 15000 ms scan.
        mTimeOutHandler.removeCallbacks(timeOutRunnable);
        mTimeOutHandler.postDelayed(timeOutRunnable, scanTime);
        mIsScanning = true;
        mBLEDeviceMap.clear();
        mBluetoothAdapter.startLeScan(mLeScanCallback);
        ScanCallBack.onStart();
        // Runs after onStart and seeds the map, so devices already connected over GATT are
        // reported even without an advertisement.
        getConnectedDevicesAndSendNotify();
    }

    private Runnable timeOutRunnable = new Runnable(){

        @Override
        public void run() {
            scanTaskFinished();
        }
    };

    private void scanTaskFinished() {
        LogTool.p(ConnectConstants.LOG_TGA, "[ScanManager] this task of scan is finished");
        // Removing the timeout here means a manual stop ends the scan only once, with no second
        // onScanFinished later.
        mTimeOutHandler.removeCallbacks(timeOutRunnable);
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        mIsScanning = false;
        sendNotifyOfScanFinishedToListeners();
    }

    private void sendNotifyOfScanFinishedToListeners() {
        ScanCallBack.onScanFinished();
    }

    private void sendNotifyOfFindOneDeviceToListeners(BLEDevice device) {
        LogTool.p(ConnectConstants.LOG_TGA, "[ScanManager] find device:" + device.toString());
        ScanCallBack.onFindDevice(device);
    }

    private void getConnectedDevicesAndSendNotify() {
        List<BluetoothDevice> deviceList = mBluetoothManager
                .getConnectedDevices(BluetoothProfile.GATT);
        // A null or empty list just means nothing extra is reported.
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }

        BLEDevice lastConnectedDeviceInfo = SPDataUtils.getInstance().getLastConnectedDeviceInfo();
        for (BluetoothDevice device : deviceList) {
            if (!mBLEDeviceMap.containsKey(device.getAddress())) {
                // For the device saved at the last connection, the stored record is reported as it
                // is, keeping its saved fields.
                if (lastConnectedDeviceInfo != null
                        && lastConnectedDeviceInfo.mDeviceAddress
                        .equals(device.getAddress())) {
                    mBLEDeviceMap.put(device.getAddress(),
                            lastConnectedDeviceInfo);
                    sendNotifyOfFindOneDeviceToListeners(lastConnectedDeviceInfo);
                } else {
                    BLEDevice newDeviceInfo = new BLEDevice();
                    // Other connected devices are reported only when the system knows a name; RSSI
                    // is set to -1 and the id to the fixed value -111.
                    if (!TextUtils.isEmpty(device.getName())) {
                        newDeviceInfo.mDeviceName = device.getName();
                        newDeviceInfo.mDeviceAddress = device.getAddress();
                        newDeviceInfo.mRssi = -1;
                        newDeviceInfo.mDeviceId = -111;
                        mBLEDeviceMap.put(device.getAddress(), newDeviceInfo);
                        sendNotifyOfFindOneDeviceToListeners(newDeviceInfo);
                    }
                }
            }
        }
    }


    public void stopScanDevices() {
        if (mIsScanning) {
            LogTool.p(ConnectConstants.LOG_TGA, "[ScanManager] stopScanDevices()");
            scanTaskFinished();
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // decodeDFUAdvData runs on every record before isValidDFUSensor is checked, so that
            // check refers to this record.
            DFUServiceParser.getDFUParser().decodeDFUAdvData(scanRecord);
            if (DFUServiceParser.getDFUParser().isValidDFUSensor()) {
                handleDfuScene(device, rssi, scanRecord);
            } else {
                handleNormalScene(device, rssi, scanRecord);
            }
        }
    };

    private void handleNormalScene(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        int deviceId = 0;
        boolean isFilterDevice = false;

        byte[] temp = ScannerServiceParser.decodeManufacturer(scanRecord);
        if (temp != null) {
            // The device id is read little-endian from the first two manufacturer bytes: for
            // example, 0x34 then 0x12 gives 0x1234 (4660). Without manufacturer data it stays 0.
            deviceId = (0xFF & temp[0]) | ((0xFF & temp[1]) << 8);
        }

        // Falls back to the name in the advertisement; a device with no name from either source is
        // skipped.
        if (TextUtils.isEmpty(name)) {
            name = ScannerServiceParser.decodeDeviceName(scanRecord);
            if (TextUtils.isEmpty(name)) {
                return;
            }
        }

        if (!mIsFilterByService) {
            // An empty filter list accepts every named device. Otherwise a case-insensitive
            // substring match is needed: for example, the filter "band" matches "MyBAND-01".
            isFilterDevice = mFilterNameList.isEmpty();
            for (String deviceName : mFilterNameList) {
                if (name.toUpperCase(Locale.US)
                        .contains(deviceName.toUpperCase(Locale.US))) {
                    isFilterDevice = true;
                    break;
                }
            }
        } else {
            // Service mode ignores the name filters and keeps only devices advertising
            // RX_SERVICE_UUID.
            isFilterDevice = ScannerServiceParser.decodeDeviceAdvData(
                    scanRecord, UUIDConfig.RX_SERVICE_UUID);
        }

        if (isFilterDevice) {
            String address = device.getAddress();
            // The first sighting wins; later advertisements from the same address do not update
            // RSSI.
            if (!mBLEDeviceMap.containsKey(address)) {
                BLEDevice bleDevice = new BLEDevice();
                bleDevice.mDeviceName = name;
                bleDevice.mDeviceAddress = address;
                bleDevice.mRssi = rssi;
                bleDevice.mDeviceId = deviceId;
                mBLEDeviceMap.put(address, bleDevice);
                sendNotifyOfFindOneDeviceToListeners(bleDevice);
            }
        }
    }

    private void handleDfuScene(BluetoothDevice device, int rssi, byte[] scanRecord) {
        byte[] temp = ScannerServiceParser.decodeManufacturer(scanRecord);
        // Without manufacturer data, an update-mode device is not reported at all.
        if (temp != null) {
            BLEDevice d = new BLEDevice();
            d.mLen = 0;
            d.mId = 0;
            d.mIs = 0;
            // The type fields are filled only for a 13-byte payload whose bytes 10 and 11 match
            // the expected pair; otherwise mId, mIs and mLen stay 0.
            if (temp.length == 13) {
                int typeId = 0xFF & temp[10];
                int subType = 0xFF & temp[11];
                if (0x0A == typeId && 0xF0 == subType) {
                    d.mId = typeId;
                    d.mIs = subType;
                    d.mLen = temp.length;
                }
            }

            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                name = ScannerServiceParser.decodeDeviceName(scanRecord);
                if (TextUtils.isEmpty(name)) {
                    return;
                }
            }

            // Update-mode devices are matched by RX_UPDATE_UUID in both scan modes, and the name
            // filters are not applied.
            boolean isFilterDevice = ScannerServiceParser.decodeDeviceAdvData(
                    scanRecord, UUIDConfig.RX_UPDATE_UUID);

            if (isFilterDevice) {
                String address = device.getAddress();
                if (!mBLEDeviceMap.containsKey(address)) {
                    d.mDeviceName = name;
                    d.mDeviceAddress = address;
                    d.mRssi = rssi;
                    d.mDeviceId = (0xFF & temp[0]) | ((0xFF & temp[1]) << 8);
                    // In this class, only this path sets mIsInDfuMode on the records it creates.
                    d.mIsInDfuMode = true;
                    mBLEDeviceMap.put(address, d);
                    sendNotifyOfFindOneDeviceToListeners(d);
                }
            }
        }
    }

    public void addFilterName(String filterName) {
        // Null and already-present names are ignored; the presence check compares exactly,
        // including case.
        if (filterName != null && !mFilterNameList.contains(filterName)) {
            mFilterNameList.add(filterName);
        }
    }

    public void addFilterNameForNum(String filterName){
        // Unlike addFilterName, the decision rests on ArrayUtils.containsForNum applied to the
        // current list, not on whether this name is already present.
        if (filterName != null && !ArrayUtils.containsForNum(mFilterNameList)) {
            mFilterNameList.add(filterName);
        }
    }

    public void removeFilterName(String filterName) {
        if (filterName != null && !mFilterNameList.isEmpty()) {
            mFilterNameList.remove(filterName);
        }
    }

    public void clearFilterName() {
        // The loop runs over a snapshot of the copy-on-write list, so removing inside it does not
        // throw, and every element is removed.
        for (String filterName : mFilterNameList) {
            mFilterNameList.remove(filterName);
        }
    }

}
