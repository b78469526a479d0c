package com.vallelia.ble.protocol.model;

/**
 * app对设备发起的数据交换的回复 (command 621).
 */
public class DeviceExchangeDataStartAppReplyData {
}
