package com.vallelia.ble.protocol.model;

/**
 * 设备发起的数据交换 (event 620).
 */
public class DeviceExchangeDataStartPara {
}
