/*
 * Collects the string constants of the event-statistics logs: KEY_ names for log fields, VALUE_
 * names for the log_type field and its fixed values, and public label strings that callers hand to
 * EventStat's methods. The package-private constants are reachable only from classes in this
 * package, while the public FEEDBACK_TYPE_, CONNECT_TYPE_, CONNECT_CAUSE_ and SYNC_TYPE_ labels
 * form the caller-facing vocabulary named in EventStat's javadoc.
 */
package com.vallelia.ble.event.stat;

/**
 * Has no methods or instance state; every field is a static final String, so the class serves
 * purely as a namespace.
 */
public class EventStatConstant {
    static final String LOG_TAG = "LOG_EVENT";

    /******************************** 公共 ********************************/
    static final String KEY_LOG_TYPE = "log_type";
    /**
     * Phone, device, timezone, app and SDK keys sit under the common heading, apart from any one
     * log type; each is a field name, not a value.
     */
    static final String KEY_COMMON_PHONE_NAME = "phone_name";
    static final String KEY_COMMON_PHONE_VERSION = "phone_version";
    static final String KEY_COMMON_PHONE_TYPE = "phone_type";

    static final String KEY_COMMON_DEVICE_ID = "device_id";
    static final String KEY_COMMON_DEVICE_NAME = "device_name";
    static final String KEY_COMMON_DEVICE_VERSION = "device_version";
    static final String KEY_COMMON_DEVICE_MAC_ADDRESS = "device_mac_address";

    static final String KEY_COMMON_TIMEZONE = "phone_time_zone";
    static final String KEY_APP_NAME = "app_name";
    static final String KEY_SDK_VERSION = "sdk_version";

    /******************************** FEEDBACK ********************************/
    static final String KEY_FEEDBACK_TYPE = "feedback_type";
    static final String KEY_FEEDBACK_EXTRA = "feedback_extra";

    /**
     * Feedback labels are literal Chinese text rather than codes, so the text itself is what a
     * caller passes as onFeedback's type; editing one changes that passed value.
     */
    public static final String FEEDBACK_TYPE_CONNECT_FAILED = "连接失败";
    public static final String FEEDBACK_TYPE_BUTTON_NO_RESPOND = "按键没有反应";
    public static final String FEEDBACK_TYPE_SCREEN_GESTURE_NO_RESPOND = "滑屏没有反应";
    public static final String FEEDBACK_TYPE_UP_HAND_ERROR = "抬腕亮屏异常";
    public static final String FEEDBACK_TYPE_ALARM_ERROR = "闹钟提醒异常";
    public static final String FEEDBACK_TYPE_INCOMING_CALL_ERROR_ = "来电提醒异常";
    public static final String FEEDBACK_TYPE_SMS_NOTICE_ERROR = "短信提醒异常";
    public static final String FEEDBACK_TYPE_MSG_NOTICE_ERROR = "通知提醒异常";
    public static final String FEEDBACK_TYPE_VIBRATOR_ERROR = "振动器没有反应";
    public static final String FEEDBACK_TYPE_POWER_LOST_FAST = "耗电过快";
    public static final String FEEDBACK_TYPE_CAN_NOT_BOOT_UP = "不能开机";
    public static final String FEEDBACK_TYPE_BATTER_CHARGE_ERROR = "不能充电";
    public static final String FEEDBACK_TYPE_SPORT_DATA_ERROR = "运动数据错误";
    public static final String FEEDBACK_TYPE_SLEEP_DATA_ERROR = "睡眠数据错误";
    public static final String FEEDBACK_TYPE_HEART_RATE_DATA_ERROR = "心率数据错误";
    public static final String FEEDBACK_TYPE_SPORT_MODE_ERROR = "运动模式异常";
    public static final String FEEDBACK_TYPE_SYNC_FAILED = "同步失败";
    public static final String FEEDBACK_TYPE_OHTER = "其他";

    /******************************** DFU ********************************/
    static final String KEY_DFU_DEVICE_UNIQUE_ID = "device_unique_id";
    /**
     * Keys for the DFU unique-ID, time and completion-state fields, kept separate from the DFU
     * log-type value defined further down.
     */
    static final String KEY_DFU_TIME = "dfu_time";
    static final String KEY_DFU_COMPLETE_STATE = "complete_state";


    /**
     * Two completion states, matching EventStat's onDfuInDoingState and onDfuInCompletedState
     * entry points; neither is public, so callers choose a state by method, not by value.
     */
    static final String VALUE_DFU_STATE_DOING = "doing";
    static final String VALUE_DFU_STATE_COMPLETE = "complete";

