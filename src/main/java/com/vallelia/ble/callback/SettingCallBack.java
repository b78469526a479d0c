/*
 * Sends the result of one setting write to each listener in CallBackManager's setting list, inside
 * a Runnable passed to runOnUIThread. The boolean picks onSuccess or onFailed, and the SettingType
 * says which setting it was.
 */
package com.vallelia.ble.callback;

/**
 * Reports whether a setting sent to the device was accepted, for the settings in SettingType.
 */
public class SettingCallBack {
    /**
     * The type is passed unchanged to both listener methods, so one pair of listener methods
     * serves all these settings. For example, onCallBack(false, ALARM) gives each listener
     * onFailed(ALARM).
     */
    public enum SettingType {
        ALARM,
        LONG_SIT,
        ANTI_LOST_MODE,
        FIND_PHONE_SWITCH,
        TIME,
        GOAL,
        USER_INFO,
        UNIT,
        HAND_MODE,
        HEART_RATE_INTERVAL,
        HEART_RATE_MEASURE_MODE,
        UP_HAND_GESTURE,
        ONE_KEY_RESET,
        NOT_DISTURB,
        MUSIC_SWITCH,
        DISPLAY_MODE,
        ONE_KEY_SOS,
        DIAL_PLATE,
        SHORTCUT,
        BLOOD_ADJUST,
        WEATHER_SWITCH,
        QUICK_SPORT_MODE,
        SLEEP_MONITORING_TIME_RANGE
    }

    /**
     * 设置结果回调
     * @param isSuccess true-成功 false-失败
     * @param type 设置的类型
     */
    public static void onCallBack(final boolean isSuccess, final SettingType type) {
        CallBackManager.getManager().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getManager().getSettingCallBackList()) {
                    if (isSuccess) {
                        callBack.onSuccess(type);
                    } else {
                        callBack.onFailed(type);
                    }
                }
            }
        });
    }

    /**
     * Each listener implements both methods.
     */
    public interface ICallBack {
        void onSuccess(SettingType type);
        void onFailed(SettingType type);
    }
}
