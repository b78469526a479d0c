/*
 * Implements the BLE library's app exchange data callback with empty bodies. It covers five
 * onReply* methods, which take the device's reply data, and three onDeviceNotice* methods, which
 * take a notice parameter object. A subclass that overrides none of them ignores every event.
 */
package com.garmevio.odmframework.callback;

import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

/**
 * No-op implementation, so subclasses override only the events they need.
 */
public class BaseAppExchangeDataCallBack implements AppExchangeDataCallBack.ICallBack {
    @Override
    public void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData replyData) {

    }

    @Override
    public void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData replyData) {

    }

    @Override
    public void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData replyData) {

    }

    @Override
    public void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData replyData) {

    }

    @Override
    public void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData replyData) {

    }

    /**
     * Unlike the reply methods above, the notice methods receive a ...Para object rather than
     * reply data.
     */
    @Override
    public void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara para) {

    }

    @Override
    public void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara para) {

    }

    @Override
    public void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara para) {

    }
}
