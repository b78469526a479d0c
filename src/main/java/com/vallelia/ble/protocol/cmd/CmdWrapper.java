/*
 * Static facade over the SDK's command side. Bind, message, sync, device-info, app-control and
 * data-exchange calls pass straight to their translators and return whatever those return. Every
 * setting funnels into the private setting helper, which turns its argument into JSON with Gson
 * and hands the bytes to the codec with a fixed type code, either to write now or to keep for the
 * next config sync. Reboot and DFU entry skip JSON and raise a system event through sysEvtSet. The
 * class holds no state of its own.
 */
package com.vallelia.ble.protocol.cmd;

import com.google.gson.Gson;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.BindAuth;
import com.vallelia.ble.protocol.model.BindPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.WeatherInfo;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Public entry to the command translators of this package, which are package-private, and home
 * of the senders no translator holds: the settings, the time, reboot and entering DFU mode.
 * A setting goes out at once and is answered under its own code (the alarms under 3, when the
 * codec has synced them all), or, as pending, is kept by the codec and sent with the next config
 * sync, unanswered.
 */
public final class CmdWrapper {

    /* 绑定 */

    public static int bind(BindPara bindPara) {
        // Returns the translator's code; the watch's answer comes later through BindHandler, where
        // 0 sets the bind flag and 1 asks for bind auth.
        return CmdBindWrapper.bind(bindPara);
    }

    /**
     * Sent after a bind answered with 1, once the user has the code the watch shows; its answer
     * (202) is handled exactly like the bind answer.
     */
    public static int setBindAuth(BindAuth bindAuth) {
        return CmdBindWrapper.setBindAuth(bindAuth);
    }

    /**
     * Only a 0 answer (201) clears the stored bind flag; a failure leaves it as it was.
     */
    public static int unbind() {
        return CmdBindWrapper.unbind();
    }

    public static void clearDeviceBondInfo() {
        CmdOtherWrapper.clearDeviceBondInfo();
    }

    /* 设置 */

    public static void setAlarm(List<Alarm> alarms, boolean isPending) {
        // The whole list goes as one JSON array under type 100; its answer arrives under 3 only
        // once the codec has synced every alarm.
        setting(100, alarms, isPending);
    }

    public static void setLongSit(LongSit longSit, boolean isPending) {
        setting(101, longSit, isPending);
    }

    public static void setAntiLostMode(AntiLostMode antiLostMode, boolean isPending) {
        setting(102, antiLostMode, isPending);
    }

    public static void setFindPhoneSwitch(boolean onOff, boolean isPending) {
        // A one-entry map serializes as {"onOff":true} or {"onOff":false}; the music (117) and
        // weather (150) switches use the same shape.
        setting(103, Collections.singletonMap("onOff", onOff), isPending);
    }

