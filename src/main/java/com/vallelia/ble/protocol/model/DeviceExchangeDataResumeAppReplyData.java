package com.vallelia.ble.protocol.model;

/**
 * app对设备发起的数据交换的回复 (command 629).
 */
public class DeviceExchangeDataResumeAppReplyData {
}
