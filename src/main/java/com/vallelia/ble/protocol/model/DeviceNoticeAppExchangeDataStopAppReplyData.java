package com.vallelia.ble.protocol.model;

/**
 * app对设备停止通知的回复 (command 615), with the app's totals.
 */
public class DeviceNoticeAppExchangeDataStopAppReplyData {
    public int err_code;
    public int duration;
    public int calories;
    public int distance;
}
