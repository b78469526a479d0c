/*
 * Adapts the byte-level connection in BytesDataConnect to two sides. Its connection callbacks are
 * forwarded to the IConnectStateHelper given at construction, and the IConnectOperator commands
 * are served by the inherited connect, disconnect, queue and state methods. Subclasses supply the
 * remaining callbacks and the actual connect calls.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;

abstract class CommonConnectPresenter extends BytesDataConnect implements IConnectOperator {

    IConnectStateHelper mIConnectStateHelper;

    CommonConnectPresenter(IConnectStateHelper helper) {
        mIConnectStateHelper = helper;
    }

    /* BytesDataConnect 部分 */

    // 回调固件处于reboot模式状态
    @Override
    protected void callOnInDfuMode(BLEDevice bleDevice) {
        mIConnectStateHelper.onInDFUMode(bleDevice);
    }

    // 回调双向通道完全准备好，可以交换数据
    @Override
    protected void callOnConnectedAndReady(BLEDevice bleDevice) {
        // The device is saved before the helper hears of the connection, so the stored
        // last-connected record is current when onConnected runs; ScanManager reads this record
        // during scans.
        SPDataUtils.getInstance().saveLastConnectedDeviceInfo(bleDevice);
        SoLibNativeMethodWrapper.sysEvtSet(9216, 1);
        mIConnectStateHelper.onConnected();
    }

    /* IConnectOperator 部分 */

    @Override
    public void toConnectDevice(String macAddress, boolean isDueToPhoneBluetoothSwitch) {
        // 子类根据需要自行实现
    }

    @Override
    public void toConnectDevice(BLEDevice bleDevice) {
        // 子类根据需要自行实现
    }

    @Override
    public void toDisconnectDevice() {
        // Sets the same native event id as on ready, with 2 instead of 1, before the link is torn
        // down.
        SoLibNativeMethodWrapper.sysEvtSet(9216, 2);
        disConnect();
    }

    @Override
    public boolean isConnectedToDevice() {
        return isConnectedAndReady();
    }

    @Override
    public void writeDataToDevice(byte[] bytes) {
        addCmdData(bytes, false);
    }

    @Override
    public String getCurrentConnectedMacAddress() {
        BLEDevice device = getCurrentDevice();
        // Returns an empty string, not null, when no device is held.
        return (device == null) ? "" : device.mDeviceAddress;
    }
}
