/*
 * Direct-connect variant of CommonConnectPresenter that forwards each connection lifecycle event
 * to the shared IConnectStateHelper and records a matching statistic through
 * StraightConnectEventStat. It is handed out as a lazily created static instance via getOperator.
 * When the GATT connection breaks, it triggers DeviceManager.autoConnect if a device is bound.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.connect.eventstat.IConnectEventStat;
import com.vallelia.ble.bluetooth.connect.eventstat.StraightConnectEventStat;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.logs.LogTool;

/**
 * 功能：直连模式
 */
class StraightConnectPresenter extends CommonConnectPresenter {

    private StraightConnectPresenter(IConnectStateHelper iConnectStateHelper) {
        super(iConnectStateHelper);
    }

    /**
     * Creates the instance on the first call only; later calls return that instance and ignore the
     * helper passed in.
     */
    public static IConnectOperator getOperator(IConnectStateHelper iConnectStateHelper) {
        if (mIConnectOperator == null) {
            mIConnectOperator = new StraightConnectPresenter(iConnectStateHelper);
        }
        return mIConnectOperator;
    }

    private static IConnectOperator mIConnectOperator;

    // 埋点监测
    private IConnectEventStat mIConnectEventStat = new StraightConnectEventStat();

    @Override
    public void toConnectDevice(BLEDevice bleDevice) {
        LogTool.p(ConnectConstants.LOG_TGA, "[StraightConnectPresenter] to connect device, bleDevice is " + bleDevice.toString());
        // Delegates to the inherited connect, which drives the callOn hooks below.
        connect(bleDevice);
    }

    @Override
    protected void callOnConnectStart() {
        mIConnectStateHelper.onConnectStart();
        // The helper is notified first, and then the start statistic is recorded.
        mIConnectEventStat.onConnectStart();
    }

    @Override
    protected void callOnConnecting() {
        // No statistic is recorded for the connecting state.
        mIConnectStateHelper.onConnecting();
    }

    @Override
    protected void callOnConnectedAndReady(BLEDevice bleDevice) {
        // Keeps the superclass handling of ready devices, then records the success statistic.
        super.callOnConnectedAndReady(bleDevice);

        mIConnectEventStat.onConnectSuccess();
    }

    @Override
    protected void callOnConnectFailedByGATT(int status, int newState) {
        mIConnectStateHelper.onConnectFailedByGATT(status, newState);
        mIConnectEventStat.onFailedByGattError(status, newState);
    }

    @Override
    protected void callOnDiscoverServiceFailed() {
        mIConnectStateHelper.onDiscoverServicesFailed();
        mIConnectEventStat.onFailedByDiscoverServices();
    }

    @Override
    protected void callOnEnableNormalNotifyFailed() {
        // Normal and health notify failures reach the helper through the same callback; only the
        // statistic tells them apart.
        mIConnectStateHelper.onConnectFailedByEnableNotifyFailed();
        mIConnectEventStat.onFailedByEnableNormalNotify();
    }

    @Override
    protected void callOnEnableHealthNotifyFailed() {
        mIConnectStateHelper.onConnectFailedByEnableNotifyFailed();
        mIConnectEventStat.onFailedByEnableHealthNotify();
    }

    @Override
    protected void callOnConnectBreakByGATT(int status, int newState) {
        // Order: superclass handling, then helper notification, then the statistic, and
        // reconnecting comes last.
        super.callOnConnectBreakByGATT(status, newState);
        mIConnectStateHelper.onConnectBreakByGATT(status, newState);
        mIConnectEventStat.onConnectBreak(status, newState);

        // Reconnects automatically only while a device is bound.
        if(DeviceManager.isBind()){
            DeviceManager.autoConnect();
        }
    }
}
