package com.vallelia.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UserInfo;

/**
 * What the SDK keeps locally about the watch: the function table and basic info from the last
 * answers, the last connected device and the user info last handed to the watch.
 */
public class LocalDataManager {

    /**
     * Null until the watch has answered a function table request.
     */
    public static SupportFunctionInfo getSupportFunctionInfo() {
        return SPDataUtils.getInstance().getSupportFunctionInfo();
    }

    public static BLEDevice getLastConnectedDeviceInfo() {
        return SPDataUtils.getInstance().getLastConnectedDeviceInfo();
    }

    /**
     * The watch's defaults (a new UserInfo) until a user info has been set.
     */
    public static UserInfo getUserInfo() {
        UserInfo userInfo = SPDataUtils.getInstance().getUserInfo();
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public static BasicInfo getBasicInfo() {
        return SPDataUtils.getInstance().getBasicInfo();
    }
}
