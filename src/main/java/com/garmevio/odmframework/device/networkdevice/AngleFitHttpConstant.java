/*
 * Holds the server base addresses and the relative endpoint paths that form request URLs. Base
 * addresses end with a slash and paths have no leading slash, so concatenating a base with a path
 * gives a complete address. The paths are grouped by feature: account and verification, goals and
 * steps, blood pressure, heart rate, sleep, weight, training records, devices and firmware,
 * calendar plans, and feedback. Several constants share a path string, such as WEIGHT_RECORD_URL
 * and WEIGHT_RECOVER_URL, which both hold weight/add, so changing one does not change its twin.
 */
package com.garmevio.odmframework.device.networkdevice;

/**
 * Holds only static final strings, so every value is fixed at compile time.
 */
public class AngleFitHttpConstant {

    /**
     * angleFit 服务请求地址
     */
    public static final String API = "http://api.vendor.example/";

    /**
     * 请求文章的请求地址
     */
    public static final String ATICAL_URL_BASE = "http://api.vendor.example:8080/";

    /**********************账号登录相关的部分**********************/
    /**
     * 用户注册
     */
    public static final String USER_REGISTER_URL = "user/register";
    /**
     * 修改密码
     */
    public static final String USER_CHANGEPASSWORD_URL = "user/changePassword";
    /**
     * 用户修改个人信息
     */
    public static final String USER_MODIFY_URL = "user/modify";

    /*获取记录最后一条记录的时间*/
    public static final String USER_GETLASTRECORDDATETIME_URL = "user/getLastRecordDateTime";

    /************* 验证邮箱相关**/
    /**
     * 用户登陆
     */
    public static final String USER_LOGON_URL = "user/login ";

    /**
     * 获取注册的验证码
     */
    public static final String USER_GET_REGIST_CODE_URL = "user/getCodeForRegister ";
    /**
     * Sits among the login and verification-code paths but targets user/update, which is separate
     * from user/modify and user/updatePassword.
     */
    public static final String USER_UPDATE_URL = "user/update";
    /**
     * 确认邮箱验证码
     */
    public static final String USER_CONFIRM_URL = "user/checkCode ";
    /**
     * 获取忘记密码的验证码
     */
    public static final String USER_GET_FORGETPASSWORD_CODE_URL = "user/getCodeForChangePassword  ";
    /**
     * 确认注册的邮箱验证码是否正确
     */
    public static final String USER_CONFIRM_REGISTER_CODE_URL = "user/checkCodeForRegister ";

    /**
     * 确认忘记密码的验证码
     */
    public static final String USER_CONFIRM_PWD_CODE_URL = "user/checkCodeForChangePassword ";

    /**********************账号登录相关的部分**********************/



    /**************************** 运动数据部分**********************/
    /**
     * 获取用户的运动目标数据
     */
    public static final String GOAL_GET_URL = "goalSetting/getLastGoal";

    /**
     * 上传运动目标
     */

    public static final String GOAL_SETTING_URL = "goalSetting/add";

    /**
     * 获取日历上的运动数据
     */

    public static final String GOAL_DETAIL_URL = "view/getCalendarData";
    /**
     * 上传记步数据
     */

    public static final String SPORT_RECORD_URL = "sport/recordSteps";
    /**
     * 获取记步的详细数据
     */

    public static final String SPORT_DETAIL_RECOVER_URL = "sport/detail";
    /**
     * 恢复记步数据
     */

    public static final String SPORT_RECOVER_URL = "sport/recoverSteps";

    /**********************血压相关的功能***********************/
    /**
     * 记录血压的信息
     */

    public static final String BLOOD_PRESSURE_RECORD_URL = "bloodPressure/add";

    /**
     * 血压数据恢复
     */

    public static final String BLOOD_PRESSURE_GET_URL = "bloodPressure/getByUserId";
    /**********************血压相关的功能***********************/


    /**********************心率相关的功能***********************/
    /**
     * 记录心率
     */
    public static final String HEARTRATE_RECORD_URL = "heartrate/recordHeartRates";
    /**
     * 接口说明：获取心率原始数据详情
     */
    public static final String HEARTRATE_DETAIL_RECOVER_URL = "heartrate/detail";

    /**
     * 心率数据恢复
     */
    public static final String HEARTRATE_RECOVER_URL = "heartrate/recoverHeartRates";


    /**********************心率相关的功能***********************/


