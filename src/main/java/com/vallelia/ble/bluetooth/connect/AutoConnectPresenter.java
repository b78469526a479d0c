/*
 * Keeps one bound BLE device connected by reconnecting it automatically. A connect request either
 * connects straight to the stored last-connected device, when its address matches and the call is
 * not due to the phone Bluetooth switch, or starts a scan for the target address. GATT,
 * service-discovery and notify failures inherited from CommonConnectPresenter all lead to
 * tryReconnect, where each ReconnectTask try rescans. Success, DFU mode, a user disconnect,
 * Bluetooth off or too many retries end the attempt through stopReconnect. All state lives in one
 * lazily created static instance and persists across calls, and every start, success and failure
 * kind is reported to the event stat.
 */
package com.vallelia.ble.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;

import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.connect.eventstat.AutoConnectEventStat;
import com.vallelia.ble.bluetooth.connect.eventstat.IConnectEventStat;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.logs.LogTool;

class AutoConnectPresenter extends CommonConnectPresenter {

    /**
     * Shared singleton; after the first getOperator call, any helper passed later is ignored.
     */
    private static IConnectOperator mIConnectOperator;
    private String mMacAddress = "";
    /**
     * Set when an attempt begins and cleared only in stopReconnect; while it is true, further
     * toConnectDevice calls are dropped.
     */
    private boolean isAutoConnecting = false;
    /**
     * Counts scans that missed the target since the last stopReconnect;
     * notFindDeviceTryToConnectDirect reads it to decide when to try a direct connect.
     */
    private int mNotFindDeviceTimes = 0;  //not find mac address device times
    /**
     * Direct connects tried after missed scans, capped at 2 and reset in stopReconnect.
     */
    private int mNotFindDeviceTryToConnectDirectTimes = 0;
    /**
     * Marks a disconnect the user asked for, so the break it causes ends reconnection instead of
     * retrying.
     */
    private boolean mIsInitiativeDisConnect = false;
    private IConnectEventStat mIConnectEventStat;

    private AutoConnectPresenter(IConnectStateHelper helper) {
        super(helper);
        mIConnectEventStat = new AutoConnectEventStat();
    }

    static IConnectOperator getOperator(IConnectStateHelper helper) {
        if (mIConnectOperator == null) {
            mIConnectOperator = new AutoConnectPresenter(helper);
        }
        return mIConnectOperator;
    }

