/*
 * Turns device replies for app-control commands into callbacks. Integer replies with event codes
 * 500 to 507 each map onto one AppControlType and are reported as success only when the error code
 * is zero. JSON replies of type 127 are decoded into a BloodPressureMeasureDeviceReplyData and
 * passed to BloodPressureMeasureCallBack. is0x06AppControlType tells the caller whether a type
 * belongs here, and it also accepts 508 to 510, which neither handler dispatches, so those pass
 * the check but yield no callback.
 */
package com.vallelia.ble.protocol.handler;

import com.google.gson.Gson;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.BloodPressureMeasureCallBack;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;

final class AppControlHandler {

    // 数值型回复
    public static void handleIntResult(int evt_type, int error, int value) {
        // value is not read, and any evt_type outside 500 to 507 falls through with no callback.
        switch (evt_type) {
            case 500:
                callBack(error, AppControlDeviceCallBack.AppControlType.MUSIC_PLAY_ENTER);
                break;
            case 501:
                callBack(error, AppControlDeviceCallBack.AppControlType.MUSIC_PLAY_EXIT);
                break;
            case 502:
                callBack(error, AppControlDeviceCallBack.AppControlType.CAMERA_ENTER);
                break;
            case 503:
                callBack(error, AppControlDeviceCallBack.AppControlType.CAMERA_EXIT);
                break;
            case 504:
                callBack(error, AppControlDeviceCallBack.AppControlType.FIND_DEVICE_ENTER);
                break;
            case 505:
                callBack(error, AppControlDeviceCallBack.AppControlType.FIND_DEVICE_EXIT);
                break;
            case 506:
                callBack(error, AppControlDeviceCallBack.AppControlType.OPEN_ANCS);
                break;
            case 507:
                callBack(error, AppControlDeviceCallBack.AppControlType.CLOSE_ANCS);
                break;
        }
    }


    // Json型回复
    public static void handleJsonResult(int type, byte[] data, int error) {
        // error is not read, so the payload is parsed whatever the device reported.
        switch (type) {
            case 127:
                handleBloodPressureMeasure(data);
                break;
        }
    }

    private static void handleBloodPressureMeasure(byte[] data) {
        String jsonString = ByteDataConvertUtil.bytetoString(data);
        // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
        BloodPressureMeasureDeviceReplyData replyData = new Gson().fromJson(jsonString, BloodPressureMeasureDeviceReplyData.class);
        BloodPressureMeasureCallBack.onReply(replyData);
    }

    private static void callBack(int error, AppControlDeviceCallBack.AppControlType controlType) {
        // Only zero counts as success; any other code, negative included, reports false with the
        // same control type.
        if (error == 0) {
            AppControlDeviceCallBack.onCallBack(true, controlType);
        } else {
            AppControlDeviceCallBack.onCallBack(false, controlType);
        }
    }

    static boolean is0x06AppControlType(int type) {
        switch (type) {
            case 127:
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 505:
            case 506:
            case 507:
            case 508:
            case 509:
            case 510:
                return true;
            default:
                return false;
        }
    }
}