    /**********************睡眠相关的功能***********************/
    /**
     * 记录睡眠的信息
     */
    public static final String SLEEP_RECORD_URL = "sleep/recordSleeps";

    /**
     * 接口说明:获取睡眠原始数据详情
     */
    public static final String SLEEP_DETAIL_RECOVER_URL = "sleep/detail";


    /**
     * 睡眠数据恢复
     */
    public static final String SLEEP_RECOVER_URL = "sleep/recoverSleeps";

    /**********************睡眠相关的功能***********************/


    /**********************体重相关的功能***********************/
    /**
     * 记录体重
     */
    public static final String WEIGHT_RECORD_URL = "weight/add";
    /**
     * 恢复体重
     */
    public static final String WEIGHT_RECOVER_URL = "weight/add";

    /**
     * 获取体重的信息
     */
    public static final String WEIGHT_GET_URL = "weight/getByUserId";
    /**********************体重相关的功能***********************/


    /**********************新版本健康数据API**********************/
    /**
     * 新版本地运动的数据
     */
    public static final String TRAIN_RECORD_URL = "train/recordTrains";

    /**
     * 新版本的运动恢复
     */

    public static final String TRAIN_RECOVER_URL = "train/recoverTrains";
    /**********************新版本健康数据API**********************/


    /**********************运动详细数据获取**********************/
    /**
     * 详细数据的返回
     */
    public static final String TRANSCRIPTS_GET_URL = "transcripts/get";

    /**********************运动详细数据获取**********************/

    /*获取主页数据*/
    public static final String DONG_HA_MAIN_DATA_URL = "dongha/index";


    /**
     * Base address of a second server, separate from API and ATICAL_URL_BASE; the relative paths
     * in this class do not themselves say which base they join.
     */
    public static final String SOLMEZA_PLUS_API = "http://plus.vendor.example:81/";

    /**
     * Differs from SOLMEZA_PLUS_API in having no explicit port, so requests against it use the
     * scheme's default port.
     */
    public static final String SOLMEZA_PLUT_H5_API = "http://plus.vendor.example/";

    /**
     * H5 网址
     */
    public static final String SOLMEZA_PLUS_MIAN_URL = "index/home";

    /**
     * 上传运动记录
     */
    public static final String TRAIN_UPLOAD_URL = "sportsHistory/add";

    /**
     * 获取运动记录总和
     */
    public static final String TRAIN_TOTAL_GET_URL = "sportsHistory/summary";

    /**
     * 根据运动类型获取对应的数据
     */
    public static final String TRAIN_COUNT_GET_URL = "sportsHistory/countByType";

    /**
     * 获取运动类型的等级信息
     */
    public static final String TRAIN_LEVEL_GET_URL = "sportsHistory/getLevel";

    /**
     * 获取运动的详细信息
     */
    public static final String TRAIN_DETAIL_GET_URL = "sportsHistory/getById";

    /**
     * 增加设备的信息
     */
    public static final String ADD_DEVICE_INFO = "device/add";
    /**
     * Same path as ADD_DEVICE_INFO; both constants name device/add, so edit both if that endpoint
     * moves.
     */
    public static final String DEVICE_ADD_URL = "device/add";
    /**
     * Single-record upload path, distinct from the sportsHistory/add path in TRAIN_UPLOAD_URL.
     */
    public static final String UP_LOAD_SPORT_DATA = "sportsHistory/singleAdd";

    /**
     * 用户的绑定账号
     */
    public static final String USER_BIND_ACCOUNT = "user/bindAccount";

    /**
     * 账号的绑定解除
     */
    public static final String USER_UNBIND_ACCOUNT = "user/unbindAccount";

    /**
     * 获取绑定的账号
     */
    public static final String USER_GET_BIND_ACCOUNT = "user/getBindedAccount";

    /**
     * 功能性的配置
     */

    public static final String DEVICEMESSAGE_ADD_URL = "deviceMessage/add";

    /**
     * The device message, function and device config paths each have an add or get path and a
     * matching update path in the lines below.
     */
    public static final String FUNCTION_ADD_URL = "function/add";
    public static final String DEVICE_CONFIG_GET_URL = "deviceConfig/getByUserId";
    public static final String DEVICEMESSAGE_UPDATE_URL = "deviceMessage/update";
    public static final String FUNCTION_UPDATE_URL = "function/update";
    public static final String DEVICE_CONFIG_UPDATE_URL = "deviceConfig/update";
    /**
     * Error logs and device status records have only add paths here, with no update counterpart.
     */
    public static final String DEVICEERRORLOG_ADD_URL = "deviceErrorLog/add";
    public static final String DEVICESTATUS_ADD_URL = "deviceStatus/add";
    /**
     * Update counterpart of the device/add path held by DEVICE_ADD_URL and ADD_DEVICE_INFO.
     */
    public static final String DEVICE_UPDATE_URL = "device/update";

