/*
 * Turns phone-notice event codes into static PhoneMsgNoticeCallBack notifications: handleIntResult
 * maps 410, 411 and 412 to the calling, new-message and stop-call callbacks, and
 * is0x05PhoneNoticeType reports whether a code belongs to this handler's set. The error and value
 * arguments are not read.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;

final class PhoneMsgNoticeHandler {

    public static void handleIntResult(int evt_type, int error, int value) {
        switch (evt_type) {
            case 410:
                PhoneMsgNoticeCallBack.onCalling();
                break;

            case 411:
                PhoneMsgNoticeCallBack.onNewMessage();
                break;

            case 412:
                PhoneMsgNoticeCallBack.onStopCall();
                break;

            default:
                break;
        }
    }

    public static void handleJsonResult(int type, byte[] jsonData, int errorCode) {

    }

    static boolean is0x05PhoneNoticeType(int type) {
        boolean is0x05PhoneNoticeType;
        switch (type) {
            case 410:
            case 411:
            case 412:
            // 413 and 414 count as members here, although handleIntResult fires nothing for them.
            case 413:
            case 414:
                is0x05PhoneNoticeType = true;
                break;
            default:
                is0x05PhoneNoticeType = false;
                break;
        }
        return is0x05PhoneNoticeType;
    }
}
