/*
 * Turns device-info answers into listener calls: the activity count rides in an int answer's
 * value, while basic info and the function table come as JSON that Gson parses into model objects,
 * saved through SPDataUtils before the listener is called.
 */
package com.vallelia.ble.protocol.handler;

import com.google.gson.Gson;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;

/**
 * Device-info answers (300 to 310). The basic info and the function table are kept as the SDK's
 * local copy (read through LocalDataManager) before the listeners hear of them.
 */
final class DeviceInfoHandler {

    public static void handleIntResult(int evt_type, int error, int value) {
        // Only 309 acts; value is the count and error is not read.
        if (evt_type == 309) {
            GetDeviceInfoCallBack.onGetActivityCount(value);
        }
    }

    public static void handleJsonResult(int type, byte[] data, int error) {
        String json = ByteDataConvertUtil.bytetoString(data);
        switch (type) {
            case 301:
                BasicInfo basicInfo = new Gson().fromJson(json, BasicInfo.class);
                SPDataUtils.getInstance().saveBasicInfo(basicInfo);
                GetDeviceInfoCallBack.onGetBasicInfo(basicInfo);
                break;
            case 302:
                SupportFunctionInfo supportFunctionInfo = new Gson().fromJson(json, SupportFunctionInfo.class);
                SPDataUtils.getInstance().saveSupportFunctionInfo(supportFunctionInfo);
                GetDeviceInfoCallBack.onGetFunctionTable(supportFunctionInfo);
                break;
        }
    }

    static boolean isDeviceInfoType(int type) {
        // Inclusive range, so codes the methods have no case for, such as 300 or 310, are accepted
        // and ignored.
        return type >= 300 && type <= 310;
    }
}
