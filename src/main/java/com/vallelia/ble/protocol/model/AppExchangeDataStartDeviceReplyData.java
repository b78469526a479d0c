/*
 * The device's return code answering the start command 600.
 */
package com.vallelia.ble.protocol.model;

/**
 * 设备对数据交换开始的回复 (reply 601).
 */
public class AppExchangeDataStartDeviceReplyData {
    public int ret_code;
}
