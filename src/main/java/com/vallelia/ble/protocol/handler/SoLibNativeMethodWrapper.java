package com.vallelia.ble.protocol.handler;

import com.vallelia.ble.bluetooth.DeviceManager;

import standin.watch.NativeCodec;

/**
 * Java face of the native codec. Commands go down through the first group of methods; the codec
 * frames them and hands the bytes back through writeBytes to go out over the GATT link. Bytes
 * notified by the watch go down through receiveData; the codec decodes them and answers through
 * onIntResult or onJsonResult, which route each answer by its event type to the handler of its
 * group. Every code returned from the codec is 0 for success.
 */
public class SoLibNativeMethodWrapper {

    /* APP -> 编解码库 */

    public static int sysEvtSet(int base, int type, int para1, int para2) {
        return NativeCodec.sysEvtSet(base, type, para1, para2);
    }

    public static int sysEvtSet(int base, int type) {
        return sysEvtSet(base, type, 0, 0);
    }

    public static int writeJsonData(byte[] json, int type) {
        return NativeCodec.writeJsonData(json, type);
    }

    public static int writeJsonData(int type) {
        return NativeCodec.writeJsonData(type);
    }

    /**
     * Keeps a setting in the codec; it goes to the watch with the next config sync.
     */
    public static int setConfigJsonData(byte[] json, int type) {
        return NativeCodec.setConfigJsonData(json, type);
    }

    public static int protocolSetCallEvt(byte[] name, byte[] phoneNumber) {
        return NativeCodec.protocolSetCallEvt(name, phoneNumber);
    }

    public static int protocolStopCallEvt() {
        return NativeCodec.protocolStopCallEvt();
    }

    public static int protocolSetNoticeEvt(int type, byte[] name, byte[] number, byte[] content) {
        return NativeCodec.protocolSetNoticeEvt(type, name, number, content);
    }

    public static int startSyncConfigInfo() {
        return NativeCodec.startSyncConfigInfo();
    }

    public static int stopSyncConfigInfo() {
        return NativeCodec.stopSyncConfigInfo();
    }

    public static int startSyncHealthData() {
        return NativeCodec.startSyncHealthData();
    }

    public static int stopSyncHealthData() {
        return NativeCodec.stopSyncHealthData();
    }

    public static int startSyncActivityData() {
        return NativeCodec.startSyncActivityData();
    }

    public static int stopSyncActivityData() {
        return NativeCodec.stopSyncActivityData();
    }

    public static boolean isSyncHealthDataing() {
        return NativeCodec.isSyncHealthDataing();
    }

    public static boolean isSyncConfigInfoing() {
        return NativeCodec.isSyncConfigInfoing();
    }

    public static boolean isSyncingActivityData() {
        return NativeCodec.isSyncingActivityData();
    }

    public static int setSyncHealthOffset(int type, int value) {
        return NativeCodec.setSyncHealthOffset(type, value);
    }

    /**
     * Bytes notified by the watch, on either channel.
     */
    public static void receiveData(byte[] data) {
        NativeCodec.receiveData(data);
    }

    /* 编解码库 -> APP */

    /**
     * A framed command to write to the watch.
     */
    public static void writeBytes(byte[] data) {
        DeviceManager.writeBytes(data);
    }

    /**
     * A decoded answer with a number. error 0 is success; types no group claims are dropped.
     */
    public static void onIntResult(int evt_type, int error, int value) {
        if (SettingHandler.is0x03SettingType(evt_type)) {
            SettingHandler.handleIntResult(evt_type, error, value);
        } else if (AppControlHandler.is0x06AppControlType(evt_type)) {
            AppControlHandler.handleIntResult(evt_type, error, value);
        } else if (DeviceControlHandler.is0x07DeviceControlType(evt_type)) {
            DeviceControlHandler.handleIntResult(evt_type, error, value);
        } else if (PhoneMsgNoticeHandler.is0x05PhoneNoticeType(evt_type)) {
            PhoneMsgNoticeHandler.handleIntResult(evt_type, error, value);
        } else if (AppSendDataHandler.is0x0AAppSendDataType(evt_type)) {
            AppSendDataHandler.handleIntResult(evt_type, error, value);
        } else if (DataExchangeHandler.is0x10DataExchangeType(evt_type)) {
            DataExchangeHandler.handleIntResult(evt_type, error, value);
        } else if (EnterDfuModeHandler.isDfuType(evt_type)) {
            EnterDfuModeHandler.handleIntResult(evt_type, error, value);
        } else if (RebootHandler.is0xF0RebootType(evt_type)) {
            RebootHandler.handleIntResult(evt_type, error, value);
        } else if (BindHandler.isBindType(evt_type)) {
            BindHandler.handleIntResult(evt_type, error, value);
        } else if (DeviceInfoHandler.isDeviceInfoType(evt_type)) {
            DeviceInfoHandler.handleIntResult(evt_type, error, value);
        } else if (SyncHandler.isSyncType(evt_type)) {
            SyncHandler.handleIntResult(evt_type, error, value);
        } else if (ConnectHandler.isConnectType(evt_type)) {
            ConnectHandler.handleIntResult(evt_type, error, value);
        }
    }

    /**
     * A decoded answer carrying JSON (UTF-8, possibly 0-terminated).
     */
    public static void onJsonResult(int type, byte[] data, int error) {
        if (SettingHandler.is0x03SettingType(type)) {
            SettingHandler.handleJsonResult(type, data, error);
        } else if (AppControlHandler.is0x06AppControlType(type)) {
            AppControlHandler.handleJsonResult(type, data, error);
        } else if (DeviceControlHandler.is0x07DeviceControlType(type)) {
            DeviceControlHandler.handleJsonResult(type, data, error);
        } else if (PhoneMsgNoticeHandler.is0x05PhoneNoticeType(type)) {
            PhoneMsgNoticeHandler.handleJsonResult(type, data, error);
        } else if (AppSendDataHandler.is0x0AAppSendDataType(type)) {
            AppSendDataHandler.handleJsonResult(type, data, error);
        } else if (DataExchangeHandler.is0x10DataExchangeType(type)) {
            DataExchangeHandler.handleJsonResult(type, data, error);
        } else if (EnterDfuModeHandler.isDfuType(type)) {
            EnterDfuModeHandler.handleJsonResult(type, data, error);
        } else if (RebootHandler.is0xF0RebootType(type)) {
            RebootHandler.handleJsonResult(type, data, error);
        } else if (DeviceInfoHandler.isDeviceInfoType(type)) {
            DeviceInfoHandler.handleJsonResult(type, data, error);
        } else if (SyncHandler.isSyncType(type)) {
            SyncHandler.handleJsonResult(type, data, error);
        }
    }
}
