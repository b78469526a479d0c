/*
 * Delegates sync commands to matching native wrapper calls for three sync kinds: configuration,
 * health data and activity data. Each kind has start and stop methods that return the native int
 * result, plus a query telling whether that kind is syncing. The health offset setter passes its
 * type and value straight through. No state or checks are kept here, so whether a start is refused
 * while another sync runs depends wholly on the native side.
 */
package com.vallelia.ble.protocol.cmd;

import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;

class CmdSyncWrapper {
    /**
     * 开始同步配置信息，例如配置信息，告警信息等等
     */
    public static int startSyncConfigInfo() {
        return SoLibNativeMethodWrapper.startSyncConfigInfo();
    }

    /**
     * 停止同步配置信息，例如配置信息，告警信息等等
     */
    public static int stopSyncConfigInfo() {
        return SoLibNativeMethodWrapper.stopSyncConfigInfo();
    }

    /**
     * 开始同步健康信息，例如心率，血压数据等等
     */
    public static int startSyncHealthData() {
        return SoLibNativeMethodWrapper.startSyncHealthData();
    }

    /**
     * 停止同步健康信息，例如心率，血压数据等等
     */
    public static int stopSyncHealthData() {
        return SoLibNativeMethodWrapper.stopSyncHealthData();
    }

    /**
     * 开始同步活动信息
     */
    public static int startSyncActivityData() {
        return SoLibNativeMethodWrapper.startSyncActivityData();
    }

    /**
     * 停止同步活动信息
     */
    public static int stopSyncActivityData() {
        return SoLibNativeMethodWrapper.stopSyncActivityData();
    }

    /**
     * 是否正在同步 健康信息，例如心率，血压数据等等
     */
    public static boolean isSyncingHealthData() {
        // The native names differ from this wrapper's, as isSyncHealthDataing and
        // isSyncConfigInfoing, so a search by name must try both forms.
        return SoLibNativeMethodWrapper.isSyncHealthDataing();
    }

    /**
     * 是否正在同步配置信息，例如配置信息，告警信息等等
     */
    public static boolean isSyncingConfig() {
        return SoLibNativeMethodWrapper.isSyncConfigInfoing();
    }

    /**
     * 是否正在同步活动信息
     */
    public static boolean isSyncingActivityData() {
        return SoLibNativeMethodWrapper.isSyncingActivityData();
    }

    /**
     * 设置健康数据的同步偏移
     *
     * @param type  类型
     * @param value 偏移值
     * @return 返回正确错误信息
     */
    public static int setSyncHealthOffset(int type, int value) {
        // Neither type nor value is range-checked here; both go to the native call unchanged and
        // its code is returned.
        return SoLibNativeMethodWrapper.setSyncHealthOffset(type, value);
    }
}
