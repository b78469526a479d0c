/*
 * Forwards each call to one SDK component and keeps no state of its own: scans go to ScanManager,
 * connections to DeviceManager, watch commands to CmdWrapper, firmware updates to DFUManager, and
 * listeners to CallBackManager or DFUStateListenerHelper. onApplicationCreate hands the
 * Application to CommonUtils and starts EventStat, and init opens the health database as a
 * separate step. Most settings come in pairs that differ only in the boolean passed to CmdWrapper:
 * false for the plain form, true for the Pending form. Every method returns void except
 * isConnected, so answers can only arrive through registered callbacks.
 */
package com.vallelia.ble;

import android.app.Application;

import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.connect.ScanManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.utils.DeviceSharedPreferences;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.AppSendDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.common.CommonUtils;
import com.vallelia.ble.data.manage.DataBaseManager;
import com.vallelia.ble.data.manage.SPDataUtils;
import com.vallelia.ble.dfu.DFUConfig;
import com.vallelia.ble.dfu.DFUManager;
import com.vallelia.ble.dfu.DFUState;
import com.vallelia.ble.dfu.DFUStateListenerHelper;
import com.vallelia.ble.event.stat.EventStat;
import com.vallelia.ble.protocol.cmd.CmdWrapper;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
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

import java.util.List;

/**
 * Static face of the watch SDK. Answers come back through the callbacks registered here; each
 * setting is answered through SettingCallBack, except its "Pending" form, which is kept and sent
 * with the next config sync.
 */
public class BLEManager {

    /* 初始化 */

    public static void onApplicationCreate(Application application) {
        // Does not touch DataBaseManager; opening the health database is left to init.
        CommonUtils.init(application);
        EventStat.onInit();
    }

    /**
     * Opens the health database.
     */
    public static void init() {
        // Only the call matters: the instance getInstance returns is dropped here, and callers
        // such as ProtocolUtils fetch it again with DataBaseManager.getInstance().
        DataBaseManager.getInstance();
    }

    /* 扫描与连接 */

    public static void startScanDevices() {
        ScanManager.getManager().startScanDevicesByService(-1);
    }

    public static void stopScanDevices() {
        ScanManager.getManager().stopScanDevices();
    }

    public static void connect(BLEDevice bleDevice) {
        // ProtocolUtils.connect calls this with a BLEDevice whose only filled-in field is
        // mDeviceAddress.
        DeviceManager.connect(bleDevice);
    }

    /**
     * Reconnects the bound watch.
     */
    public static void autoConnect() {
        // ProtocolUtils.reConnect forwards here; no device is passed, so DeviceManager picks which
        // watch to reconnect.
        DeviceManager.autoConnect();
    }

    public static void disConnect() {
        DeviceManager.disConnect();
    }

    public static boolean isConnected() {
        return DeviceManager.isConnected();
    }

    /* 绑定 */

    public static void bind() {
        // A fresh BindPara goes out with its field defaults, so a caller cannot set bind
        // parameters through this method.
        CmdWrapper.bind(new BindPara());
    }

    public static void setBindAuth(int[] authCode) {
        BindAuth bindAuth = new BindAuth();
        // The caller's array is placed in auth_code by reference, with no null or length check at
        // this level.
        bindAuth.auth_code = authCode;
        CmdWrapper.setBindAuth(bindAuth);
    }

    public static void unbind() {
        CmdWrapper.unbind();
    }

    /**
     * Forgets the bond on both sides without waiting for an answer.
     */
    public static void forceUnbind() {
        CmdWrapper.clearDeviceBondInfo();
        DeviceSharedPreferences.getInstance().setIsBind(false);
    }

    /* 设置 */

    public static void setAlarm(List<Alarm> alarms) {
        CmdWrapper.setAlarm(alarms, false);
    }

    public static void setAlarmPending(List<Alarm> alarms) {
        CmdWrapper.setAlarm(alarms, true);
    }

    public static void setLongSit(LongSit longSit) {
        CmdWrapper.setLongSit(longSit, false);
    }

    public static void setLongSitPending(LongSit longSit) {
        CmdWrapper.setLongSit(longSit, true);
    }

    public static void setAntiLostMode(AntiLostMode antiLostMode) {
        CmdWrapper.setAntiLostMode(antiLostMode, false);
    }

    public static void setAntiLostModePending(AntiLostMode antiLostMode) {
        CmdWrapper.setAntiLostMode(antiLostMode, true);
    }

    public static void setFindPhoneSwitch(boolean onOff) {
        CmdWrapper.setFindPhoneSwitch(onOff, false);
    }

    public static void setFindPhoneSwitchPending(boolean onOff) {
        CmdWrapper.setFindPhoneSwitch(onOff, true);
    }

    public static void setTime() {
        // Takes no argument, so CmdWrapper.setTime chooses the time that is sent, and this setting
        // has no Pending form.
        CmdWrapper.setTime();
    }

    public static void setGoal(Goal goal) {
        // ProtocolUtils.setSportGoal uses this plain form with a Goal whose only set field is
        // sport_step.
        CmdWrapper.setGoal(goal, false);
    }

