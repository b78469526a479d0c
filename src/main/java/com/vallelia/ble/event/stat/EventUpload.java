package com.vallelia.ble.event.stat;

import android.os.Build;

import com.aliyun.sls.android.sdk.model.Log;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.logs.LogTool;

import java.util.Map;
import java.util.TimeZone;

/**
 * Sends event logs. Every log gets the common phone, app and device fields, then goes out as one
 * line of the SDK log under the LOG_EVENT tag.
 */
class EventUpload {
    private static String sPhoneName;
    private static String sPhoneVersion;
    private static String sAppName;

    /**
     * Reads the phone and app fields once; they do not change while the app runs.
     */
    static void init() {
        sPhoneName = Build.MODEL;
        sPhoneVersion = Build.VERSION.RELEASE;
        sAppName = CommonUtils.getAppContext().getPackageName();
    }

    static void uploadLog(Log log) {
        log.PutContent(EventStatConstant.KEY_COMMON_PHONE_NAME, sPhoneName);
        log.PutContent(EventStatConstant.KEY_COMMON_PHONE_VERSION, sPhoneVersion);
        log.PutContent(EventStatConstant.KEY_COMMON_PHONE_TYPE, "android");
        log.PutContent(EventStatConstant.KEY_COMMON_TIMEZONE, TimeZone.getDefault().getID());
        log.PutContent(EventStatConstant.KEY_APP_NAME, sAppName);
        // The device fields follow the last connected device, which changes between events.
        BLEDevice device = SPDataUtils.getInstance().getLastConnectedDeviceInfo();
        if (device != null) {
            log.PutContent(EventStatConstant.KEY_COMMON_DEVICE_ID, String.valueOf(device.mDeviceId));
            log.PutContent(EventStatConstant.KEY_COMMON_DEVICE_NAME, device.mDeviceName);
            log.PutContent(EventStatConstant.KEY_COMMON_DEVICE_MAC_ADDRESS, device.mDeviceAddress);
        }
        StringBuilder line = new StringBuilder();
        for (Map.Entry<String, String> content : log.GetContent().entrySet()) {
            line.append(content.getKey()).append('=').append(content.getValue()).append(' ');
        }
        LogTool.p(EventStatConstant.LOG_TAG, line.toString().trim());
    }

    static void uploadLog(Log log, IEventStatCallBack iEventStatCallBack) {
        uploadLog(log);
        iEventStatCallBack.onSuccess();
    }
}
