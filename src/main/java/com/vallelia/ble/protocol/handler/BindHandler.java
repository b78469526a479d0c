package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.bluetooth.utils.DeviceSharedPreferences;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.event.stat.EventStat;

/**
 * Answers to bind (200), bind auth (202) and unbind (201). The bind flag is written here and
 * nowhere else in the SDK: set on a bind success, cleared on an unbind success.
 */
final class BindHandler {

    public static void handleIntResult(int evt_type, int error, int value) {
        switch (evt_type) {
            case 200:
            case 202:
                handleBindResult(error);
                break;
            case 201:
                if (error == 0) {
                    DeviceSharedPreferences.getInstance().setIsBind(false);
                    EventStat.onUnbindSuccess();
                    UnbindCallBack.onCallBack(true);
                } else {
                    EventStat.onUnbindFailed("error=" + error);
                    UnbindCallBack.onCallBack(false);
                }
                break;
        }
    }

    /**
     * 0 bound; 1 the watch shows a code to type in (answered by 202); 2 the watch refused; 3 the
     * user cancelled on the watch; any other code is a failure.
     */
    private static void handleBindResult(int error) {
        switch (error) {
            case 0:
                DeviceSharedPreferences.getInstance().setIsBind(true);
                EventStat.onBindSuccess();
                BindCallBack.onSuccess();
                break;
            case 1:
                BindCallBack.onNeedAuth();
                break;
            case 2:
                EventStat.onBindFailed("reject");
                BindCallBack.onReject();
                break;
            case 3:
                EventStat.onBindFailed("cancel");
                BindCallBack.onCancel();
                break;
            default:
                EventStat.onBindFailed("error=" + error);
                BindCallBack.onFailed(BindCallBack.BindFailedError.DEVICE_ERROR);
                break;
        }
    }

    static boolean isBindType(int type) {
        return type == 200 || type == 201 || type == 202;
    }
}
