/*
 * Adapts app-level requests for a connected wearable into calls on the BLEManager Bluetooth layer,
 * and turns the layer's asynchronous replies into success or error on a BaseCallback. Most public
 * methods follow one pattern. First checkConfig rejects the request with an error when no link is
 * up. Then a per-request listener is registered with BLEManager, and only after that is the
 * command sent. The device-info, bind, unbind, app-control, send-data and reboot listeners
 * unregister themselves on their first reply and then forward the outcome, so each serves one
 * request. Local stores are touched along the way: function tables and basic info are saved
 * through DongHaDao, and unit settings are read from SolmeZaPlusDao.
 */
package com.garmevio.odmframework.device.bledevice;

import android.content.Context;
import android.text.format.DateFormat;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.callback.SettingCallBackWrapper;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.DongHaAlarm;
import com.garmevio.odmframework.device.bean.PlusAlarmBean;
import com.garmevio.odmframework.domain.NoticeDomain;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppSendDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AntiLostMode;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.DialPlate;
import com.vallelia.ble.protocol.model.DisplayMode;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.library.utils.DebugLog;
import com.solmeza.multi.entity.WatchDial;
import com.solmeza.multi.jsonprotocol.HeartRateMode;
import com.solmeza.multi.jsonprotocol.SleepPeriod;
import com.solmeza.multi.nativedatabase.DoNotDisturb;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseNewADDevice extends BaseADDevice {
    /**
     * Shared instance. The static setUnitsFlowSystem overload that takes a callback reaches
     * checkConfig through it, because checkConfig is an instance method.
     */
    public static BaseNewADDevice baseNewADDevice = new BaseNewADDevice();
    private BaseNewADDevice getInstance() {
        return baseNewADDevice;
    }

    public void init() {
        BLEManager.init();
    }

    /**
     * Reads the function table cached by the Bluetooth layer without talking to the device.
     * Callers in this class guard against a null result.
     */
    public SupportFunctionInfo getFunctionInfosFromLocal() {
        SupportFunctionInfo supportFunctionInfo = LocalDataManager.getSupportFunctionInfo();
        return supportFunctionInfo;
    }

    /**
     * Skips the connection check that most requests run. The listener is registered before the
     * request goes out so the reply has somewhere to land. On the function-table reply it stores
     * the table through DongHaDao and reports success.
     */
    public void getFunctionInfos(BaseCallback callback) {
        BLEManager.registerGetDeviceInfoCallBack(new MyGetDeviceInfoCallBack(callback));
        BLEManager.getFunctionTables();
    }


    public void connect(BLEDevice bleDevice){
        DebugLog.d("连接设备....."+bleDevice.toString());
        BLEManager.connect(bleDevice);
    }

    /**
     * 当前设备是否支持timeline
     */
    public boolean isSupportTimeLine() {
        // Uses the cached table rather than asking the device, so before any table has been cached
        // this returns false.
        SupportFunctionInfo functionInfo = getFunctionInfosFromLocal();
        if (functionInfo != null) {
            return functionInfo.timeLine;
        } else {
            return false;
        }
    }

    /**
     * Alarm ids are rewritten from 1 in list order, replacing whatever ids the beans carried. For
     * three beans the device gets ids 1, 2 and 3. The beans themselves are modified and passed on
     * as Alarm objects, and an empty list sends an empty alarm set.
     */
    public void sendAlarm(List<PlusAlarmBean> plusAlarmBeans, BaseCallback adAlarmCallBack) {
        if (checkConfig(adAlarmCallBack)) {
            return;
        }
        int id = 1;
        List<Alarm> alarms = new ArrayList<Alarm>();
        for (PlusAlarmBean alarmBean : plusAlarmBeans) {
            alarmBean.setAlarmId(id++);
            alarms.add(alarmBean);
        }
        BLEManager.registerSettingCallBack(new MyICallBack(adAlarmCallBack));
        BLEManager.setAlarm(alarms);
    }

    /**
     * Numbers the alarms the same way as sendAlarm, for DongHaAlarm beans. Registering the
     * listener before building the list makes no difference, because nothing is sent until
     * setAlarm.
     */
    public void sendDonghaAlarm(List<DongHaAlarm> donghaAlarms, BaseCallback adAlarmCallBack){
        if (checkConfig(adAlarmCallBack)) {
            return;
        }
        int id = 1;
        BLEManager.registerSettingCallBack(new MyICallBack(adAlarmCallBack));
        List<Alarm> alarms = new ArrayList<Alarm>();
        for (DongHaAlarm alarmBean : donghaAlarms) {
            alarmBean.setAlarmId(id++);
            alarms.add(alarmBean);
        }
        BLEManager.setAlarm(alarms);
    }



    public void sendCall(String user, String number, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        IncomingCallInfo incomingCallInfo = new IncomingCallInfo();
        incomingCallInfo.name = user;
        incomingCallInfo.phoneNumber = number;
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setIncomingCallInfo(incomingCallInfo);
    }

    /**
     * Asks the device for its activity count. The count arrives in onGetActivityCount, which
     * reports only success(true) and does not pass the number on.
     */
    public void setGetActivityCount(BaseCallback callBack) {
        if (checkConfig(callBack)) {
            return;
        }
        BLEManager.registerGetDeviceInfoCallBack(new MyGetDeviceInfoCallBack(callBack));
        BLEManager.getActivityCount();
    }

    /**
     * The reply goes to MyAppSendDataCallBack rather than the setting listener. On failure it puts
     * the data type into the error message.
     */
    public void sendWeather(WeatherInfo data, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerAppSendDataCallBack(new MyAppSendDataCallBack(callback));
        //交换最高温度和最低温度
        int temp = data.min_temp;
        data.min_temp = data.max_temp;
        data.max_temp = temp;
        BLEManager.setWeatherData(data);
    }

    public void setWeatherOnOff(Boolean onOff, BaseCallback baseCallBack) {
        if (checkConfig(baseCallBack)) {
            return;
        }
        // The weather switch is written as a setting, while the weather data itself travels
        // through the app-send-data channel.
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallBack));
        BLEManager.setWeatherSwitch(onOff);
    }

    /**
     * Checks the connection, then defers to sendWeather, which checks it again. The effect is the
     * same as calling sendWeather directly.
     */
    public void setWeather(WeatherInfo data, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        sendWeather(data, callback);
    }

    public void sendClock(BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // BLEManager.setTime takes no arguments, so the Bluetooth layer decides which clock value
        // is sent.
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setTime();
    }

    public void setSportMode(QuickSportMode quickSportMode, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setQuickSportMode(quickSportMode);
    }


    public void sendSportGoal(int goal, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        // Only the step target is set on a fresh Goal; its other fields keep their default values.
        Goal mGoal = new Goal();
        mGoal.sport_step = goal;
        BLEManager.setGoal(mGoal);
    }
    /**
     * The context argument is not used; both overloads return the same user id from BusImpl.
     */
    public String getUserId(Context context) {
        return BusImpl.getInstance().getUserId();
    }

    public String getUserId() {
        return BusImpl.getInstance().getUserId();
    }

    public void sendDisturbMode(DoNotDisturb model, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        // DoNotDisturb.toNotDisturbPara converts the app-side model to the protocol's parameter
        // type before sending.
        BLEManager.setNotDisturbPara(DoNotDisturb.toNotDisturbPara(model));
    }


    public void sendHeartRateMode(HeartRateMode heartRateMode, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        // HeartRateMode.toHeartRateMeasureMode converts the app-side mode into the protocol's
        // measure-mode type before sending.
        BLEManager.setHeartRateMeasureMode(HeartRateMode.toHeartRateMeasureMode(heartRateMode));
    }

    public void sendHeartRateMode(int heartRateMode, BaseCallback callback){

        if (checkConfig(callback)) {
            return;
        }

    }

    public void sendHeartRateInterval(HeartRateInterval heartRateInterval, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setHeartRateInterval(heartRateInterval);

    }

    /**
     * Builds a LongSit reminder from separate fields. Any true entry in repet switches the
     * reminder on. When every entry is false, setOnOff is never called, so the LongSit keeps
     * whatever on/off state it was created with. For example, repet with a single true entry gives
     * onOff true.
     */
    public void sendLongsit(int startHour, int startMinute, int endHour, int endMinute, int interval, boolean sunday, boolean[] repet, BaseCallback callBack) {
        DebugLog.d("PROTOCOL  ===>  设置久坐");
        if (checkConfig(callBack)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callBack));

        LongSit longSit = new LongSit();
        longSit.setStartHour(startHour);
        longSit.setStartMinute(startMinute);
        longSit.setEndHour(endHour);
        longSit.setEndMinute(endMinute);
        longSit.setInterval(interval);

        longSit.setWeeks(repet);
        // Stops at the first true day, since one is enough to enable the reminder.
        for (boolean b : repet) {
            if (b) {
                longSit.setOnOff(true);
                break;
            }
        }

        longSit.setInterval(interval);

        BLEManager.setLongSit(longSit);
    }

    public void sendLongsit(LongSit longSit, boolean sunday, boolean[] repet, BaseCallback callBack) {
        // The log line calls toString on longSit before the connection check, so longSit must not
        // be null even when no link is up.
        DebugLog.d("PROTOCOL  ===>  设置久坐 :" + longSit.toString());
        if (checkConfig(callBack)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callBack));
        BLEManager.setLongSit(longSit);
    }

    public void setUpHand(UpHandGesture upHandGesture, BaseCallback callBack) {
        DebugLog.d("PROTOCOL  ===>  抬腕亮屏 ");
        if (checkConfig(callBack)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callBack));
        BLEManager.setUpHandGesture(upHandGesture);

    }

    public void setSleepPeriod(SleepPeriod sleepPeriod, BaseCallback callBack) {


        DebugLog.d("PROTOCOL  ===>  睡眠检测 ");
        if (checkConfig(callBack)) {
            return;
        }

        // Copies the app's SleepPeriod field by field into the protocol's SleepMonitoringPara:
        // start and end hour, start and end minute, and the on/off flag.
        SleepMonitoringPara sleepMonitoringPara = new SleepMonitoringPara();
        sleepMonitoringPara.startHour = sleepPeriod.startHour;
        sleepMonitoringPara.endHour = sleepPeriod.endHour;
        sleepMonitoringPara.startMinute = sleepPeriod.startMinute;
        sleepMonitoringPara.endMinute = sleepPeriod.endMinute;
        sleepMonitoringPara.onOff = sleepPeriod.onOff;
        BLEManager.registerSettingCallBack(new MyICallBack(callBack));
        BLEManager.setSleepMonitoringPara(sleepMonitoringPara);


    }

    public void startPhoto(BaseCallback callBack) {
        DebugLog.d("PROTOCOL  ===>  拍照控制");
        if (checkConfig(callBack)) {
            return;
        }
    }

    public void startFindDevice(BaseCallback callBack) {
        if (checkConfig(callBack)) {
            return;
        }
        // The outcome comes back through MyAppControlDeviceCallBack, which reports the control
        // type on failure.
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(callBack));
        BLEManager.startFindDevice();
    }

    public void setFindPhone(boolean on, BaseCallback callBack) {
        if (checkConfig(callBack)) {
            return;
        }
        // The find-phone switch is written as a setting, so its reply goes to the setting
        // listener. startFindDevice and stopFindDevice use the app-control listener instead.
        BLEManager.registerSettingCallBack(new MyICallBack(callBack));
        BLEManager.setFindPhoneSwitch(on);

    }

    public void stopPhoto(BaseCallback callBack) {
        if (checkConfig(callBack)) {
            return;
        }
        // Leaves camera mode on the device through the app-control channel.
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(callBack));
        BLEManager.exitCameraMode();
    }

    public void getDeviceInfo(BaseCallback callBack) {

        if (checkConfig(callBack)) {
            return;
        }

        // Requests basic info. onGetBasicInfo saves a non-null result through DongHaDao before
        // reporting success.
        BLEManager.registerGetDeviceInfoCallBack(new MyGetDeviceInfoCallBack(callBack));
        BLEManager.getBasicInfo();
    }

    public void stopFindDevice(BaseCallback callBack) {
        if (checkConfig(callBack)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(callBack));
        BLEManager.stopFindDevice();
    }

    public void setWatchDial(WatchDial watchDial, BaseCallback callBack) {
        // Only dial_id is carried over from the WatchDial. The log line calls toString first, so
        // watchDial must not be null.
        DebugLog.d("PROTOCOL  ===>  设置表盘" + watchDial.toString());
        if (checkConfig(callBack)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callBack));
        DialPlate dialPlate = new DialPlate();

        dialPlate.dial_id = watchDial.dial_id;
        BLEManager.setDialPlate(dialPlate);
    }

    public void setDispalyMode(int model, BaseCallback baseCallback) {
        if (checkConfig(baseCallback)) {
            return;
        }
        DisplayMode displayMode = new DisplayMode();
        // The mode number goes to the device unchanged; no range check is done here.
        displayMode.mode = model;
        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setDisplayMode(displayMode);
    }


    /**
     * Sends the stored unit preferences, resolving the two fields whose stored value 0 means
     * follow the phone. Language 0 is mapped from the system locale: zh 1, en 2, fr 3, de 4, it 5,
     * es 6, ja 7, and any other language 2. Time mode 0 becomes 1 for a 24-hour phone clock and 2
     * otherwise. Example: stored language 0 and timeMode 0 on a German phone with a 12-hour clock
     * sends language 4 and timeMode 2.
     */
    public static void setUnitsFlowSystem(Context context, BaseCallback baseCallback) {
        if (baseNewADDevice.checkConfig(baseCallback)) {
            return;
        }

        // Units come from the local store, not from the caller. Its fields are read without a null
        // check, so getUnits must return an object.
        Units units = SolmeZaPlusDao.getInstance().getUnits();

        int lang = 0;
        if (units.language == 0) {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("zh")) {
                lang = 1;
            } else if (language.equalsIgnoreCase("en")) {
                lang = 2;

            } else if (language.equalsIgnoreCase("fr")) {
                lang = 3;

            } else if (language.equalsIgnoreCase("de")) {
                lang = 4;

            } else if (language.equalsIgnoreCase("it")) {
                lang = 5;

            } else if (language.equalsIgnoreCase("es")) {
                lang = 6;

            } else if (language.equalsIgnoreCase("ja")) {
                lang = 7;

            } else {
                lang = 2;
            }
        } else {
            lang = units.language;
        }
        int timeMode = 0;
        if (units.timeMode == 0) {
            if (is24HourFormat(context)) {
                timeMode = 1;
            } else {
                timeMode = 2;
            }
        } else {
            timeMode = units.timeMode;
        }

        // A fresh Units is filled so that the resolved language and time mode go out without
        // modifying the stored object. The remaining fields are copied unchanged.
        Units units1 = new Units();
        units1.language = lang;
        units1.dist = units.dist;
        units1.stride = units.stride;
        units1.strideGPSCal = units.strideGPSCal;
        units1.strideRun = units.strideRun;
        units1.temp = units.temp;
        units1.timeMode = timeMode;

        units1.weight = units.weight;

        BLEManager.registerSettingCallBack(new MyICallBack(baseCallback));
        BLEManager.setUnit(units1);

    }



    /**
     * Resolves language and time mode exactly like the overload above, but runs no connection
     * check and takes no callback. It hands the result to BLEManager.setUnitPending instead of
     * setUnit.
     */
    public static void setUnitsFlowSystem(Context context) {

        Units units = SolmeZaPlusDao.getInstance().getUnits();

        int lang = 0;
        if (units.language == 0) {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("zh")) {
                lang = 1;
            } else if (language.equalsIgnoreCase("en")) {
                lang = 2;

            } else if (language.equalsIgnoreCase("fr")) {
                lang = 3;

            } else if (language.equalsIgnoreCase("de")) {
                lang = 4;

            } else if (language.equalsIgnoreCase("it")) {
                lang = 5;

            } else if (language.equalsIgnoreCase("es")) {
                lang = 6;

            } else if (language.equalsIgnoreCase("ja")) {
                lang = 7;

            } else {
                lang = 2;
            }
        } else {
            lang = units.language;
        }
        int timeMode = 0;
        if (units.timeMode == 0) {
            if (is24HourFormat(context)) {
                timeMode = 1;
            } else {
                timeMode = 2;
            }
        } else {
            timeMode = units.timeMode;
        }

        Units units1 = new Units();
        units1.language = lang;
        units1.dist = units.dist;
        units1.stride = units.stride;
        units1.strideGPSCal = units.strideGPSCal;
        units1.strideRun = units.strideRun;
        units1.temp = units.temp;
        units1.timeMode = timeMode;

        units1.weight = units.weight;

        BLEManager.setUnitPending(units1);

    }




    /**
     * Reads the phone's 12/24-hour clock setting through Android's DateFormat.
     */
    private static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Always syncs to the device.
     */
    public void setUnits(Units units, BaseCallback callback) {
        setUnits(units, true, callback);
    }

    /**
     * With isSyncDeveice false, no connection check runs and nothing is sent; a non-null callback
     * gets success(true) at once. With true, a missing link fails through checkConfig before any
     * listener is registered.
     */
    public void setUnits(Units units, boolean isSyncDeveice, BaseCallback callback) {
        if (isSyncDeveice && checkConfig(callback)) {
            return;
        }
        if (isSyncDeveice) {
            BLEManager.registerSettingCallBack(new MyICallBack(callback));
            BLEManager.setUnit(units);
        } else {
            if (callback != null) {
                callback.success(true);
            }
        }
    }

    public void setAntilost(int type, BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        // The anti-lost type goes into a fresh AntiLostMode unchanged.
        AntiLostMode antiLostMode = new AntiLostMode() ;
        antiLostMode.mode = type ;
        BLEManager.setAntiLostMode(antiLostMode);
    }

    public void startMusic(BaseCallback callback) {
        DebugLog.d("PROTOCOL  ===>  音乐播放控制startMusic");

        if (checkConfig(callback)) {
            return;
        }
        // Enters music mode through the app-control channel; stopMusic exits it the same way.
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(callback));
        BLEManager.enterMusicMode();
    }

    public void stopMusic(BaseCallback callback) {
        DebugLog.d("PROTOCOL  ===>  音乐播放控制startMusic");
        if (checkConfig(callback)) {
            return;
        }
        BLEManager.registerAppControlDeviceCallBack(new MyAppControlDeviceCallBack(callback));
        BLEManager.exitMusicMode();
    }

    public void setMusicOnoff(boolean onoff, BaseCallback callback) {
        DebugLog.d("PROTOCOL  ===>  音乐播放控制startMusic");
        if (checkConfig(callback)) {
            return;
        }
        // The music switch is a setting, so its reply goes to the setting listener rather than the
        // app-control one.
        BLEManager.registerSettingCallBack(new MyICallBack(callback));
        BLEManager.setMusicSwitch(onoff);
    }

    public void reStartDevice(BaseCallback baseCallBack) {
        if(checkConfig(baseCallBack)){
            return;
        }
        // Reboot has its own listener type, MyRebootCallback, registered before the reboot is
        // requested.
        BLEManager.registerRebootCallBack(new MyRebootCallback(baseCallBack));
        BLEManager.reBoot();
    }


    public void setBind(BaseCallback baseCallBack) {
        if (checkConfig(baseCallBack)) {
            return;
        }
        // The bind reply arrives in MyBindCallBack. Success and a need-auth answer both count as
        // success, while failure, cancel and reject all become errors.
        BLEManager.registerBindCallBack(new MyBindCallBack(baseCallBack));
        BLEManager.bind();
    }

    /**
     * Sends the same bind request as setBind, but without the connection check.
     */
    public void getAuthCode(BaseCallback baseCallBack) {
        BLEManager.registerBindCallBack(new MyBindCallBack(baseCallBack));
        BLEManager.bind();
    }

    /**
     * Takes a MyBindCallBack from the caller and runs no connection check. A listener built with
     * the no-argument constructor only logs and unregisters, and reports the result to no one.
     */
    public void setBindAndAuto(MyBindCallBack myBindCallBack) {
        BLEManager.registerBindCallBack(myBindCallBack);
        BLEManager.bind();
    }

    public void unBind(BaseCallback callback) {
        if (checkConfig(callback)) {
            return;
        }
        // The unbind listener is an anonymous class that unregisters itself on either outcome
        // before acting.
        BLEManager.registerUnbindCallBack(new UnbindCallBack.ICallBack() {
            @Override
            public void onSuccess() {
                BLEManager.unregisterUnbindCallBack(this);
                if (callback != null) {
                    // On an accepted unbind the link is dropped before success is reported.
                    BLEManager.disConnect();
                    callback.success(true);


                }
            }

            @Override
            public void onFailed() {
                BLEManager.unregisterUnbindCallBack(this);
                if (callback != null) {
                    callback.error(new AGException(-1, "onFailed"));

                }
            }
        });
        BLEManager.unbind();
    }

    /**
     * Forces the unbind and disconnects without checking the link or waiting for a reply, then
     * reports success straight away. baseCallback is used without a null check, so it must not be
     * null.
     */
    public void enforceUnBind(BaseCallback baseCallback) {
        BLEManager.forceUnbind();
        BLEManager.disConnect();
        baseCallback.success(true);
    }

    public void setNoticeDomain(NoticeDomain noticeOnOff, BaseCallback callback){
        callback.success(true);
    }

    /**
     * Returns true when the request must stop. With no link, a non-null callback receives an
     * AGException with code -1 and a message saying Bluetooth is not connected. Callers then
     * return before registering any listener.
     */
    private boolean checkConfig(BaseCallback callback) {
        boolean isError = false;

        if (!BLEManager.isConnected()) {
            if (callback != null) {
                callback.error(new AGException(-1, "蓝牙未连接"));
            }
            isError = true;
        }
        return isError;
    }

    /**
     * Setting replies are handled by SettingCallBackWrapper; this subclass only passes the
     * BaseCallback on to it.
     */
    private static class MyICallBack extends SettingCallBackWrapper {

        public MyICallBack(BaseCallback baseCallback) {
            super(baseCallback);
        }
    }

    /**
     * One listener for all device-info replies, and every handler unregisters it, so the first
     * reply of any kind ends it. Basic info, function table, time, MAC address, battery and
     * activity count report success(true). SN, notice-switch, live-data and HID replies end the
     * listener without telling the callback.
     */
    private class MyGetDeviceInfoCallBack implements GetDeviceInfoCallBack.ICallBack {
        private BaseCallback callback;

        public MyGetDeviceInfoCallBack(BaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            //如果这里不为null,则存入数据库
            if (null != basicInfo) {
                DongHaDao.getInstance().saveDevice(basicInfo);
            }
            BLEManager.unregisterGetDeviceInfoCallBack(this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
            // The table is passed to DongHaDao without a null check, unlike basic info above.
            DongHaDao.getInstance().updateFunctionDomain(supportFunctionInfo);
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onGetTime(SystemTime systemTime) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onGetMacAddress(String macAddress) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onGetBatteryInfo(BatteryInfo batteryInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onGetSNInfo(SNInfo snInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
        }

        @Override
        public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
        }

        @Override
        public void onGetLiveData(LiveData liveData) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
        }

        @Override
        public void onGetHIDInfo(HIDInfo hidInfo) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
        }

        @Override
        public void onGetActivityCount(int activityCount) {
            BLEManager.unregisterGetDeviceInfoCallBack(MyGetDeviceInfoCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }
    }

    /**
     * Public and static, so it can be created without an enclosing instance, as callers of
     * setBindAndAuto need.
     */
    public static class MyBindCallBack implements BindCallBack.ICallBack {
        private BaseCallback callback;

        public MyBindCallBack(BaseCallback callback) {
            super();
            this.callback = callback;

        }

        public MyBindCallBack() {
            super();
        }

        @Override
        public void onSuccess() {
            DebugLog.d("onSuccess");
            BLEManager.unregisterBindCallBack(MyBindCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onFailed(BindCallBack.BindFailedError bindFailedError) {
            // bindFailedError.toString is called for the log, so the layer must pass a non-null
            // error.
            DebugLog.d("onFailed:" + bindFailedError.toString());
            BLEManager.unregisterBindCallBack(MyBindCallBack.this);
            if (callback != null) {
                callback.error(new AGException(-1, "onFailed"));

            }
        }

        @Override
        public void onCancel() {
            DebugLog.d("onCancel");
            BLEManager.unregisterBindCallBack(MyBindCallBack.this);
            if (callback != null) {
                callback.error(new AGException(-1, "onCancel"));
            }
        }

        @Override
        public void onReject() {
            DebugLog.d("onReject");
            BLEManager.unregisterBindCallBack(MyBindCallBack.this);
            if (callback != null) {
                callback.error(new AGException(-1, "onReject"));
            }
        }

        @Override
        public void onNeedAuth() {
            // A need-auth answer is reported to the callback as success, the same as onSuccess.
            DebugLog.d("onNeedAuth");
            DebugLog.d("onSuccess");
            BLEManager.unregisterBindCallBack(MyBindCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }
    }

    /**
     * Serves the find-device, camera and music control requests; a failure message includes the
     * control type.
     */
    private class MyAppControlDeviceCallBack implements AppControlDeviceCallBack.ICallBack {
        private BaseCallback callback;

        public MyAppControlDeviceCallBack(BaseCallback callback) {
            super();
            this.callback = callback;

        }


        @Override
        public void onSuccess(AppControlDeviceCallBack.AppControlType settingType) {
            BLEManager.unregisterAppControlDeviceCallBack(MyAppControlDeviceCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onFailed(AppControlDeviceCallBack.AppControlType settingType) {
            BLEManager.unregisterAppControlDeviceCallBack(MyAppControlDeviceCallBack.this);
            if (callback != null) {
                callback.error(new AGException(-1, "设置失败" + settingType));
            }

        }
    }


    /**
     * Used by sendWeather; on failure the message includes the data type.
     */
    private class MyAppSendDataCallBack implements AppSendDataCallBack.ICallBack {
        private BaseCallback callback;

        public MyAppSendDataCallBack(BaseCallback callback) {
            super();
            this.callback = callback;

        }


        @Override
        public void onSuccess(com.vallelia.ble.callback.AppSendDataCallBack.DataType settingType) {
            BLEManager.unregisterAppSendDataCallBack(MyAppSendDataCallBack.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onFailed(com.vallelia.ble.callback.AppSendDataCallBack.DataType settingType) {
            BLEManager.unregisterAppSendDataCallBack(MyAppSendDataCallBack.this);
            if (callback != null) {
                callback.error(new AGException(-1, "设置失败" + settingType));
            }

        }
    }


    /**
     * Used by reStartDevice; both outcomes unregister the listener before reporting, and a failure
     * carries code -1.
     */
    private class MyRebootCallback implements RebootCallback.ICallBack {

        private BaseCallback callback;

        public MyRebootCallback(BaseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            BLEManager.unregisterRebootCallBack(MyRebootCallback.this);
            if (callback != null) {
                callback.success(true);
            }
        }

        @Override
        public void onFailed() {
            BLEManager.unregisterRebootCallBack(MyRebootCallback.this);
            if (callback != null) {
                callback.error(new AGException(-1, "设置失败"));
            }

        }
    }
}