    /******************************** CONNECT ********************************/
    static final String KEY_CONNECT_TYPE = "connect_type";
    static final String KEY_CONNECT_TIME = "connect_time";
    static final String KEY_CONNECT_TIME_SECTION = "connect_time_section";
    static final String KEY_CONNECT_EXTRA = "extra";

    /**
     * Public connect-type labels for the connectType argument of onConnectSuccess and
     * onConnectFailed, per their javadoc.
     */
    public static final String CONNECT_TYPE_AUTO = "系统自动连接";
    public static final String CONNECT_TYPE_MANUAL = "用户手动连接";

    public static final String CONNECT_CAUSE_NOT_FIND_TARGET_DEVICE = "未扫描到已绑定的设备";
    public static final String CONNECT_CAUSE_GATT_ERROR = "GATT错误";
    public static final String CONNECT_CAUSE_DISCOVER_SERVICE_FAILED = "发现服务失败";
    public static final String CONNECT_CAUSE_ENABLE_NORMAL_NOTICE_FAILED = "开启通知失败-normal";
    public static final String CONNECT_CAUSE_ENABLE_HEALTH_NOTICE_FAILED = "开启通知失败-health";
    public static final String CONNECT_CAUSE_OUT_MAX_RECONNECT_TIMES = "重连次数达到极限值,放弃连接";

    /******************************** ONLINE TIME ********************************/
    static final String VALUE_LOG_TYPE_ONLINE_TIME = "online_time";
    /**
     * The online-time field is named duration, while EventStat.onOnlineTime names the matching
     * argument minute.
     */
    static final String KEY_ONLINE_TIME = "duration";

    /******************************** ONE PERIOD TIME ********************************/
    static final String VALUE_LOG_TYPE_ONE_PERIOD_TIME_CONNECT_SUCCESS = "one_period_time_connect_success";

    /******************************** BREAK ********************************/
    static final String VALUE_LOG_TYPE_BREAK = "break";

    /******************************** SYNC ********************************/
    public static final String SYNC_TYPE_CONFIG = "sync_config";
    public static final String SYNC_TYPE_HEALTH = "sync_health";
    public static final String SYNC_TYPE_ACTIVITY = "sync_activity";

    /**
     * These log-type values hold the same text as the public SYNC_TYPE_ labels above, pair by
     * pair.
     */
    static final String VALUE_LOG_TYPE_SYNC_CONFIG = "sync_config";
    static final String VALUE_LOG_TYPE_SYNC_HEALTH = "sync_health";
    static final String VALUE_LOG_TYPE_SYNC_ACTIVITY = "sync_activity";

    /******************************** DFU ********************************/
    static final String VALUE_LOG_TYPE_DFU = "dfu";
    /**
     * Protocol status and cause keys are grouped with the DFU log type; STATUS_SUCCESS and
     * STATUS_FAILED below are Chinese texts for success and failure.
     */
    static final String KEY_PROTOCOL_STATUS = "protocol_status";
    static final String KEY_PROTOCOL_CAUSE = "protocol_cause";
    static final String STATUS_SUCCESS = "成功";
    static final String STATUS_FAILED = "失败";

    /******************************** BIND ********************************/
    static final String VALUE_LOG_TYPE_BIND = "bind";


    /******************************** UNBIND ********************************/
    static final String VALUE_LOG_TYPE_UNBIND = "unbind";

    /******************************** CONNECT ACTION ********************************/
    static final String VALUE_LOG_TYPE_CONNECT_ACTION = "connect_action";
    /**
     * Connect logs use two log types: one for the connect action itself and one for the cause
     * behind a failed connect.
     */
    static final String VALUE_LOG_TYPE_CONNECT_FAILED_CAUSE = "connect_failed_cause";

    /******************************** FEEDBACK ********************************/
    static final String VALUE_LOG_TYPE_FEEDBACK = "feedback";

    /******************************** INit ********************************/
    static final String VALUE_LOG_TYPE_INIT = "init";

    /******************************** DFU DURATION PERCENT********************************/
    static final String VALUE_LOG_TYPE_DFU_COMPLETE_PERCENT = "dfu_complete_percent";
    /******************************** DFU ERROR OCCURRED********************************/
    static final String VALUE_LOG_TYPE_DFU_ERROR_OCCURRED = "dfu_error_occurred";

}
