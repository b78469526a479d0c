/*
 * Connection presenter for firmware-update connections. Each BytesDataConnect callback is passed
 * to the shared IConnectStateHelper and also recorded in a StraightConnectEventStat. A single
 * instance is created by getOperator and reused. Connecting goes through
 * toConnectDevice(BLEDevice), while the MAC-address overload keeps the base class's empty body.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.connect.eventstat.IConnectEventStat;
import com.vallelia.ble.bluetooth.connect.eventstat.StraightConnectEventStat;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.logs.LogTool;

public class DfuConnectPresenter extends CommonConnectPresenter {

    private static IConnectOperator mIConnectOperator;

    private IConnectEventStat mIConnectEventStat;

    private DfuConnectPresenter(IConnectStateHelper helper) {
        super(helper);
        mIConnectEventStat = new StraightConnectEventStat();
    }

    /**
     * Lazily creates the process-wide instance. The helper is used only on the first call; later
     * calls return the existing instance with its original helper.
     */
    public static IConnectOperator getOperator(IConnectStateHelper helper) {
        if (mIConnectOperator == null) {
            mIConnectOperator = new DfuConnectPresenter(helper);
        }
        return mIConnectOperator;
    }

    /**
     * 回调告知界面层：开始进行蓝牙连接
     */
    @Override
    protected void callOnConnectStart() {
        mIConnectStateHelper.onConnectStart();
        mIConnectEventStat.onConnectStart();

    }

    /**
     * 回调告知界面层：正在连接中
     */
    @Override
    protected void callOnConnecting() {
        // Unlike the other callbacks, the connecting step goes only to the helper and is not
        // recorded in the event statistics.
        mIConnectStateHelper.onConnecting();
    }

    /**
     * 回调告知界面层：固件正常工作，一切完好，可以交换数据了
     */
    @Override
    protected void callOnConnectedAndReady(BLEDevice bleDevice) {
        // The base call saves the device, sets the native event and notifies the helper; the
        // success is counted only after that.
        super.callOnConnectedAndReady(bleDevice);
        mIConnectEventStat.onConnectSuccess();
    }

    /**
     * 回调告知界面层：蓝牙连接因GATT原因失败（可能是设备不存在或者系统层的异常导致的）
     */
    @Override
    protected void callOnConnectFailedByGATT(int status, int newState) {
        mIConnectStateHelper.onConnectFailedByGATT(status, newState);
        mIConnectEventStat.onFailedByGattError(status, newState);
    }

    /**
     * 回调告知界面层：蓝牙连接因服务发现失败
     */
    @Override
    protected void callOnDiscoverServiceFailed() {
        mIConnectStateHelper.onDiscoverServicesFailed();
        mIConnectEventStat.onFailedByDiscoverServices();
    }

    /**
     * 回调告知界面层：蓝牙连接因开启正常数据通顶通知（发送服务）失败
     */
    @Override
    protected void callOnEnableNormalNotifyFailed() {
        // Both notify failures reach the helper through the same callback; only the statistics
        // tell the normal and health channels apart.
        mIConnectStateHelper.onConnectFailedByEnableNotifyFailed();
        mIConnectEventStat.onFailedByEnableNormalNotify();
    }

    /**
     * 回调告知界面层：蓝牙连接因开启大数据通道通知失败
     */
    @Override
    protected void callOnEnableHealthNotifyFailed() {
        mIConnectStateHelper.onConnectFailedByEnableNotifyFailed();
        mIConnectEventStat.onFailedByEnableHealthNotify();
    }

    /**
     * 回调告知界面层：已连接好的蓝牙在过程中失败断开
     */
    @Override
    protected void callOnConnectBreakByGATT(int status, int newState) {
        // The base handling runs first, then the helper and the statistics are told, with the same
        // GATT status and state.
        super.callOnConnectBreakByGATT(status, newState);
        mIConnectStateHelper.onConnectBreakByGATT(status, newState);
        mIConnectEventStat.onConnectBreak(status, newState);
    }


    /* IConnectOperator 部分 */

    @Override
    public void toConnectDevice(BLEDevice bleDevice) {
        // bleDevice must not be null, because toString() is called for the log before connect.
        LogTool.p(ConnectConstants.LOG_TGA, "[DfuConnectPresenter] to connect device, bleDevice is " + bleDevice.toString());
        connect(bleDevice);
    }
}