    /**
     * 用户的登录日志
     */
    public static final String UPLOAD_ACCESS_LOG = "accessLog/add";

    /**
     * 根据mac地址获取设备id
     */
    public static final String GET_ID_BY_MAC = "device/getIdByMac";

    /**
     * 获取用户最后的绑定信息
     */
    public static final String GET_LAST_ONE_MAC_BY_USERID = "accessLog/getLastOneMac";

    /**
     * 获取设备升级的最新状态
     */
    public static final String GET_UPGRADE_LATEST = "firmware/getLatest";
    /*固件升级数据*/
    public static final String UPGRADE_FINISH = "firmware/updateCompleteNumber";

    /**
     * 上传设备的信息
     */
    public static final String UPLOAD_DEVICE_LOG = "device/afterBind";
    public static final String DEVICE_GET_ALL = "deviceImage/getAll";

    /**
     * 上传文件地址
     */
    public static final String UPLOAD_URL = "fileUpload/uploadAvatar";

    /**
     * 获取日历数据根据月份
     */
    public static final String GET_CALENDAR_DATE_BY_MONTH = "plan/getPlanByMonth";

    /**
     * 获取一周的日历列表
     */
    public static final String GET_AWEEK_CALENDAR_LIST = "plan/getCalendarList";

    /**
     * 删除日历上面的数据
     */
    public static final String DELETE_CALENDAR = "plan/delete";

    /**
     * 添加计划
     */
    public static final String Add_CALENDAR = "plan/add";

    /**
     * 获取周数据
     */
    public static final String GET_WEEKLY_LIST = "weekly/getWeekList";

    /**
     * 获取整月的数据
     */
    public static final String GET_CALENDAR_MONTH_VIEW = "plan/getCalendarMonthView";

    /**
     * 效率策略内容
     */
    public static final String COOLPLAY_STRATEGY = "article/list";

    /**
     * 运动类型的设置
     */
    public static final String SETTING_SPORT = "sportTypeSetting/batchAdd";


    /*获取运动的总和*/
    public static final String GET_SPORT_HISTORY_LIST = "sportsHistory/summary";
    /*获取运动计数*/
    public static final String GET_SPORT_CPUNT = "sportsHistory/countByType";
    /*获取运动等级*/
    public static final String GET_LEVEL = "sport/getLevel";
    /**
     * GET_SPORT_HISTORY_LIST and GET_SPORT_CPUNT above reuse the paths of TRAIN_TOTAL_GET_URL and
     * TRAIN_COUNT_GET_URL. GET_LEVEL, however, uses sport/getLevel while TRAIN_LEVEL_GET_URL uses
     * sportsHistory/getLevel, so the two level constants reach different endpoints.
     */
    public static final String COUNT_BY_YEAR_AND_TYPE = "sportsHistory/countByYearAndType";

    /*用户反馈信息*/
    public static final String USER_FEED_BACK = "feedback/add";
    /*常见问题*/
    public static final String QUETSION_URL = "faq/getAll";
    /*获取用户使用天数*/
    public static final String USER_LOGIN_DAY = "sport/queryTotalUsedDays";

    /**
     * 修改手机号
     */
    public static final String USER_MODIFY_MOBILE_URL = "user/changeMobile";
    /*验证手机号是否存在*/
    public static final String USER_EXISTS_URL = "user/exists";
    /*修改密码*/
    public static final String USER_MODIFY_PWD_MOBILE_URL = "user/updatePassword";
    /*获取验证码*/
    public static final String USER_GETCODE_URL="user/getCode";
    /*修改手机号获取验证码*/
    public static final String USER_GET_CODE_MODIFY_MOBILE_URL = "user/getCodeForChangeMobile";


    /**
     * 使用第三方登陆
     */
    public static final String USER_LOGIN_WITH_THIRD_PLATFORM_URL = "user/loginWithThirdPlatform";
    /**
     * Same path as USER_LOGIN_WITH_THIRD_PLATFORM_URL; either constant reaches the same endpoint.
     */
    public static final String LOGIN_WITH_THIRD_PLATFORM="user/loginWithThirdPlatform";
}
