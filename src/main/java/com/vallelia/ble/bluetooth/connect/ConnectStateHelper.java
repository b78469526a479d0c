/*
 * Strategy choice and reporting meet here: each to...Connect call takes a strategy from its
 * presenter, bound to this helper, and passes it through use, which stores it in mOperator and
 * first closes any other strategy's link. The strategies then call the on... methods, which fold
 * their many outcomes into a few ConnectCallBack events: every failure cause becomes
 * onConnectFailed, and a retry shows as onConnecting. writeBytes, toDisconnect and the state
 * queries act on mOperator, so before the first connect call they do nothing or answer false and
 * an empty address.
 */
package com.vallelia.ble.bluetooth.connect;

import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.ConnectConstants;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.data.manage.SPDataUtils;

/**
 * The one helper the connect strategies report to. It relays their states to ConnectCallBack and
 * remembers which strategy holds the link, so writes, disconnects and state questions reach it.
 */
public class ConnectStateHelper implements IConnectStateHelper {

    /**
     * Created eagerly, so getHelper needs no locking and always returns the same object.
     */
    private static ConnectStateHelper instance = new ConnectStateHelper();

    // 当前使用的连接策略
    private IConnectOperator mOperator;

    private ConnectStateHelper() {
    }

    public static IConnectStateHelper getHelper() {
        return instance;
    }

    /**
     * A retry reaches listeners as another connecting state, not as a separate event.
     */
    @Override
    public void onTryReconnect() {
        ConnectCallBack.onConnecting();
    }

    @Override
    public void onConnectStart() {
        ConnectCallBack.onConnectStart();
    }

    @Override
    public void onConnecting() {
        ConnectCallBack.onConnecting();
    }

    @Override
    public void onConnectFailedByErrorParas() {
        ConnectCallBack.onConnectFailed();
    }

    @Override
    public void onConnectFailedByGATT(int status, int newState) {
        // status and newState are not passed on; all failure causes look the same to
        // ConnectCallBack.
        ConnectCallBack.onConnectFailed();
    }

    @Override
    public void onDiscoverServicesFailed() {
        ConnectCallBack.onConnectFailed();
    }

    @Override
    public void onConnectFailedByEnableNotifyFailed() {
        ConnectCallBack.onConnectFailed();
    }

    @Override
    public void onConnectFailedByOutOfMaxRetryTimes() {
        ConnectCallBack.onConnectFailed();
    }

    @Override
    public void onConnectFailedByPhoneBlueToothSwitchClosed() {
        ConnectCallBack.onConnectFailed();
    }

    @Override
    public void onConnectBreakByGATT(int status, int newState) {
        ConnectCallBack.onConnectBreak();
    }

    @Override
    public void onInDFUMode(BLEDevice bleDevice) {
        ConnectCallBack.onInDfuMode(bleDevice);
    }

    @Override
    public void onConnected() {
        ConnectCallBack.onConnectSuccess();
    }

    @Override
    public void toDisconnect() {
        if (mOperator != null) {
            mOperator.toDisconnectDevice();
        }
    }

    @Override
    public void writeBytes(byte[] bParas) {
        if (mOperator != null) {
            mOperator.writeDataToDevice(bParas);
        }
    }

    @Override
    public void onPhoneBlueToothSwitchClosed() {
        // Like toDisconnect itself, this does nothing when no strategy has been used yet.
        toDisconnect();
    }

    /**
     * A bound watch is looked for again at once, by scanning rather than by the old link.
     */
    @Override
    public void onPhoneBlueToothSwitchOpen() {
        BLEDevice device = SPDataUtils.getInstance().getLastConnectedDeviceInfo();
        if (DeviceManager.isBind() && device != null) {
            use(AutoConnectPresenter.getOperator(this)).toConnectDevice(device.mDeviceAddress, true);
        }
    }

    @Override
    public void toAutoConnect(String currentMAC) {
        // Unlike the switch-on path, the auto strategy gets false here; an empty MAC from
        // DeviceManager.autoConnect is passed through unchanged.
        use(AutoConnectPresenter.getOperator(this)).toConnectDevice(currentMAC, false);
    }

    @Override
    public void toStraightConnect(BLEDevice bleDevice) {
        use(StraightConnectPresenter.getOperator(this)).toConnectDevice(bleDevice);
    }

    @Override
    public void toDfuConnect(BLEDevice bleDevice) {
        use(DfuConnectPresenter.getOperator(this)).toConnectDevice(bleDevice);
    }

    @Override
    public boolean isConnectedAndReady() {
        // False until a strategy is chosen, then whatever the last chosen strategy reports.
        return mOperator != null && mOperator.isConnectedToDevice();
    }

    @Override
    public String getCurrentConnectedMacAddress() {
        return mOperator == null ? "" : mOperator.getCurrentConnectedMacAddress();
    }

    /**
     * Another strategy's link is closed before this one takes over.
     */
    private IConnectOperator use(IConnectOperator operator) {
        // Strategies are compared by identity, so calling the same connect method twice skips this
        // disconnect.
        if (mOperator != null && mOperator != operator) {
            LogTool.p(ConnectConstants.LOG_TGA, "[ConnectStateHelper] change connect strategy");
            mOperator.toDisconnectDevice();
        }
        mOperator = operator;
        return operator;
    }
}
