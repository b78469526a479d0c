/*
 * Defines the update status callbacks (prepare, progress, success, cancel, failure) and the
 * failure categories that onFailed reports.
 */
package com.vallelia.ble.dfu;

public class DFUState {
    public interface IListener{
        void onPrepare();
        void onSuccess();
        void onProgress(int progress);
        void onCanceled();
        void onFailed(FailReason failReason);
    }

    public enum FailReason{
        ENTER_DFU_MODE_FAILED,
        NOT_FIND_TARGET_DEVICE,
        CONFIG_PARAS_ERROR,
        FILE_ERROR,
        PHONE_BLUETOOTH_ERROR,
        OTHER,
    }
}