    public static void setGoalPending(Goal goal) {
        CmdWrapper.setGoal(goal, true);
    }

    /**
     * Also kept as the SDK's user info (LocalDataManager.getUserInfo).
     */
    public static void setUserInfoPending(UserInfo userInfo) {
        // User info has only a Pending form here, and the saved copy is written before the command
        // is handed to CmdWrapper.
        SPDataUtils.getInstance().saveUserInfo(userInfo);
        CmdWrapper.setUserInfo(userInfo, true);
    }

    public static void setUnit(Units units) {
        // ProtocolUtils.setUnit calls CmdWrapper.setUnit itself with its own pending flag and also
        // stores the units, so that path never passes through this method or setUnitPending.
        CmdWrapper.setUnit(units, false);
    }

    public static void setUnitPending(Units units) {
        CmdWrapper.setUnit(units, true);
    }

    public static void setHeartRateInterval(HeartRateInterval heartRateInterval) {
        CmdWrapper.setHeartRateInterval(heartRateInterval, false);
    }

    public static void setHeartRateIntervalPending(HeartRateInterval heartRateInterval) {
        CmdWrapper.setHeartRateInterval(heartRateInterval, true);
    }

    public static void setHeartRateMeasureMode(HeartRateMeasureMode heartRateMeasureMode) {
        CmdWrapper.setHeartRateMeasureMode(heartRateMeasureMode, false);
    }

    public static void setHeartRateMeasureModePending(HeartRateMeasureMode heartRateMeasureMode) {
        CmdWrapper.setHeartRateMeasureMode(heartRateMeasureMode, true);
    }

    public static void setUpHandGesture(UpHandGesture upHandGesture) {
        // This is one of four settings, together with setTime, setDisplayMode and
        // setSleepMonitoringPara, that call CmdWrapper without the pending boolean and so have no
        // Pending form.
        CmdWrapper.setUpHandGesture(upHandGesture);
    }

    public static void setNotDisturbPara(NotDisturbPara notDisturbPara) {
        CmdWrapper.setNotDisturbPara(notDisturbPara, false);
    }

    public static void setNotDisturbParaPending(NotDisturbPara notDisturbPara) {
        CmdWrapper.setNotDisturbPara(notDisturbPara, true);
    }

    public static void setMusicSwitch(boolean onOff) {
        CmdWrapper.setMusicSwitch(onOff, false);
    }

    public static void setMusicSwitchPending(boolean onOff) {
        CmdWrapper.setMusicSwitch(onOff, true);
    }

    public static void setDisplayMode(DisplayMode displayMode) {
        CmdWrapper.setDisplayMode(displayMode);
    }

    public static void setDialPlate(DialPlate dialPlate) {
        CmdWrapper.setDialPlate(dialPlate, false);
    }

    public static void setDialPlatePending(DialPlate dialPlate) {
        CmdWrapper.setDialPlate(dialPlate, true);
    }

    public static void setWeatherSwitch(boolean onOff) {
        CmdWrapper.setWeatherSwitch(onOff, false);
    }

    public static void setWeatherSwitchPending(boolean onOff) {
        CmdWrapper.setWeatherSwitch(onOff, true);
    }

    public static void setQuickSportMode(QuickSportMode quickSportMode) {
        CmdWrapper.setQuickSportMode(quickSportMode, false);
    }

    public static void setQuickSportModePending(QuickSportMode quickSportMode) {
        CmdWrapper.setQuickSportMode(quickSportMode, true);
    }

    public static void setSleepMonitoringPara(SleepMonitoringPara sleepMonitoringPara) {
        CmdWrapper.setSleepMonitoringPara(sleepMonitoringPara);
    }

    /* 消息 */

    public static void setIncomingCallInfo(IncomingCallInfo incomingCallInfo) {
        // The message commands take no pending flag; each object is passed straight to CmdWrapper.
        CmdWrapper.setIncomingCallInfo(incomingCallInfo);
    }

    public static void setStopInComingCall() {
        CmdWrapper.setStopInComingCall();
    }

    public static void setNewMessageDetailInfo(NewMessageInfo newMessageInfo) {
        CmdWrapper.setNewMessageDetailInfo(newMessageInfo);
    }

    public static void setWeatherData(WeatherInfo weatherInfo) {
        CmdWrapper.setWeatherData(weatherInfo);
    }

    /* 同步 */

    public static void startSyncConfigInfo() {
        CmdWrapper.startSyncConfigInfo();
    }

    public static void startSyncHealthData() {
        // ProtocolUtils.StartSyncHealthData is a pass-through to this method.
        CmdWrapper.startSyncHealthData();
    }

    public static void startSyncActivityData() {
        CmdWrapper.startSyncActivityData();
    }

    /* 设备信息 */

    public static void getBasicInfo() {
        // These requests return nothing, so whatever the watch answers has to reach the app
        // through a registered callback.
        CmdWrapper.getBasicInfo();
    }

    public static void getFunctionTables() {
        CmdWrapper.getFunctionTables();
    }

    public static void getActivityCount() {
        CmdWrapper.getActivityCount();
    }

    /* APP控制设备 */

