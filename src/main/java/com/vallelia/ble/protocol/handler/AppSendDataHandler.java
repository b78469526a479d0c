/*
 * Reports the outcome of sending weather data. An integer reply of type 153 becomes a WEATHER
 * callback that is successful only when the error code is zero. The JSON entry point does nothing,
 * and is0x0AAppSendDataType accepts 153 alone.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.AppSendDataCallBack;

public class AppSendDataHandler {


    public static void handleIntResult(int type, int errorCode, int value) {
        switch (type) {
            case 153:
                callBack(errorCode, AppSendDataCallBack.DataType.WEATHER);
                break;
        }
    }

    public static void handleJsonResult(int type, byte[] data, int error) {

    }

    private static void callBack(int error, AppSendDataCallBack.DataType dataType) {
        if (error == 0) {
            AppSendDataCallBack.onCallBack(true, dataType);
        } else {
            AppSendDataCallBack.onCallBack(false, dataType);
        }
    }

    static boolean is0x0AAppSendDataType(int type) {
        switch (type) {
            case 153:
                return true;
            default:
                return false;
        }
    }

}
