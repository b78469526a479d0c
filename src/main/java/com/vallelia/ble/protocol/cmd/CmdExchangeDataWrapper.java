/*
 * Sends the JSON messages of the data-exchange protocol between app and device, each built by
 * serializing a parameter object with Gson and writing it under its own numeric type.
 * App-initiated start, in-progress, stop, pause and resume use the even types 600 to 608. Replies
 * to device notices of stop, pause and resume use 615, 611 and 613. Replies to a device-initiated
 * start, in-progress, stop, pause and resume use the odd types 621 to 629. Every method discards
 * the native result, and the class keeps no state, so sequencing start, pause, resume and stop is
 * left to the caller.
 */
package com.vallelia.ble.protocol.cmd;

import com.google.gson.Gson;
import com.vallelia.ble.common.ByteDataConvertUtil;
import com.vallelia.ble.protocol.handler.SoLibNativeMethodWrapper;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngAppReplyPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopAppReplyData;

/**
 * 数据交换
 */
class CmdExchangeDataWrapper {
    /**
     * 发起数据交换，app主动发起
     */
    public static void appExchangeDataStart(AppExchangeDataStartPara para) {
        String json = new Gson().toJson(para);
        // Type 600 opens an app-driven exchange; the in-progress, stop, pause and resume calls
        // below step up by two from it, to 608.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 600);
    }

    /**
     * 数据交换中，app主动发起
     */
    public static void appExchangeDataIng(AppExchangeDataIngPara para) {
        String json = new Gson().toJson(para);
        // Type 602 carries in-progress data for an app-started exchange.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 602);
    }

    /**
     * 数据交换停止，app主动发起
     */
    public static void appExchangeDataStop(AppExchangeDataStopPara para) {
        String json = new Gson().toJson(para);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 604);
    }

    /**
     * 数据交换暂停，app主动发起
     */
    public static void appExchangeDataPause(AppExchangeDataPausePara para) {
        String json = new Gson().toJson(para);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 606);
    }

    /**
     * 数据交换恢复，app主动发起
     */
    public static void appExchangeDataResume(AppExchangeDataResumePara para) {
        String json = new Gson().toJson(para);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 608);
    }

    /**
     * 设备通知APP数据交换停止的回复
     */
    public static void replyDeviceNoticeAppExchangeDataStop(DeviceNoticeAppExchangeDataStopAppReplyData data) {
        String json = new Gson().toJson(data);
        // The notice replies are not in action order: the stop reply uses 615, while the pause and
        // resume replies use 611 and 613.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 615);
    }

    /**
     * 设备通知APP数据交换暂停的回复
     */
    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData data) {
        String json = new Gson().toJson(data);
        // Type 611 answers the device's pause notice; sending it a second time simply writes the
        // message again, since nothing here tracks what was sent.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 611);
    }

    /**
     * 设备通知APP数据交换恢复的回复
     */
    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData data) {
        String json = new Gson().toJson(data);
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 613);
    }

    /**
     * 回复设备发起的数据交换开始
     */
    public static void replyDeviceExchangeDataStart(DeviceExchangeDataStartAppReplyData para) {
        String json = new Gson().toJson(para);
        // Replies to device-started exchanges use odd types from 621, in the order start,
        // in-progress, stop, pause, resume.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 621);
    }

    /**
     * 回复设备发起的数据交换中
     */
    public static void replyDeviceExchangeDataIng(DeviceExchangeDataIngAppReplyPara para) {
        String json = new Gson().toJson(para);
        // Type 623 acknowledges an in-progress message from the device.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 623);
    }

    /**
     * 回复设备发起的数据交换停止
     */
    public static void replyDeviceExchangeDataStop(DeviceExchangeDataStopAppReplyData para) {
        String json = new Gson().toJson(para);
        // Type 625 acknowledges the device's stop, unlike 615, which answers a stop notice.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 625);
    }

    /**
     * 回复设备发起的数据交换暂停
     */
    public static void replyDeviceExchangeDataPause(DeviceExchangeDataPauseAppReplyData para) {
        String json = new Gson().toJson(para);
        // Type 627 acknowledges a device-initiated pause.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 627);
    }

    /**
     * 回复设备发起的数据交换恢复
     */
    public static void replyDeviceExchangeDataResume(DeviceExchangeDataResumeAppReplyData para) {
        String json = new Gson().toJson(para);
        // Type 629, the last of the odd reply types, acknowledges a device-initiated resume.
        SoLibNativeMethodWrapper.writeJsonData(ByteDataConvertUtil.getJsonByte(json), 629);
    }
}