    public static void enterMusicMode() {
        CmdWrapper.enterMusicMode();
    }

    public static void exitMusicMode() {
        CmdWrapper.exitMusicMode();
    }

    public static void enterCameraMode() {
        // ProtocolUtils.startPhoto comes through here, but its stopPhoto calls
        // CmdWrapper.exitCameraMode directly, so both paths end in CmdWrapper.
        CmdWrapper.enterCameraMode();
    }

    public static void exitCameraMode() {
        CmdWrapper.exitCameraMode();
    }

    public static void startFindDevice() {
        CmdWrapper.startFindDevice();
    }

    public static void stopFindDevice() {
        CmdWrapper.stopFindDevice();
    }

    public static void reBoot() {
        CmdWrapper.reboot();
    }

    /* 数据交换 */

    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData data) {
        // Each reply object is handed unchanged to the matching CmdWrapper reply. The exchange
        // commands the app starts itself go through CmdWrapper.appExchangeData* in ProtocolUtils
        // instead.
        CmdWrapper.replyDeviceNoticeAppExchangeDataStop(data);
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData data) {
        CmdWrapper.replyDeviceNoticeAppExchangeDataPause(data);
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData data) {
        CmdWrapper.replyDeviceNoticeAppExchangeDataResume(data);
    }

    /* 固件升级 */

    public static void startDFU(DFUConfig dfuConfig) {
        // The firmware transfer runs through DFUManager, not CmdWrapper. ProtocolUtils.upgradeMode
        // only sends CmdWrapper.enterDfuMode and never calls this method.
        DFUManager.getManager().start(dfuConfig);
    }

    public static void addDFUStateListener(DFUState.IListener listener) {
        // DFU state listeners are kept by DFUStateListenerHelper, apart from the CallBackManager
        // listeners below.
        DFUStateListenerHelper.getHelper().addListener(listener);
    }

    public static void removeDFUStateListener(DFUState.IListener listener) {
        DFUStateListenerHelper.getHelper().removeListener(listener);
    }

    /* 回调注册 */

    public static void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        // From here to the end, each method registers or unregisters one callback interface by
        // calling the CallBackManager method of the same name.
        CallBackManager.getManager().registerScanCallBack(callBack);
    }

    public static void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterScanCallBack(callBack);
    }

    public static void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerConnectCallBack(callBack);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterConnectCallBack(callBack);
    }

    public static void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerSettingCallBack(callBack);
    }

    public static void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterSettingCallBack(callBack);
    }

    public static void registerBindCallBack(BindCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerBindCallBack(callBack);
    }

    public static void unregisterBindCallBack(BindCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterBindCallBack(callBack);
    }

    public static void registerUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerUnbindCallBack(callBack);
    }

    public static void unregisterUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterUnbindCallBack(callBack);
    }

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerAppExchangeDataCallBack(callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterAppExchangeDataCallBack(callBack);
    }

    public static void registerAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerAppSendDataCallBack(callBack);
    }

    public static void unregisterAppSendDataCallBack(AppSendDataCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterAppSendDataCallBack(callBack);
    }

    public static void registerAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerAppControlDeviceCallBack(callBack);
    }

    public static void unregisterAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterAppControlDeviceCallBack(callBack);
    }

    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerDeviceControlAppCallBack(callBack);
    }

    public static void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterDeviceControlAppCallBack(callBack);
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getManager().registerGetDeviceInfoCallBack(callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getManager().unregisterGetDeviceInfoCallBack(callBack);
    }

    public static void registerSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        // Sync has three separate interfaces, for health, config and activity, one for each
        // startSync command above.
        CallBackManager.getManager().registerSyncHealthCallBack(callBack);
    }

    public static void unregisterSyncHealthCallBack(SyncCallBack.IHealthCallBack callBack) {
        CallBackManager.getManager().unregisterSyncHealthCallBack(callBack);
    }

    public static void registerSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        CallBackManager.getManager().registerSyncConfigCallBack(callBack);
    }

    public static void unregisterSyncConfigCallBack(SyncCallBack.IConfigCallBack callBack) {
        CallBackManager.getManager().unregisterSyncConfigCallBack(callBack);
    }

    public static void registerSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        CallBackManager.getManager().registerSyncActivityCallBack(callBack);
    }

    public static void unregisterSyncActivityCallBack(SyncCallBack.IActivityCallBack callBack) {
        CallBackManager.getManager().unregisterSyncActivityCallBack(callBack);
    }

    public static void registerRebootCallBack(RebootCallback.ICallBack callBack) {
        CallBackManager.getManager().registerRebootCallBack(callBack);
    }

    public static void unregisterRebootCallBack(RebootCallback.ICallBack callBack) {
        CallBackManager.getManager().unregisterRebootCallBack(callBack);
    }

    public static void registerEnterDfuModeCallBack(EnterDfuModeCallback.ICallBack callBack) {
        CallBackManager.getManager().registerEnterDfuModeCallBack(callBack);
    }

    public static void unregisterEnterDfuModeCallBack(EnterDfuModeCallback.ICallBack callBack) {
        CallBackManager.getManager().unregisterEnterDfuModeCallBack(callBack);
    }
}
