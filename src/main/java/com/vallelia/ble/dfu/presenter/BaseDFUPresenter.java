/*
 * Forwards DFU lifecycle callbacks to two places: statistics events through EventStat, and the
 * listener reached through DFUStateListenerHelper. onPrepare records the start time, and onSuccess
 * turns it into elapsed seconds. Non-fatal errors from onOtherErrorOccurred build up in a shared
 * EventEffectCause. Its result is attached to the success report or the retry-exhaustion failure.
 * Each failure with a fixed reason is sent as both a failed event and an error event before the
 * listener is told.
 */
package com.vallelia.ble.dfu.presenter;

import android.text.TextUtils;

import com.vallelia.ble.dfu.DFUConfig;
import com.vallelia.ble.dfu.DFUState;
import com.vallelia.ble.dfu.DFUStateListenerHelper;
import com.vallelia.ble.event.stat.EventEffectCause;
import com.vallelia.ble.event.stat.EventStat;

public class BaseDFUPresenter implements IBaseDFUPresenter {
    private String mDeviceUniqueId; //deviceId+mac address

    /**
     * onSuccess measures elapsed time from this value, so onPrepare must run first for a
     * meaningful duration.
     */
    private long mStartTime = 0;
    /**
     * Holds error strings from onOtherErrorOccurred across the session; nothing in this class
     * clears it.
     */
    private EventEffectCause mEventEffectCause = new EventEffectCause();


    /**
     * The id is set only when config is non-null and both device id and MAC address are non-empty.
     * Otherwise it stays null, and the in-doing and completed state events are skipped.
     */
    public BaseDFUPresenter(DFUConfig config) {
        if (config != null
                && !TextUtils.isEmpty(config.getDeviceId())
                && !TextUtils.isEmpty(config.getMacAddress())) {
            mDeviceUniqueId = config.getDeviceId() + config.getMacAddress();
        }
    }

    @Override
    public void onPrepare() {
        mStartTime = System.currentTimeMillis();
        DFUStateListenerHelper.getHelper().onPrepare();

        if (!TextUtils.isEmpty(mDeviceUniqueId)) {
            EventStat.onDfuInDoingState(mDeviceUniqueId);
        }

    }

    @Override
    public void onFailedByEnterDFUModeFailed(String errorMsg) {
        // The event text is the reason, then ':', then the message; the listener receives only the
        // reason.
        EventStat.onDfuFailed(DFUState.FailReason.ENTER_DFU_MODE_FAILED + ":" + errorMsg);
        EventStat.onDfuErrorOccurred(DFUState.FailReason.ENTER_DFU_MODE_FAILED + ":" + errorMsg);
        DFUStateListenerHelper.getHelper().onFailed(DFUState.FailReason.ENTER_DFU_MODE_FAILED);
    }

    @Override
    public void onFailedByNotFindTargetDFUDevice() {
        // Concatenating with an empty string turns the reason into its string form for the event
        // calls.
        EventStat.onDfuFailed("" + DFUState.FailReason.NOT_FIND_TARGET_DEVICE);
        EventStat.onDfuErrorOccurred("" + DFUState.FailReason.NOT_FIND_TARGET_DEVICE);
        DFUStateListenerHelper.getHelper().onFailed(DFUState.FailReason.NOT_FIND_TARGET_DEVICE);
    }

    @Override
    public void onFailedByFileError() {
        EventStat.onDfuFailed("" + DFUState.FailReason.FILE_ERROR);
        EventStat.onDfuErrorOccurred("" + DFUState.FailReason.FILE_ERROR);
        DFUStateListenerHelper.getHelper().onFailed(DFUState.FailReason.FILE_ERROR);
    }

    @Override
    public void onFailedByPhoneBluetoothError() {
        EventStat.onDfuFailed("" + DFUState.FailReason.PHONE_BLUETOOTH_ERROR);
        EventStat.onDfuErrorOccurred("" + DFUState.FailReason.PHONE_BLUETOOTH_ERROR);
        DFUStateListenerHelper.getHelper().onFailed(DFUState.FailReason.PHONE_BLUETOOTH_ERROR);
    }

    @Override
    public void onOtherErrorOccurred(int error, String errorMsg) {
        // For example, error 5 with message "timeout" becomes "[5]timeout".
        String s = "[" + error + "]" + errorMsg;
        mEventEffectCause.addCause(s);
        EventStat.onDfuErrorOccurred(s);
    }

    @Override
    public void onFailedByConfigParaError() {
        EventStat.onDfuFailed("" + DFUState.FailReason.CONFIG_PARAS_ERROR);
        EventStat.onDfuErrorOccurred("" + DFUState.FailReason.CONFIG_PARAS_ERROR);
        DFUStateListenerHelper.getHelper().onFailed(DFUState.FailReason.CONFIG_PARAS_ERROR);
    }

    @Override
    public void onFailedByOutOfMaxRetryTimes() {
        // Reports the accumulated causes instead of a fixed reason and sends no error event; the
        // listener sees OTHER.
        EventStat.onDfuFailed(mEventEffectCause.getResult());
        DFUStateListenerHelper.getHelper().onFailed(DFUState.FailReason.OTHER);
    }

    @Override
    public void onCancel() {
        // Cancellation only notifies the listener; no statistic is recorded.
        DFUStateListenerHelper.getHelper().onCanceled();
    }

    @Override
    public void onSuccess() {

        // Integer division truncates, so 2500 ms elapsed is reported as 2 seconds.
        EventStat.onDfuSuccess((System.currentTimeMillis() - mStartTime) / 1000, mEventEffectCause.getResult());
        // Cleared after reporting; the next onPrepare sets it again.
        mStartTime = 0;

        if (!TextUtils.isEmpty(mDeviceUniqueId)) {
            EventStat.onDfuInCompletedState(mDeviceUniqueId);
        }

        DFUStateListenerHelper.getHelper().onSuccess();

    }

    @Override
    public void onProgress(int progress) {
        DFUStateListenerHelper.getHelper().onProgress(progress);
    }
}
