/*
 * The device's error code answering the stop command 604.
 */
package com.vallelia.ble.protocol.model;

/**
 * 设备对数据交换停止的回复 (reply 605).
 */
public class AppExchangeDataStopDeviceReplyData {
    public int errCode;
}
