/*
 * Registers an enter-DFU callback and a connect callback and only then sends the command, so an
 * answer that arrives right after the send finds both in place. Each outcome handler captures
 * mIResult, unregisters both callbacks through stop and then reports, so neither callback is still
 * registered when the caller gets its result.
 */
package com.vallelia.ble.dfu.task;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.protocol.cmd.CmdWrapper;

/**
 * Asks the connected watch to switch to DFU mode and reports its answer, or the link breaking
 * before it answered.
 */
public class EnterDFUModeTask {
    private IResult mIResult;

    private EnterDfuModeCallback.ICallBack mDfuCallBack = new EnterDfuModeCallback.ICallBack() {
        @Override
        public void onSuccess() {
            IResult result = mIResult;
            stop();
            result.onSuccess();
        }

        @Override
        public void onError(EnterDfuModeCallback.DfuError dfuError) {
            IResult result = mIResult;
            stop();
            // The error reaches the caller only as dfuError.toString().
            result.onFailed(dfuError.toString());
        }
    };

    private ConnectCallBack.ICallBack mConnectCallBack = new ConnectCallBack.ICallBack() {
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
        }

        // Only a link break counts here; the other connect events are ignored, since the task
        // works on a watch that is already connected.
        @Override
        public void onConnectBreak() {
            IResult result = mIResult;
            stop();
            result.onConnectBreak();
        }

        @Override
        public void onInDfuMode(BLEDevice bleDevice) {
        }

        @Override
        public void onInitCompleted() {
        }
    };

    /**
     * Must run before any callback fires, because mIResult stays null until it is set here.
     */
    public void start(IResult iResult) {
        mIResult = iResult;
        CallBackManager.getManager().registerEnterDfuModeCallBack(mDfuCallBack);
        CallBackManager.getManager().registerConnectCallBack(mConnectCallBack);
        CmdWrapper.enterDfuMode();
    }

    public void stop() {
        CallBackManager.getManager().unregisterEnterDfuModeCallBack(mDfuCallBack);
        CallBackManager.getManager().unregisterConnectCallBack(mConnectCallBack);
    }

    public interface IResult {
        void onSuccess();

        void onFailed(String errorMsg);

        void onConnectBreak();
    }
}
