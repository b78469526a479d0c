/*
 * Reports the outcome of a DFU entry request to every listener in CallBackManager's enter-DFU list
 * through runOnUIThread. The result is either onSuccess with no data or onError with a DfuError.
 */
package com.vallelia.ble.callback;

/**
 * Result of asking the device to enter DFU (firmware update) mode.
 */
public class EnterDfuModeCallback {
    /**
     * This is the only data onError carries, and listeners pick their handling from these four
     * values.
     */
    public enum DfuError {
        LOW_BATTERY,
        DEVICE_NOT_SUPPORT,
        PARA_ERROR,
        PARA_OTHER
    }

    public static void onSuccess() {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getEnterDfuModeList()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * dfuError is final so the Runnable can capture it.
     */
    public static void onError(final DfuError dfuError) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getEnterDfuModeList()) {
                    callBack.onError(dfuError);
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();
        void onError(DfuError dfuError);
    }
}
