/*
 * Defines the integer event and command codes of the native protocol layer as static final int
 * constants. The constants fall into numbered blocks: connection and sync events, settings,
 * binding, JSON settings, queries, health JSON transfers, iBeacon reads and writes, event bases,
 * app/phone/BLE switching, and control in both directions. The class holds no methods or state.
 * The values shown are all distinct, and most blocks run in consecutive numbers.
 */
package com.solmeza.multi.nativeprotocol;

public final class ProtocolEvt {

    /**
     * Connection codes 1 and 2 sit just below the sync events, which continue the numbering from
     * 3.
     */
    public static final int SET_BLE_EVT_CONNECT = 1;
    public static final int SET_BLE_EVT_DISCONNECT = 2;

    //同步相关
    public static final int SYNC_EVT_ALARM_SYNC_COMPLETE = 3;
    public static final int SYNC_EVT_CONFIG_SYNC_COMPLETE = 4;
    public static final int SYNC_EVT_HEALTH_SYNC_COMPLETE = 5;
    public static final int SYNC_EVT_HEALTH_PROGRESS = 6;
    public static final int SYNC_EVT_ALARM_PROGRESS = 7;
    public static final int SYNC_EVT_HEALTH_PROCESSING = 8;
    public static final int SYNC_EVT_ALARM_PROCESSING = 9;
    public static final int SYNC_EVT_CONFIG_PROCESSING = 10;
    public static final int SYNC_EVT_CONFIG_FAST_SYNC_COMPLETE = 11;

    /**
     * The activity codes 12 to 14 follow directly after the config fast-sync code 11.
     */
    public static final int SYNC_EVT_ACTIVITY_STOP_ONCE = 12;
    public static final int SYNC_EVT_ACTIVITY_START_ONCE = 13;
    public static final int SYNC_EVT_ACTIVITY_PROCESSING = 14;

    //设置相关
    public static final int SET_NOTICE_CALL = 410; //来电提醒
    public static final int SET_NOTICE_MSG = 411;//消息提醒
    public static final int SET_NOTICE_STOP_CALL = 412; // 结束来电提醒
    public static final int SET_NOTICE_MSG_PROCESSING = 414; //消息提醒进行中(wave)
    public static final int SET_NOTICE_CALL_PROCESSING = 413; //来电提醒进行中(wave)
    /**
     * Control commands 400 to 405 share the 4xx range with the notice codes, which start at 410.
     */
    public static final int OTA_START = 400;
    public static final int OTA_DIRECT_START = 401;
    public static final int SYSTEM_OFF_CMD = 402;
    public static final int REBOOT_CMD = 403;
    public static final int CONTROL_DISCONNECT = 404;
    public static final int CLEAN_BOND_INFO = 405;

    //和本地绑定
    public static final int BIND_CMD_REQUEST = 200;
    public static final int BIND_CMD_REMOVE = 201;
    public static final int BIND_CMD_AUTH = 202;
    public static final int BIND_CMD_REFUSE = 203;

    //基于json数据的设置功能
    public static final int JSON_SET_WEATHER_SWITCH = 150;//设置天气开关(wave)
    public static final int JSON_SET_SLEEP_PERIOD = 152;//设置睡眠时间段(wave)
    public static final int JSON_SET_SPORT_MODE_SELECT = 151;//设置运动选择(wave)
    public static final int JSON_SET_WEATHER_DATA = 153;//设置天气数据

    //设置相关功能
    public static final int SET_CMD_ALARM = 100;  //（写32）
    public static final int SET_CMD_LONG_SIT = 101;//（写1）
    public static final int SET_CMD_LOST_FIND = 102;//（写1）
    public static final int SET_CMD_FIND_PHONE = 103;//（写0）
    public static final int SET_CMD_TIME = 104;//（写4）
    public static final int SET_CMD_SPORT_GOAL = 105;//（写4）
    public static final int SET_CMD_SLEEP_GOAL = 106;//（写2）
    public static final int SET_CMD_USER_INFO = 107;//（写4）
    public static final int SET_CMD_UINT = 108;//（写1）
    public static final int SET_CMD_HAND = 109;//（写1）
    public static final int SET_CMD_HR_SENSOR_PARAM = 110;//（写100）
    public static final int SET_CMD_GSENSOR_PARAM = 111;//（写100）

    /**
     * Heart rate interval and mode (112, 113) continue the same 1xx sequence as the SET_CMD_
     * codes, though they lack that prefix.
     */
    public static final int SET_HEART_RATE_INTERVAL = 112;//（写100）
    public static final int SET_HEART_RATE_MODE = 113;//（写100）

    public static final int SET_UP_HAND_GESTURE = 114;//（写100）
    public static final int SET_CMD_DEFAULT_CONFIG = 115;//（恢复出厂设置）
    public static final int SET_CMD_DO_NOT_DISTURB = 116;//（请求勿扰模式）
    public static final int SET_CMD_MUSIC_ONOFF = 117;//（音乐功能开关）
    public static final int SET_CMD_DISPLAY_MODE = 118;//（显示模式）
    public static final int SET_CMD_ONEKEY_SOS = 119;//（一键求救）

