/*
 * Persists four watch-derived objects (last connected device, supported functions, basic info,
 * user info) as Gson JSON strings under fixed keys in one private preferences file, all through a
 * single lazily built instance. Each public save/get pair only picks a key and a class and hands
 * off to the private save and get. Those look up the preferences through CommonUtils' application
 * context on every call, so CommonUtils.init must have run first; otherwise getAppContext returns
 * null and the call throws.
 */
package com.vallelia.ble.data.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UserInfo;

/**
 * Keeps what the SDK learned from the watch across restarts, each value as Gson JSON in the
 * SDK's own preferences file. A value never saved reads back as null.
 */
public class SPDataUtils {
    private static final String NAME = "ble_sdk_data";
    private static final String KEY_LAST_CONNECTED_DEVICE = "last_connected_device";
    private static final String KEY_FUNCTION_INFO = "support_function_info";
    private static final String KEY_BASIC_INFO = "basic_info";
    private static final String KEY_USER_INFO = "user_info";
    /**
     * Built on first getInstance; the synchronized getter keeps two threads from each creating
     * one.
     */
    private static SPDataUtils instance;
    /**
     * One Gson shared by all keys; it maps fields by name, so renaming a field in a stored model
     * makes older JSON leave that field at its default on read.
     */
    private Gson mGson = new Gson();

    private SPDataUtils() {
    }

    public static synchronized SPDataUtils getInstance() {
        if (instance == null) {
            instance = new SPDataUtils();
        }
        return instance;
    }

    public void saveLastConnectedDeviceInfo(BLEDevice bleDevice) {
        save(KEY_LAST_CONNECTED_DEVICE, bleDevice);
    }

    public BLEDevice getLastConnectedDeviceInfo() {
        return get(KEY_LAST_CONNECTED_DEVICE, BLEDevice.class);
    }

    public void saveSupportFunctionInfo(SupportFunctionInfo supportFunctionInfo) {
        save(KEY_FUNCTION_INFO, supportFunctionInfo);
    }

    public SupportFunctionInfo getSupportFunctionInfo() {
        return get(KEY_FUNCTION_INFO, SupportFunctionInfo.class);
    }

    public void saveBasicInfo(BasicInfo basicInfo) {
        save(KEY_BASIC_INFO, basicInfo);
    }

    public BasicInfo getBasicInfo() {
        return get(KEY_BASIC_INFO, BasicInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        save(KEY_USER_INFO, userInfo);
    }

    public UserInfo getUserInfo() {
        return get(KEY_USER_INFO, UserInfo.class);
    }

    private void save(String key, Object value) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // get right after a save sees the new value. Saving null stores the JSON text "null",
        // which Gson reads back as null.
        getSharedPreferences().edit().putString(key, mGson.toJson(value)).apply();
    }

    private <T> T get(String key, Class<T> clazz) {
        String json = getSharedPreferences().getString(key, null);
        // A stored string that is not valid JSON for the class makes fromJson throw instead of
        // returning null.
        return json == null ? null : mGson.fromJson(json, clazz);
    }

    private SharedPreferences getSharedPreferences() {
        // Looked up on each call rather than cached; Android returns the same preferences object
        // for the same name.
        return CommonUtils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
