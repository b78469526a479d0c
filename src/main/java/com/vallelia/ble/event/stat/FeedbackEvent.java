package com.vallelia.ble.event.stat;

import com.aliyun.sls.android.sdk.model.Log;

/**
 * Builds the feedback log: what the user reports as wrong with the device.
 */
class FeedbackEvent {
    static Log createFeedbackLog(String type, String extra) {
        Log log = new Log();
        log.PutContent(EventStatConstant.KEY_LOG_TYPE, EventStatConstant.VALUE_LOG_TYPE_FEEDBACK);
        log.PutContent(EventStatConstant.KEY_FEEDBACK_TYPE, type);
        log.PutContent(EventStatConstant.KEY_FEEDBACK_EXTRA, extra);
        return log;
    }
}
