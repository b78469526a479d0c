package com.vallelia.ble.protocol.model;

/**
 * 设备发起的数据交换 (event 628).
 */
public class DeviceExchangeDataResumePara {
}
