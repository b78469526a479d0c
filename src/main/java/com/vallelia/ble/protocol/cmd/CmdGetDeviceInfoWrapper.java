/*
 * Requests device information either by raising system events in group 0x2500 with codes 0x012C to
 * 0x0131, or, for HID info and activity count, by calling the native JSON writer with only a type
 * number and no payload. Every method here returns void, so callers get no result back from these
 * calls.
 */
package com.vallelia.ble.protocol.cmd;

import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;

/**
 * 获取设备信息类的翻译
 */
class CmdGetDeviceInfoWrapper {
    /**
     * 获取设备mac地址
     */
    public static void getMacAddress() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2500, 0x012C, 0, 0);
    }

    /**
     * 获取电池信息
     */
    @Deprecated
    public static void getBatteryInfo() {
    }

    /**
     * 获取基本信息
     */
    public static void getBasicInfo() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2500, 0x012D, 0, 0);
    }

    /**
     * 获取功能列表
     */
    public static void getFunctionTables() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2500, 0x012E, 0, 0);
    }

    /**
     * 获取当前手表时间
     */
    public static void getTime() {
        // Codes are not in call order: live data below uses 0x0130, and time uses 0x0131.
        SoLibNativeMethodWrapper.sysEvtSet(0x2500, 0x0131, 0, 0);
    }

    /**
     * 获取 SN信息
     */
    @Deprecated
    public static void getSNInfo() {
    }

    /**
     * 获取手表通知开关状态信息
     */
    @Deprecated
    public static void getNoticeSwitchState() {
    }

    /**
     * 获取实时数据
     */
    public static void getLiveData() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2500, 0x0130, 0, 0);
    }

    /**
     * 获取HID信息
     */
    public static void getHIDInfo() {
        // Type 310 is written in decimal here, while the activity count below uses hex 0x0135,
        // which is 309.
        SoLibNativeMethodWrapper.writeJsonData(310);
    }

    //  获取活动数量
    public static void getActivityCount() {
        // Like the HID request, this sends only a type number with no JSON body.
        SoLibNativeMethodWrapper.writeJsonData(0x0135);
    }
}
