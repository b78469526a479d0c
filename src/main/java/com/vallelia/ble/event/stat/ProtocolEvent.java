/*
 * Builds the Log objects for protocol events through three private helpers: createLog puts the log
 * type, createStatusLog adds a success or failed status, and createFailedLog adds a cause to a
 * failed status. Each public builder picks the helper that fits, then puts its event's extra
 * fields, turning numbers into decimal strings with String.valueOf. The builders only fill and
 * return the log; nothing here sends it.
 */
package com.vallelia.ble.event.stat;

import com.aliyun.sls.android.sdk.model.Log;

/**
 * Builds one log per protocol event (init, sync, DFU, bind, unbind, connect). Each log carries
 * its log_type and the event's own fields; EventUpload adds the common phone and device fields.
 */
class ProtocolEvent {

    /**
     * Every other builder starts here, so each log carries KEY_LOG_TYPE exactly once.
     */
    private static Log createLog(String logType) {
        Log log = new Log();
        log.PutContent(EventStatConstant.KEY_LOG_TYPE, logType);
        return log;
    }

    /**
     * isSuccess chooses between the two status constants, e.g. false puts STATUS_FAILED under
     * KEY_PROTOCOL_STATUS.
     */
    private static Log createStatusLog(String logType, boolean isSuccess) {
        Log log = createLog(logType);
        log.PutContent(EventStatConstant.KEY_PROTOCOL_STATUS,
                isSuccess ? EventStatConstant.STATUS_SUCCESS : EventStatConstant.STATUS_FAILED);
        return log;
    }

    /**
     * Failed logs always carry status false, with the cause under KEY_PROTOCOL_CAUSE.
     */
    private static Log createFailedLog(String logType, String cause) {
        Log log = createStatusLog(logType, false);
        log.PutContent(EventStatConstant.KEY_PROTOCOL_CAUSE, cause);
        return log;
    }

    static Log createInitLog() {
        return createLog(EventStatConstant.VALUE_LOG_TYPE_INIT);
    }

    /**
     * type is one of the SYNC_TYPE_ values, which are also the sync log types.
     */
    static Log createSyncSuccessLog(String type) {
        return createStatusLog(type, true);
    }

    /**
     * A failed sync shares its log type with the success log of the same type and differs only in
     * status and cause.
     */
    static Log createSyncFailedLog(String type, String cause) {
        return createFailedLog(type, cause);
    }

    /**
     * The seconds go in as text, so 95 becomes "95"; the cause field holds effectTimeCause even
     * though the status is success.
     */
    static Log createDfuSuccessLog(long second, String effectTimeCause) {
        Log log = createStatusLog(EventStatConstant.VALUE_LOG_TYPE_DFU, true);
        log.PutContent(EventStatConstant.KEY_DFU_TIME, String.valueOf(second));
        log.PutContent(EventStatConstant.KEY_PROTOCOL_CAUSE, effectTimeCause);
        return log;
    }

    static Log createDfuFailedLog(String effectCause) {
        return createFailedLog(EventStatConstant.VALUE_LOG_TYPE_DFU, effectCause);
    }

    /**
     * Unlike the failed DFU log, this one has its own log type and no status, only the cause.
     */
    static Log createDfuErrorOccurred(String cause) {
        Log log = createLog(EventStatConstant.VALUE_LOG_TYPE_DFU_ERROR_OCCURRED);
        log.PutContent(EventStatConstant.KEY_PROTOCOL_CAUSE, cause);
        return log;
    }

    static Log createDfuInDoingStateLog(String deviceUniqueId) {
        return createDfuStateLog(deviceUniqueId, EventStatConstant.VALUE_DFU_STATE_DOING);
    }

    static Log createDfuInCompleteStateLog(String deviceUniqueId) {
        return createDfuStateLog(deviceUniqueId, EventStatConstant.VALUE_DFU_STATE_COMPLETE);
    }

    /**
     * Doing and complete logs of one device id, counted against each other, give the share of
     * upgrades that complete.
     */
    private static Log createDfuStateLog(String deviceUniqueId, String state) {
        Log log = createLog(EventStatConstant.VALUE_LOG_TYPE_DFU_COMPLETE_PERCENT);
        log.PutContent(EventStatConstant.KEY_DFU_DEVICE_UNIQUE_ID, deviceUniqueId);
        log.PutContent(EventStatConstant.KEY_DFU_COMPLETE_STATE, state);
        return log;
    }

    static Log createBindSuccessLog() {
        return createStatusLog(EventStatConstant.VALUE_LOG_TYPE_BIND, true);
    }

    static Log createBindFailedLog(String cause) {
        return createFailedLog(EventStatConstant.VALUE_LOG_TYPE_BIND, cause);
    }

    static Log createUnbindSuccessLog() {
        return createStatusLog(EventStatConstant.VALUE_LOG_TYPE_UNBIND, true);
    }

    static Log createUnbindFailedLog(String cause) {
        return createFailedLog(EventStatConstant.VALUE_LOG_TYPE_UNBIND, cause);
    }

    /**
     * A success carries connect time, cause, connect type and extra; the failure builder below
     * keeps only the connect type.
     */
    static Log createConnectSuccessLog(long second, String cause, String connectType, String extra) {
        Log log = createStatusLog(EventStatConstant.VALUE_LOG_TYPE_CONNECT_ACTION, true);
        log.PutContent(EventStatConstant.KEY_CONNECT_TIME, String.valueOf(second));
        log.PutContent(EventStatConstant.KEY_PROTOCOL_CAUSE, cause);
        log.PutContent(EventStatConstant.KEY_CONNECT_TYPE, connectType);
        log.PutContent(EventStatConstant.KEY_CONNECT_EXTRA, extra);
        return log;
    }

    static Log createConnectFailedLog(String connectType) {
        Log log = createStatusLog(EventStatConstant.VALUE_LOG_TYPE_CONNECT_ACTION, false);
        log.PutContent(EventStatConstant.KEY_CONNECT_TYPE, connectType);
        return log;
    }

    /**
     * The cause of a failed connect goes out as a separate log of its own type, not inside the
     * failed connect log.
     */
    static Log createConnectFailedEffectCauseLog(String cause) {
        Log log = createLog(EventStatConstant.VALUE_LOG_TYPE_CONNECT_FAILED_CAUSE);
        log.PutContent(EventStatConstant.KEY_PROTOCOL_CAUSE, cause);
        return log;
    }

    /**
     * isSuccess picks the status, so each call yields one success or failed row of this type.
     */
    static Log createStatOnePeriodTimeConnectSuccessPercent(boolean isSuccess) {
        return createStatusLog(EventStatConstant.VALUE_LOG_TYPE_ONE_PERIOD_TIME_CONNECT_SUCCESS, isSuccess);
    }

    /**
     * minute becomes text as well, e.g. 90 becomes "90".
     */
    static Log createOnlineTimeLog(long minute) {
        Log log = createLog(EventStatConstant.VALUE_LOG_TYPE_ONLINE_TIME);
        log.PutContent(EventStatConstant.KEY_ONLINE_TIME, String.valueOf(minute));
        return log;
    }

    static Log createBreakLog(String cause) {
        Log log = createLog(EventStatConstant.VALUE_LOG_TYPE_BREAK);
        log.PutContent(EventStatConstant.KEY_PROTOCOL_CAUSE, cause);
        return log;
    }
}