    public static final int SET_CMD_REAL_TIME_SENSOR_DATA = 122;//（请求实时传感器数据）
    public static final int SET_CMD_MOTOR_PARAM = 123;//(M8马达震动强度)
    public static final int SET_CMD_WATCH_DIAL = 124;//(设置表盘)
    public static final int SET_CMD_SHORTCUT = 125;//(设置快捷方式)
    public static final int SET_CMD_BP_CAL = 126;//(血压校准)
    public static final int SET_CMD_BP_MEASURE = 127;//(血压测量)

    //获取基本数据
    //------------------其下的传递长度都是0
    public static final int GET_MAC_ADDR = 300;
    public static final int GET_DEVICE_INFO = 301; //(系统固件版本，时间，电量，mac地址)
    public static final int GET_FUNC_TABLE = 302;//（获取功能列表）
    public static final int GET_FUNC_TABLE_USER = 303;
    public static final int GET_LIVE_DATA = 304;//(当天健康数据)
    public static final int GET_DEVICE_TIME = 305; //（获取手表时间）
    public static final int GET_NOTICE_STATUS = 306;//(获取各个配置状态)
    public static final int GET_HR_SENSOR_PARAM = 307;//（获取HB信息）
    public static final int GET_GSENSOR_PARAM = 308;//（获取GS信息）
    public static final int JSON_GET_ACTIVITY_COUNT = 309;//（获取未同步活动记录数）
    public static final int GET_HID_INFO = 310;//（获取拍照预览图）

    //获取基本数据 (json格式)
    public static final int TRAN_JSON_HEALTH_SPORT = 6000; //(详细健康数据)
    public static final int TRAN_JSON_HEALTH_SLEEP = 6001; //(睡眠数据)
    public static final int TRAN_JSON_HEALTH_HR = 6002; //(心率数据)
    public static final int TRAN_JSON_HEALTH_BP = 6003; //(血压数据)
    //------------------
    public static final int IBEACON_WRITE_HEAD = 1000; //（ibeacon写major，minor）
    public static final int IBEACON_WRITE_HEAD_REPLY = 1001;//(ibeacon写major，minor回应)
    public static final int IBEACON_WRITE_UUID = 1002; //(ibeacon写uuid)
    public static final int IBEACON_WRITE_UUID_REPLY = 1003; //(ibeacon写uuid回应)
    public static final int IBEACON_WRITE_PASSWORD = 1004; //(ibeacon写密码)
    public static final int IBEACON_WRITE_PASSWORD_REPLY = 1005; //(ibeacon写密码回应)
    public static final int IBEACON_GET_HEAD = 1006; //（ibeacon读major，minor）
    public static final int IBEACON_GET_HEAD_REPY = 1007;//(ibeacon读major，minor回应)
    public static final int IBEACON_GET_UUID = 1008; //(ibeacon读uuid)
    public static final int IBEACON_GET_UUID_REPLY = 1009; //(ibeacon读uuid回应)



    /**
     * The base codes are 0x100 (256) apart, from 0x2000 (8192) to 0x2600 (9728). Every other
     * constant here is below 0x2000, so none lands between 0x2000 and 0x26FF.
     */
    public static final int EVT_BASE_REQUEST = 0x2600;//请求来自Ble
    public static final int EVT_BASE_SET = 0x2000;//SDK的设置(除了请求外的其他设置)
    public static final int EVT_BASE_GET = 0x2100;//SDK数据的获取(存储的数据，非直接{{走蓝牙去读取}})
    public static final int EVT_BASE_BLE_REPLY = 0x2200;//外设的确认信息
    public static final int EVT_BASE_NOTICE_APP = 0x2300;//向APP通知
    public static final int EVT_BASE_APP_SET = 0x2400;//APP请求执行SET
    public static final int EVT_BASE_APP_GET = 0x2500;//APP请求执行GET

    /**
     * In decimal, 0x1388 is 5000 and 0x1389 is 5001.
     */
    public static final int FUNC_ADD_ALARM = 0x1388;
    public static final int FUNC_GET_LIB_VERSION = 0x1389;


    //电话和APP切换   电源键
    public static final int SWITCH_APP_STAERT = 0x258;
    public static final int SWITCH_APP_START_REPLY = 0x259;
    public static final int SWITCH_APP_ING = 0x25a;
    public static final int SWITCH_APP_ING_REPLY = 0x25b;
    public static final int SWITCH_APP_END = 0x25c;
    public static final int SWITCH_APP_END_REPLY = 0x25d;
    public static final int SWITCH_APP_PAUSE = 0x25e;
    public static final int SWITCH_APP_PAUSE_REPLY = 0x25f;
    public static final int SWITCH_APP_RESTORE = 0x260;
    public static final int SWITCH_APP_RESTORE_REPLY = 0x261;

