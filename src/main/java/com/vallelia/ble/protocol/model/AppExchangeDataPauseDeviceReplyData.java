/*
 * The device's error code answering the pause command 606.
 */
package com.vallelia.ble.protocol.model;

/**
 * 设备对数据交换暂停的回复 (reply 607).
 */
public class AppExchangeDataPauseDeviceReplyData {
    public int err_code;
}