    /**
     * The phone's current local time; week is 0 for Monday to 6 for Sunday.
     */
    public static void setTime() {
        // Read once so that all fields come from the same instant, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        // LinkedHashMap keeps insertion order, so the JSON lists the fields from year to week in
        // this order.
        Map<String, Integer> time = new LinkedHashMap<>();
        time.put("year", calendar.get(Calendar.YEAR));
        // Calendar months start at 0, so January becomes 1 and December 12.
        time.put("month", calendar.get(Calendar.MONTH) + 1);
        time.put("day", calendar.get(Calendar.DAY_OF_MONTH));
        time.put("hour", calendar.get(Calendar.HOUR_OF_DAY));
        time.put("minute", calendar.get(Calendar.MINUTE));
        time.put("second", calendar.get(Calendar.SECOND));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); adding 5 and taking mod 7 maps Monday
        // 2 to 0, Saturday 7 to 5 and Sunday 1 to 6.
        time.put("week", (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // The time is never held as pending; it always goes out at once under 104.
        setting(104, time, false);
    }

    public static void setGoal(Goal goal, boolean isPending) {
        setting(105, goal, isPending);
    }

    public static void setUserInfo(UserInfo userInfo, boolean isPending) {
        setting(107, userInfo, isPending);
    }

    public static void setUnit(Units units, boolean isPending) {
        setting(108, units, isPending);
    }

    public static void setHeartRateInterval(HeartRateInterval heartRateInterval, boolean isPending) {
        setting(112, heartRateInterval, isPending);
    }

    public static void setHeartRateMeasureMode(HeartRateMeasureMode heartRateMeasureMode, boolean isPending) {
        setting(113, heartRateMeasureMode, isPending);
    }

    /**
     * No pending choice here: always written at once under 114, as are the display mode (118) and
     * sleep monitoring (152).
     */
    public static void setUpHandGesture(UpHandGesture upHandGesture) {
        setting(114, upHandGesture, false);
    }

    public static void setNotDisturbPara(NotDisturbPara notDisturbPara, boolean isPending) {
        setting(116, notDisturbPara, isPending);
    }

    public static void setMusicSwitch(boolean onOff, boolean isPending) {
        setting(117, Collections.singletonMap("onOff", onOff), isPending);
    }

    public static void setDisplayMode(DisplayMode displayMode) {
        setting(118, displayMode, false);
    }

    public static void setDialPlate(DialPlate dialPlate, boolean isPending) {
        setting(124, dialPlate, isPending);
    }

    public static void setWeatherSwitch(boolean onOff, boolean isPending) {
        setting(150, Collections.singletonMap("onOff", onOff), isPending);
    }

    public static void setQuickSportMode(QuickSportMode quickSportMode, boolean isPending) {
        setting(151, quickSportMode, isPending);
    }

    public static void setSleepMonitoringPara(SleepMonitoringPara sleepMonitoringPara) {
        setting(152, sleepMonitoringPara, false);
    }

    /**
     * type is the setting's code, which its answer also comes under except for alarms; the codec's
     * return code is not passed back, so a caller learns of success only from that answer, and a
     * pending setting gets none.
     */
    private static void setting(int type, Object para, boolean isPending) {
        // A fresh Gson per call; the model object's field names become the JSON keys.
        byte[] json = ByteDataConvertUtil.getJsonByte(new Gson().toJson(para));
        if (isPending) {
            // Kept by the codec; it reaches the watch only when a config sync runs, and no answer
            // comes back for it.
            SoLibNativeMethodWrapper.setConfigJsonData(json, type);
        } else {
            SoLibNativeMethodWrapper.writeJsonData(json, type);
        }
    }

    /* 消息 */

    public static void setIncomingCallInfo(IncomingCallInfo incomingCallInfo) {
        // Call and message notices go through the phone-notice translator; their answers are
        // routed to PhoneMsgNoticeHandler.
        CmdPhoneMsgNoticeWrapper.setIncomingCallInfo(incomingCallInfo);
    }

    public static void setStopInComingCall() {
        CmdPhoneMsgNoticeWrapper.setStopInComingCall();
    }

    public static void setNewMessageDetailInfo(NewMessageInfo newMessageInfo) {
        CmdPhoneMsgNoticeWrapper.setNewMessageDetailInfo(newMessageInfo);
    }

    public static void setWeatherData(WeatherInfo weatherInfo) {
        CmdAppSendDataWrapper.setWeatherData(weatherInfo);
    }

    /* 同步 */

    public static int startSyncConfigInfo() {
        // Returns what the sync translator returns; SyncHandler reports this sync's start as 10
        // and its end as 4.
        return CmdSyncWrapper.startSyncConfigInfo();
    }

    public static int startSyncHealthData() {
        // Health sync is reported as 8 at the start, 6 for each progress step and 5 at the end.
        return CmdSyncWrapper.startSyncHealthData();
    }

    public static int startSyncActivityData() {
        // Activity sync starts as 13 and ends as 651, or as 650, which SyncHandler treats as a
        // failure.
        return CmdSyncWrapper.startSyncActivityData();
    }

    /* 设备信息 */

    public static void getBasicInfo() {
        // Answer 301 is parsed and saved by DeviceInfoHandler before its listener hears of it; the
        // function table (302) follows the same path.
        CmdGetDeviceInfoWrapper.getBasicInfo();
    }

    public static void getFunctionTables() {
        CmdGetDeviceInfoWrapper.getFunctionTables();
    }

    public static void getActivityCount() {
        // The count arrives as the value of int answer 309.
        CmdGetDeviceInfoWrapper.getActivityCount();
    }

    /* APP控制设备 */

    public static void enterMusicMode() {
        CmdAppControlDeviceWrapper.enterMusicMode();
    }

    public static void exitMusicMode() {
        CmdAppControlDeviceWrapper.exitMusicMode();
    }

    public static void enterCameraMode() {
        CmdAppControlDeviceWrapper.enterCameraMode();
    }

    public static void exitCameraMode() {
        CmdAppControlDeviceWrapper.exitCameraMode();
    }

    public static void startFindDevice() {
        CmdAppControlDeviceWrapper.startFindDevice();
    }

    public static void stopFindDevice() {
        CmdAppControlDeviceWrapper.stopFindDevice();
    }

    /**
     * 重启设备, answered under 403.
     */
    public static void reboot() {
        // 0x0193 is 403 in decimal, the code the answer comes under; both extra parameters are 0.
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x0193, 0, 0);
    }

    /**
     * 进入固件升级模式, answered under 400.
     */
    public static void enterDfuMode() {
        // 0x0190 is 400 in decimal, the code of the answer.
        SoLibNativeMethodWrapper.sysEvtSet(0x2400, 0x0190, 0, 0);
    }

    /* 数据交换 */

    public static void appExchangeDataStart(AppExchangeDataStartPara para) {
        // Exchange calls and the replies below all go through one translator; their answers are
        // routed to DataExchangeHandler.
        CmdExchangeDataWrapper.appExchangeDataStart(para);
    }

    public static void appExchangeDataIng(AppExchangeDataIngPara para) {
        CmdExchangeDataWrapper.appExchangeDataIng(para);
    }

    public static void appExchangeDataStop(AppExchangeDataStopPara para) {
        CmdExchangeDataWrapper.appExchangeDataStop(para);
    }

    public static void appExchangeDataPause(AppExchangeDataPausePara para) {
        CmdExchangeDataWrapper.appExchangeDataPause(para);
    }

    public static void appExchangeDataResume(AppExchangeDataResumePara para) {
        CmdExchangeDataWrapper.appExchangeDataResume(para);
    }

    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData data) {
        CmdExchangeDataWrapper.replyDeviceNoticeAppExchangeDataStop(data);
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData data) {
        CmdExchangeDataWrapper.replyDeviceNoticeAppExchangeDataPause(data);
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData data) {
        CmdExchangeDataWrapper.replyDeviceNoticeAppExchangeDataResume(data);
    }
}
