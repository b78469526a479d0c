package com.vallelia.ble.dfu.task;

import com.vallelia.ble.bluetooth.connect.ConnectStateHelper;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;

/**
 * Connects the watch to upgrade in the DFU way: no reconnecting on failure, and a watch that
 * turns out to be in DFU mode already is reported as such.
 */
public class DFUConnectTask {
    private IResult mIResult;

    private ConnectCallBack.ICallBack mICallBack = new ConnectCallBack.ICallBack() {
        @Override
        public void onConnectStart() {
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuccess() {
        }

        @Override
        public void onConnectFailed() {
            IResult result = mIResult;
            stop();
            result.onConnectFailed();
        }

        @Override
        public void onConnectBreak() {
            IResult result = mIResult;
            stop();
            result.onConnectFailed();
        }

        @Override
        public void onInDfuMode(BLEDevice bleDevice) {
            IResult result = mIResult;
            stop();
            result.onAlreadyInDfuMode();
        }

        /**
         * Commands can go out from here on, the enter-DFU command first among them.
         */
        @Override
        public void onInitCompleted() {
            IResult result = mIResult;
            stop();
            result.onConnectSuccess();
        }
    };

    public void start(IResult iResult, BLEDevice bleDevice) {
        mIResult = iResult;
        CallBackManager.getManager().registerConnectCallBack(mICallBack);
        ConnectStateHelper.getHelper().toDfuConnect(bleDevice);
    }

    public void stop() {
        CallBackManager.getManager().unregisterConnectCallBack(mICallBack);
    }

    public interface IResult {
        void onConnectSuccess();

        void onConnectFailed();

        void onAlreadyInDfuMode();
    }
}