    @Override
    public void toConnectDevice(String macAddress, boolean isDueToPhoneBluetoothSwitch) {
        // Both guards return before any callback fires or any state changes.
        if (isConnectedAndReady()) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] is on connected state, ignore this action!");
            return;
        }

        if (this.isAutoConnecting) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] isAutoConnecting = true, ignore this action!");
            return;
        }

        LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] to connect device, macAddress is " + macAddress);
        mIConnectStateHelper.onConnectStart();
        mIConnectEventStat.onConnectStart();
        this.isAutoConnecting = true;
        this.mMacAddress = macAddress;

        // The stored device is what allows connecting without a scan.
        BLEDevice bleDevice = SPDataUtils.getInstance().getLastConnectedDeviceInfo();
        //auto connecting
        //try connecting to last connected device first, except cached targetDevice is empty or not the same as mac
        //or is connecting for phone bluetooth switch.
        if (!isDueToPhoneBluetoothSwitch
                &&bleDevice != null && mMacAddress.equals(bleDevice.mDeviceAddress)) {
            LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] try to connect straight.");
            mIConnectStateHelper.onConnecting();
            connect(bleDevice);
        } else {
            LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] to scan target device.");
            // Stopping the previous reconnect task and scan first means only one scan runs for the
            // new address.
            ReconnectTask.stop();   //stop last time reconnect task
            ScanManager.getManager().stopScanDevices();
            scanTargetDevice();
        }
    }

    @Override
    public void toDisconnectDevice() {
        // Set before calling super so that any break callback raised during the disconnect already
        // sees the flag.
        mIsInitiativeDisConnect = true;
        super.toDisconnectDevice();
    }

    @Override
    protected void callOnConnectStart() {

    }

    @Override
    protected void callOnConnecting() {

    }

    @Override
    protected void callOnInDfuMode(BLEDevice device) {
        super.callOnInDfuMode(device);
        LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  callOnInDfuMode");
        // In DFU mode the device must not be reconnected, so all retry and scan tasks are
        // cancelled.
        stopReconnect();
    }

    @Override
    protected void callOnConnectedAndReady(BLEDevice device) {
        super.callOnConnectedAndReady(device);
        mIConnectEventStat.onConnectSuccess();
        LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  callOnConnectedAndReady");
        // A ready connection resets the counters and the guard flag, so the next toConnectDevice
        // is accepted.
        stopReconnect();
    }

    @Override
    protected void callOnConnectBreakByGATT(int status, int newState) {
        super.callOnConnectBreakByGATT(status, newState);
        // The helper is told about the break before the retry starts, so it sees the break before
        // onTryReconnect.
        mIConnectStateHelper.onConnectBreakByGATT(status, newState);
        mIConnectEventStat.onConnectBreak(status, newState);
        tryReconnect();
    }

    @Override
    protected void callOnConnectFailedByGATT(int status, int newState) {
        mIConnectEventStat.onFailedByGattError(status, newState);
        tryReconnect();
    }

    @Override
    protected void callOnDiscoverServiceFailed() {
        mIConnectEventStat.onFailedByDiscoverServices();
        tryReconnect();
    }

    @Override
    protected void callOnEnableNormalNotifyFailed() {
        mIConnectEventStat.onFailedByEnableNormalNotify();
        tryReconnect();
    }

    @Override
    protected void callOnEnableHealthNotifyFailed() {
        mIConnectEventStat.onFailedByEnableHealthNotify();
        tryReconnect();
    }

    private void stopReconnect() {
        LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  stop reconnect task");
        isAutoConnecting = false;
        mIsInitiativeDisConnect = false;
        mNotFindDeviceTryToConnectDirectTimes = 0;
        mNotFindDeviceTimes = 0;
        ScanManager.getManager().stopScanDevices();
        ReconnectTask.stop();
        ScanTargetDeviceTask.stop();
    }

    private void tryReconnect() {
        // The break followed a user disconnect, so retrying would undo it.
        if (mIsInitiativeDisConnect) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  tryReconnect() is refused, mIsInitiativeDisConnect = true");
            stopReconnect();
            return;
        }

        // With the adapter off, scans cannot succeed; stopping here also clears isAutoConnecting.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  tryReconnect() is refused, bluetooth switch is off");
            stopReconnect();
            return;
        }

        mIConnectStateHelper.onTryReconnect();
        // Each try rescans rather than reconnecting directly. When the task gives up, the helper
        // is told and all state is reset.
        ReconnectTask.start(new ReconnectTask.IStateChangeListener() {
            @Override
            public void onTry() {
                scanTargetDevice();
            }

            @Override
            public void onOutOfMaxRtyTimes() {
                mIConnectStateHelper.onConnectFailedByOutOfMaxRetryTimes();
                stopReconnect();
            }
        });
    }

    private void scanTargetDevice() {
        LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] scanTargetDevice(), address is " + mMacAddress);
        // Scans can be scheduled by ReconnectTask after a connection has already succeeded; this
        // check ends the retry loop in that case.
        if (isConnectedAndReady()) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] scanTargetDevice() is refused, already connected to device");
            stopReconnect();
            return;
        }

        // Unlike the connected case, these three refusals also report failure to the helper,
        // because the attempt cannot proceed.
        if (!DeviceManager.isBind()) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  scanTargetDevice() is refused, not bind");
            stopReconnect();
            mIConnectStateHelper.onConnectFailedByErrorParas();
            return;
        }

        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  scanTargetDevice() is refused, bluetooth switch is off");
            stopReconnect();
            mIConnectStateHelper.onConnectFailedByErrorParas();
            return;
        }

        // An empty or malformed address, such as the initial empty mMacAddress, stops here.
        if (!BluetoothAdapter.checkBluetoothAddress(mMacAddress)) {
            LogTool.e(ConnectConstants.LOG_TGA, "[AutoConnectPresenter]  scanTargetDevice() is refused, address is invalid");
            stopReconnect();
            mIConnectStateHelper.onConnectFailedByErrorParas();
            return;
        }

        LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] scanTargetDevice...");
        // onNotFind's return value tells the scan task whether to keep scanning.
        ScanTargetDeviceTask.start(mMacAddress, new ScanTargetDeviceTask.IStateChangeListener() {

            @Override
            public void onFind(BLEDevice device) {
                connect(device);
            }

            @Override
            public boolean onNotFind() {
                mIConnectEventStat.onFailedByNotFindTargetDevice();
                // Counted before the decision, so the second miss is the first one that can
                // trigger a direct connect.
                mNotFindDeviceTimes++;
                return notFindDeviceTryToConnectDirect();
            }

            @Override
            public void onStopByPhoneBluetoothSwitchClosed() {
                stopReconnect();
                mIConnectStateHelper.onConnectFailedByPhoneBlueToothSwitchClosed();
            }
        });
    }

    //连续搜索2次，没找到设备，则触发这个逻辑
    private boolean notFindDeviceTryToConnectDirect() {
        boolean toScan = true;
        //重连没有找到这个设备任试试直连2次
        if (mNotFindDeviceTryToConnectDirectTimes < 2 && mNotFindDeviceTimes / 2 != 0) {
            ++mNotFindDeviceTryToConnectDirectTimes;
            LogTool.p(ConnectConstants.LOG_TGA, "[AutoConnectPresenter] mNotFindDeviceTryToConnectDirectTimes = " + mNotFindDeviceTryToConnectDirectTimes);
            //尝试连接最后连接的DEVICE
            BLEDevice bleDevice = SPDataUtils.getInstance().getLastConnectedDeviceInfo();
            //connect directly only if the last connected device is the target device
            if (bleDevice != null && mMacAddress.equals(bleDevice.mDeviceAddress)) {
                connect(bleDevice);
                toScan = false;
            }
        }

        // True means no direct connect was started and scanning should continue.
        return toScan;
    }
}
