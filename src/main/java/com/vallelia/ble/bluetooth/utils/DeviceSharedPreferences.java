package com.vallelia.ble.bluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallelia.ble.common.CommonUtils;

/**
 * The one store of the bind flag. The bind reply sets it, unbinding and the upper layers clear it,
 * and DeviceManager.isBind reads it.
 */
public class DeviceSharedPreferences {
    private static final String NAME = "ble_device_info";
    private static final String KEY_IS_BIND = "is_bind";
    private static DeviceSharedPreferences instance;

    private DeviceSharedPreferences() {
    }

    public static synchronized DeviceSharedPreferences getInstance() {
        if (instance == null) {
            instance = new DeviceSharedPreferences();
        }
        return instance;
    }

    public void setIsBind(boolean isBind) {
        getSharedPreferences().edit().putBoolean(KEY_IS_BIND, isBind).apply();
    }

    public boolean isBind() {
        return getSharedPreferences().getBoolean(KEY_IS_BIND, false);
    }

    private SharedPreferences getSharedPreferences() {
        return CommonUtils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
