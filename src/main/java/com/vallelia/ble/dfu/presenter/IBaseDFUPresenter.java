/*
 * Callbacks that a DFU flow uses to report preparation, progress, success, cancellation and each
 * failure kind; BaseDFUPresenter implements them with statistics and listener notifications.
 */
package com.vallelia.ble.dfu.presenter;

public interface IBaseDFUPresenter {
    void onPrepare();

    void onFailedByEnterDFUModeFailed(String errorMsg);

    void onFailedByNotFindTargetDFUDevice();

    void onFailedByFileError();

    void onFailedByPhoneBluetoothError();

    void onOtherErrorOccurred(int error, String errorMsg);

    void onFailedByConfigParaError();

    void onFailedByOutOfMaxRetryTimes();

    void onCancel();

    void onSuccess();

    void onProgress(int progress);
}
