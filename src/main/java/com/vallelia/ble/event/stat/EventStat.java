package com.vallelia.ble.event.stat;

import com.aliyun.sls.android.sdk.model.Log;

/**
 * Static entry points for event statistics. Each method builds one Log through ProtocolEvent or
 * FeedbackEvent and passes it straight to EventUpload. Nothing is kept here between calls.
 */
public class EventStat {
    /**
     * initializes the upload and sends the init log
     */
    public static void onInit() {
        // Upload is initialised before the init log is built and sent, so that log is the first
        // one handed to EventUpload.
        EventUpload.init();
        Log log = ProtocolEvent.createInitLog();
        EventUpload.uploadLog(log);
    }

    /**
     * feedback from app
     *
     * @param type  ,chose a type {@link EventStatConstant} begin with FEEDBACK_TYPE_
     * @param extra ,additional information
     */
    public static void onFeedback(String type, String extra, IEventStatCallBack iEventStatCallBack) {
        Log log = FeedbackEvent.createFeedbackLog(type, extra);
        // This is the only method here that forwards a callback to the upload. Every other event
        // is sent without reporting its result.
        EventUpload.uploadLog(log, iEventStatCallBack);
    }

    /**
     * synchronized success
     *
     * @param type ,to choose which type ,and constant begin with SYNC_TYPE
     * @see EventStatConstant#SYNC_TYPE_CONFIG
     * @see EventStatConstant#SYNC_TYPE_HEALTH
     * @see EventStatConstant#SYNC_TYPE_ACTIVITY
     */
    public static void onSyncSuccess(String type) {
        Log log = ProtocolEvent.createSyncSuccessLog(type);
        EventUpload.uploadLog(log);
    }

    /**
     * synchronized failed
     *
     * @param type  ,to choose which type ,and constant begin with SYNC_TYPE
     * @param cause ,error cause
     */
    public static void onSyncFailed(String type, String cause) {
        Log log = ProtocolEvent.createSyncFailedLog(type, cause);
        EventUpload.uploadLog(log);
    }

    /**
     * dfu upgrade success
     *
     * @param second ,time consuming
     * @param effectTimeCause ,the causes that occurred and their occurrence counts
     * @see EventEffectCause#getResult()
     */
    public static void onDfuSuccess(long second, String effectTimeCause) {
        // effectTimeCause is expected to be EventEffectCause.getResult(), which is the text "null"
        // when no cause was counted.
        Log log = ProtocolEvent.createDfuSuccessLog(second, effectTimeCause);
        EventUpload.uploadLog(log);
    }

    /**
     * dfu upgrade failed
     *
     * @param effectCause ,the causes that occurred and their occurrence counts
     * @see EventEffectCause#getResult()
     */
    public static void onDfuFailed(String effectCause) {
        // As with onDfuSuccess, this takes the getResult() text, which is "null" when nothing was
        // counted.
        Log log = ProtocolEvent.createDfuFailedLog(effectCause);
        EventUpload.uploadLog(log);
    }

    /**
     * dfu error occurred
     * @param cause error cause
     */
    public static void onDfuErrorOccurred(String cause){
        Log log = ProtocolEvent.createDfuErrorOccurred(cause);
        EventUpload.uploadLog(log);
    }

    /**
     * DFU is in doing state
     *
     * @param deviceUniqueId ,the code used to identify the Dfu device
     */
    public static void onDfuInDoingState(String deviceUniqueId) {
        Log log = ProtocolEvent.createDfuInDoingStateLog(deviceUniqueId);
        EventUpload.uploadLog(log);
    }

    /**
     * DFU is in completed state
     *
     * @param deviceUniqueId ,the code used to identify the Dfu device
     */
    public static void onDfuInCompletedState(String deviceUniqueId) {
        Log log = ProtocolEvent.createDfuInCompleteStateLog(deviceUniqueId);
        EventUpload.uploadLog(log);
    }

    public static void onBindSuccess() {
        Log log = ProtocolEvent.createBindSuccessLog();
        EventUpload.uploadLog(log);
    }

    public static void onBindFailedByConnectFailed() {
        // These fixed cause texts are not in EventStatConstant. Changing them changes what
        // bind-failure logs report.
        onBindFailed("connect_failed");
    }

    public static void onBindFailedByNotFindDevice() {
        onBindFailed("not_find_device");
    }

    public static void onBindFailed(String cause) {
        Log log = ProtocolEvent.createBindFailedLog(cause);
        EventUpload.uploadLog(log);
    }

    /**
     * unbind success
     */
    public static void onUnbindSuccess() {
        Log log = ProtocolEvent.createUnbindSuccessLog();
        EventUpload.uploadLog(log);
    }

    public static void onUnbindFailed(String cause){
        Log log = ProtocolEvent.createUnbindFailedLog(cause);
        EventUpload.uploadLog(log);
    }

    /**
     * @param second         ,connect time consuming
     * @param cause          ,connect cause
     * @param connectType    ,chose a type {@link EventStatConstant} begin with CONNECT_TYPE_
     * @param extra          ,additional information
     */
    public static void onConnectSuccess(long second, String cause, String connectType, String extra) {
        Log log = ProtocolEvent.createConnectSuccessLog(second, cause, connectType, extra);
        EventUpload.uploadLog(log);
    }

    /**
     * @param connectType ,chose a type {@link EventStatConstant} begin with CONNECT_TYPE_
     */
    public static void onConnectFailed(String connectType) {
        Log log = ProtocolEvent.createConnectFailedLog(connectType);
        EventUpload.uploadLog(log);
    }

    /**
     * @param cause ,cause has a lot of classification,and the constant begin with CONNECT_CAUSE_
     * @see EventStatConstant#CONNECT_CAUSE_DISCOVER_SERVICE_FAILED
     * @see EventStatConstant#CONNECT_CAUSE_ENABLE_HEALTH_NOTICE_FAILED
     * @see EventStatConstant#CONNECT_CAUSE_ENABLE_NORMAL_NOTICE_FAILED
     * @see EventStatConstant#CONNECT_CAUSE_GATT_ERROR
     * @see EventStatConstant#CONNECT_CAUSE_NOT_FIND_TARGET_DEVICE
     * @see EventStatConstant#CONNECT_CAUSE_OUT_MAX_RECONNECT_TIMES
     */
    public static void onConnectFailedEffectCause(String cause) {
        Log log = ProtocolEvent.createConnectFailedEffectCauseLog(cause);
        EventUpload.uploadLog(log);
    }

    /**
     * statistic one period time connect success percent
     *
     * @param isSuccess ,current this time connect is it success
     */
    public static void onStatOnePeriodTimeConnectSuccessPercent(boolean isSuccess) {
        // One log is sent per connect attempt. No percentage is computed in this class; only the
        // single outcome is sent.
        Log log = ProtocolEvent.createStatOnePeriodTimeConnectSuccessPercent(isSuccess);
        EventUpload.uploadLog(log);
    }

    /**
     * connected time
     *
     * @param minute ,connected time persist
     */
    public static void onOnlineTime(long minute) {
        // Duration is in minutes here, while onConnectSuccess and onDfuSuccess take seconds.
        Log log = ProtocolEvent.createOnlineTimeLog(minute);
        EventUpload.uploadLog(log);
    }

    /**
     * connected break
     *
     * @param cause for break
     */
    public static void onConnectBreak(String cause){
        Log log = ProtocolEvent.createBreakLog(cause);
        EventUpload.uploadLog(log);
    }

}