    //APP通知BLE电话和APP切换   电源键
    public static final int SWITCH_APP_BLE_PAUSE = 0x262;
    public static final int SWITCH_APP_BLE_PAUSE_REPLY = 0x263;
    public static final int SWITCH_APP_BLE_RESTORE = 0x264;
    public static final int SWITCH_APP_BLE_RESTORE_REPLY = 0x265;
    public static final int SWITCH_APP_BLE_END = 0x266;
    public static final int SWITCH_APP_BLE_END_REPLY = 0x267;


    //电话和BLE切换 取消状态
    public static final int SWITCH_BLE_START =0x26C;
    public static final int SWITCH_BLE_START_REPLY =0x26D;
    public static final int SWITCH_BLE_ING = 0x26E;
    public static final int SWITCH_BLE_ING_REPLY = 0x26F;
    public static final int SWITCH_BLE_END = 0x270;
    public static final int SWITCH_BLE_END_REPLY = 0x271;
    public static final int SWITCH_BLE_PAUSE = 0x272;
    public static final int SWITCH_BLE_PAUSE_REPLY = 0x273;
    public static final int SWITCH_BLE_RESTORE = 0x274;
    public static final int SWITCH_BLE_RESTORE_REPLY = 0x275;





    //APP向BLE的控制 (音乐、拍照、寻找设备、ANCS、血压)
    public static final int APP_TO_BLE_MUSIC_START = 0x1F4;
    public static final int APP_TO_BLE_MUSIC_STOP = 0x1F5;
    public static final int APP_TO_BLE_PHOTO_START = 0x1F6;
    public static final int APP_TO_BLE_PHOTO_STOP = 0x1F7;
    public static final int APP_TO_BLE_FIND_DEVICE_START = 0x1F8;
    public static final int APP_TO_BLE_FIND_DEVICE_STOP = 0x1F9;
    public static final int APP_TO_BLE_OPEN_ANCS = 0x1FA;
    public static final int APP_TO_BLE_CLOSE_ANCS = 0x1FB;
    public static final int APP_TO_BLE_START_BP = 0x1FC;
    public static final int APP_TO_BLE_END_BP = 0x1FD;
    public static final int APP_TO_BLE_GET_BP = 0x1FE;


    //音乐播放
    public static final int BLE_TO_APP_MUSIC_START = 0x227; //音乐开始
    public static final int BLE_TO_APP_MUSIC_PAUSE = 0x228; //音乐暂停/播放
    public static final int BLE_TO_APP_MUSIC_STOP = 0x229;  //音乐停止
    public static final int BLE_TO_APP_MUSIC_LAST = 0x22A; //上一首音乐
    public static final int BLE_TO_APP_MUSIC_NEXT = 0x22B; //下一首音乐

    public static final int BLE_TO_APP_PHOTO_SINGLE_SHOT = 0x22C; //单拍
    public static final int BLE_TO_APP_PHOTO_BURES = 0x22D; //连拍
    public static final int BLE_TO_APP_VOLUME_UP = 0x22E;
    public static final int BLE_TO_APP_VOLUME_DOWN = 0x22F;
    public static final int BLE_TO_APP_OPEN_CAMERA = 0x230;
    public static final int BLE_TO_APP_CLOSE_CAMERA = 0x231;

    public static final int BLE_TO_APP_PHONE_ANSWER = 0x232;//来电接听
    public static final int BLE_TO_APP_PHONE_REJECT = 0x233;//来电拒绝

    /**
     * Find-phone, anti-lost, SOS, sensor and device-operate codes resume at 0x23A (570) after a
     * gap and end at 0x240 (576).
     */
    public static final int BLE_TO_APP_FIND_PHONE_START = 0x23A;//开始寻找手机
    public static final int BLE_TO_APP_FIND_PHONE_STOP = 0x23B;//停止寻找手机
    public static final int BLE_TO_APP_ANTI_LOST_START = 0x23C;//防丢失通知
    public static final int BLE_TO_APP_ANTI_LOST_STOP = 0x23D;//防丢失通知
    public static final int BLE_TO_APP_ONEKEY_SOS = 0x23E; // 快捷键通知
    public static final int BLE_TO_APP_SENSOR_DATA_NOTICE = 0x23F;//实时心率 (q7)
    public static final int BLE_TO_APP_DEVICE_OPERATE = 0x240; //手机或者设置里面操作绑定解绑
    /**
     * This constant is declared last in its group, though its value, 0x226, is below every
     * BLE_TO_APP_ code.
     */
    public static final int BLE_TO_APP_EVT_BASE = 0x226;//BLE 向APP的通知基础

    /**
     * Activity sync codes are 0x28A (650) to 0x28C (652), with the timeout value one below the
     * completion value.
     */
    public static final int ACTIVITY_SYNC_COMPLETE = 0x28B;//同步活动数据完成
    public static final int ACTIVITY_SYNC_TIMEOUT = 0x28A;//超时
    public static final int ACTIVITY_SYNC_ONCE_COMPLETE_JSON_NOTEICE = 0x28C;//SDK返回最新的一天的活动数据json格式的数据
}
