/*
 * Translates app-side control actions into calls on the native protocol wrapper. Music mode,
 * camera mode and find-device each raise a system event with first argument 0x2400 and their own
 * second code, and each enter/exit or start/stop pair uses consecutive codes. The blood pressure
 * actions instead serialize a BloodPressureMeasurePara to JSON with Gson and write it under type
 * 127, differing only in the flag value. No state is kept between calls, so the order of calls is
 * left to the caller.
 */
package com.vallelia.ble.protocol.cmd;

import com.google.gson.Gson;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.BloodPressureMeasurePara;

/**
 * APP控制翻译
 */
class CmdAppControlDeviceWrapper {
    /**
     * 进入音乐模式
     */
    public static void enterMusicMode() {
        // Every event raised in this class passes zero for the last two arguments, so only the
        // second code tells the actions apart.
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x01F4, 0, 0);
    }

    /**
     * 退出音乐模式
     */
    public static void exitMusicMode() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x01F5, 0, 0);
    }

    /**
     * 进入拍照模式
     */
    public static void enterCameraMode() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x01F6, 0, 0);
    }

    /**
     * 退出拍照模式
     */
    public static void exitCameraMode() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x01F7, 0, 0);
    }

    @Deprecated
    public static void enterOnceSportMode() {
    }

    @Deprecated
    public static void exitOnceSportMode() {
    }

    /**
     * 开始【手机寻找设备】
     */
    public static void startFindDevice() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x01F8, 0, 0);
    }

    /**
     * 停止寻找，【停止手机寻找设备】
     */
    public static void stopFindDevice() {
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x01F9, 0, 0);
    }

    /**
     * 控制硬件震动和亮屏
     *
     * @param vibrateTime 震动时间
     * @param displayTime 亮屏时间
     */
    @Deprecated
    public static void controlHardWare(long vibrateTime, long displayTime) {
    }

    /**
     * 开始测量血压
     */
    public static void startMeasureBloodPressure() {
        BloodPressureMeasurePara bean = new BloodPressureMeasurePara();
        // Flag 1 selects start; stop and fetch below send the same type 127 with flags 2 and 3, so
        // the flag alone picks the action.
        bean.flag = 1;
        String json = new Gson().toJson(bean);
        // The int returned by writeJsonData is discarded, so callers cannot tell whether the write
        // failed.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.stringToByte(json), 127);
    }

    /**
     * 停止测量血压
     */
    public static void stopMeasureBloodPressure() {
        BloodPressureMeasurePara bean = new BloodPressureMeasurePara();
        // Same request as start with flag 2; the native result is discarded here as well.
        bean.flag = 2;
        String json = new Gson().toJson(bean);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.stringToByte(json), 127);
    }

    /**
     * 获取当前血压数据
     */
    public static void getBloodPressureData() {
        BloodPressureMeasurePara bean = new BloodPressureMeasurePara();
        // Flag 3 asks for the current reading; this method does not return the reading itself.
        bean.flag = 3;
        String json = new Gson().toJson(bean);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.stringToByte(json), 127);
    }

    /**
     * 打开ANCS服务
     */
    @Deprecated
    public static void openANCS() {
    }

    /**
     * 关闭ANCS服务
     */
    @Deprecated
    public static void closeANCS() {
    }
}
