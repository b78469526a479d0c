package com.vallelia.ble.protocol.model;

/**
 * app对设备发起的数据交换中的回复 (command 623).
 */
public class DeviceExchangeDataIngAppReplyPara {
}
