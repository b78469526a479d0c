/*
 * Converts setting acknowledgements into SettingCallBack notifications. handleIntResult picks a
 * SettingCallBack.SettingType from the event code and passes it with the error to callBack, which
 * reduces the error to a success flag, so the receiver learns both which setting was acknowledged
 * and whether it succeeded. is0x03SettingType tests membership in a wider code set than the switch
 * handles.
 */
package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.callback.SettingCallBack;

final class SettingHandler {

    /**
     * Each mapped case is independent; codes absent from the switch, including 100, 106, 110, 111,
     * 122 and 123 which is0x03SettingType accepts, fall through with no default branch, so no
     * callback fires and nothing is signalled. The value argument is never read.
     */
    public static void handleIntResult(int evt_type, int error, int value) {
        switch (evt_type) {
            // Code 3 is the only mapped code below 100; for example an event of type 3 with error
            // 0 yields onCallBack(true, ALARM).
            case 3:
                callBack(error, SettingCallBack.SettingType.ALARM);
                break;
            case 101:
                callBack(error, SettingCallBack.SettingType.LONG_SIT);
                break;
            case 102:
                callBack(error, SettingCallBack.SettingType.ANTI_LOST_MODE);
                break;
            case 103:
                callBack(error, SettingCallBack.SettingType.FIND_PHONE_SWITCH);
                break;
            case 104:
                callBack(error, SettingCallBack.SettingType.TIME);
                break;
            case 105:
                callBack(error, SettingCallBack.SettingType.GOAL);
                break;
            case 107:
                callBack(error, SettingCallBack.SettingType.USER_INFO);
                break;
            case 108:
                callBack(error, SettingCallBack.SettingType.UNIT);
                break;
            case 109:
                callBack(error, SettingCallBack.SettingType.HAND_MODE);
                break;
            case 112:
                callBack(error, SettingCallBack.SettingType.HEART_RATE_INTERVAL);
                break;
            case 113:
                callBack(error, SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE);
                break;
            case 114:
                callBack(error, SettingCallBack.SettingType.UP_HAND_GESTURE);
                break;
            case 115:
                callBack(error, SettingCallBack.SettingType.ONE_KEY_RESET);
                break;
            case 116:
                callBack(error, SettingCallBack.SettingType.NOT_DISTURB);
                break;
            case 117:
                callBack(error, SettingCallBack.SettingType.MUSIC_SWITCH);
                break;
            case 118:
                callBack(error, SettingCallBack.SettingType.DISPLAY_MODE);
                break;
            case 119:
                callBack(error, SettingCallBack.SettingType.ONE_KEY_SOS);
                break;
            case 124:
                callBack(error, SettingCallBack.SettingType.DIAL_PLATE);
                break;
            case 125:
                callBack(error, SettingCallBack.SettingType.SHORTCUT);
                break;
            case 126:
                callBack(error, SettingCallBack.SettingType.BLOOD_ADJUST);
                break;
            case 150:
                callBack(error, SettingCallBack.SettingType.WEATHER_SWITCH);
                break;
            case 151:
                callBack(error, SettingCallBack.SettingType.QUICK_SPORT_MODE);
                break;
            case 152:
                // 152 is the highest code either method in this class recognises.
                callBack(error, SettingCallBack.SettingType.SLEEP_MONITORING_TIME_RANGE);
                break;
        }
    }

    public static void handleJsonResult(int type, byte[] jsonData, int errorCode) {

    }

    /**
     * Only an errorCode of exactly zero counts as success; any nonzero value, negative included,
     * reports false with the same type, so the specific error code is lost.
     */
    private static void callBack(int errorCode, SettingCallBack.SettingType type) {
        if (errorCode == 0) {
            SettingCallBack.onCallBack(true, type);
        } else {
            SettingCallBack.onCallBack(false, type);
        }
    }

    /**
     * Returns true for 3, every code from 100 to 119, 122 through 126, and 150 through 152; for
     * instance 120, 121 and 127 return false.
     */
    static final boolean is0x03SettingType(int type) {
        boolean is0x03SettingType;
        switch (type) {
            case 3:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 122:
            case 123:
            case 124:
            case 125:
            case 126:
            case 150:
            case 151:
            case 152:
                is0x03SettingType = true;
                break;
            default:
                is0x03SettingType = false;
                break;
        }
        return is0x03SettingType;

    }
}
