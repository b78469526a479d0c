/*
 * The app's error code answering the device's pause notice 610.
 */
package com.vallelia.ble.protocol.model;

/**
 * app对设备暂停通知的回复 (command 611).
 */
public class DeviceNoticeAppExchangeDataPauseAppReplyData {
    public int err_code;
}
