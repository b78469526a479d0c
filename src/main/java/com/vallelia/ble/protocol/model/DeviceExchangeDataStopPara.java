package com.vallelia.ble.protocol.model;

/**
 * 设备发起的数据交换 (event 624).
 */
public class DeviceExchangeDataStopPara {
}
