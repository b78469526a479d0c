/*
 * The app's error code answering the device's resume notice 612.
 */
package com.vallelia.ble.protocol.model;

/**
 * app对设备恢复通知的回复 (command 613).
 */
public class DeviceNoticeAppExchangeDataResumeAppReplyData {
    public int err_code;
}
