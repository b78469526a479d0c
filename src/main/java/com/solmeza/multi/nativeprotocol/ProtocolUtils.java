package com.solmeza.multi.nativeprotocol;

import android.content.Context;

import com.google.gson.Gson;
import com.solmeza.multi.nativedatabase.DBHelper;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.DeviceManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.data.manage.DataBaseManager;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.protocol.cmd.CmdWrapper;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;

import java.util.List;

/**
 * Commands and stored data of this face, sent through and read from com.vallelia.ble: its bind
 * flag, function table and health database are the ones used here. The answers come back through
 * the callbacks registered with BLEManager.
 */
public class ProtocolUtils {
    private static ProtocolUtils instance;
    private DBHelper dbHelper;

    private ProtocolUtils() {
    }

    public static synchronized ProtocolUtils getInstance() {
        if (instance == null) {
            instance = new ProtocolUtils();
        }
        return instance;
    }

    /**
     * Opens this face's database, where the units are kept.
     */
    public void init(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    public static boolean getIsBind() {
        return DeviceManager.isBind();
    }

    /**
     * Looks for the bound watch and connects it; ConnectCallBack reports onInitCompleted.
     */
    public void reConnect() {
        BLEManager.autoConnect();
    }

    public void connect(String mac) {
        BLEDevice bleDevice = new BLEDevice();
        bleDevice.mDeviceAddress = mac;
        BLEManager.connect(bleDevice);
    }

    /**
     * Asks the watch to enter DFU mode; EnterDfuModeCallback reports the answer.
     */
    public void upgradeMode() {
        CmdWrapper.enterDfuMode();
    }

    public void StartSyncHealthData() {
        BLEManager.startSyncHealthData();
    }

    /**
     * The function table of the last answer, null until the watch has sent one.
     */
    public SupportFunctionInfo getFunctionInfosByDb() {
        return LocalDataManager.getSupportFunctionInfo();
    }

    public void setSportGoal(int step) {
        Goal goal = new Goal();
        goal.sport_step = step;
        BLEManager.setGoal(goal);
    }

    public void startPhoto() {
        BLEManager.enterCameraMode();
    }

    public void stopPhoto() {
        CmdWrapper.exitCameraMode();
    }

    /**
     * Sends the units now, or as pending with the next config sync, and keeps them for getUnits
     * under the last connected watch.
     */
    public void setUnit(Units units, boolean isPending) {
        CmdWrapper.setUnit(units, isPending);
        com.solmeza.multi.nativedatabase.Units saved = new Gson().fromJson(new Gson().toJson(units),
                com.solmeza.multi.nativedatabase.Units.class);
        saved.setDId(getDeviceId());
        dbHelper.addUnits(saved);
    }

    /**
     * The units last set for the last connected watch, or the defaults of a new Units.
     */
    public Units getUnits() {
        com.solmeza.multi.nativedatabase.Units saved = dbHelper.getUnits(getDeviceId());
        return saved == null ? new Units() : new Gson().fromJson(new Gson().toJson(saved), Units.class);
    }

    private long getDeviceId() {
        BLEDevice bleDevice = LocalDataManager.getLastConnectedDeviceInfo();
        return bleDevice == null ? 0 : bleDevice.mDeviceId;
    }

    /* Day records, read from the health database the watch sync writes. */

    /**
     * @param month 1 to 12
     */
    public HealthSport getHealthSport(int year, int month, int day) {
        return DataBaseManager.getInstance().getHealthSportByDate(year, month, day);
    }

    /**
     * @param month 1 to 12
     */
    public List<HealthSportItem> getHealthSportItem(int year, int month, int day) {
        return DataBaseManager.getInstance().getHealthSportItemByDate(year, month, day);
    }

    /**
     * @param month 0 to 11, as Calendar.MONTH
     */
    public HealthHeartRate getHealthRate(int year, int month, int day) {
        return DataBaseManager.getInstance().getHealthHeartRateByDate(year, month + 1, day);
    }

    /**
     * @param month 0 to 11, as Calendar.MONTH
     */
    public List<HealthHeartRateItem> getHeartRateItems(int year, int month, int day) {
        return DataBaseManager.getInstance().getHealthHeartRateItemByDate(year, month + 1, day);
    }

    /* Sport run data exchange started by the app; AppExchangeDataCallBack reports the replies. */

    public void appSwitchDataStart(AppExchangeDataStartPara para) {
        CmdWrapper.appExchangeDataStart(para);
    }

    public void appSwitchDataIng(AppExchangeDataIngPara para) {
        CmdWrapper.appExchangeDataIng(para);
    }

    public void appSwitchPause(int day, int hour, int minute, int second) {
        AppExchangeDataPausePara para = new AppExchangeDataPausePara();
        para.day = day;
        para.hour = hour;
        para.minute = minute;
        para.second = second;
        CmdWrapper.appExchangeDataPause(para);
    }

    public void appSwitchRestore(int day, int hour, int minute, int second) {
        AppExchangeDataResumePara para = new AppExchangeDataResumePara();
        para.day = day;
        para.hour = hour;
        para.minute = minute;
        para.second = second;
        CmdWrapper.appExchangeDataResume(para);
    }

    public void appSwitchDataEnd(int day, int hour, int minute, int second, int sportType, int duration,
                                 int calories, int distance, int is_save) {
        AppExchangeDataStopPara para = new AppExchangeDataStopPara();
        para.day = day;
        para.hour = hour;
        para.minute = minute;
        para.second = second;
        para.sportType = sportType;
        para.duration = duration;
        para.calories = calories;
        para.distance = distance;
        para.is_save = is_save;
        CmdWrapper.appExchangeDataStop(para);
    }
}
