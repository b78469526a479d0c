/*
 * The device's error code answering the resume command 608.
 */
package com.vallelia.ble.protocol.model;

/**
 * 设备对数据交换恢复的回复 (reply 609).
 */
public class AppExchangeDataResumeDeviceReplyData {
    public int err_code;
}
