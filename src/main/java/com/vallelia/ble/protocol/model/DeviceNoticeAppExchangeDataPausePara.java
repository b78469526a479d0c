package com.vallelia.ble.protocol.model;

/**
 * 设备通知app数据交换暂停 (notice 610).
 */
public class DeviceNoticeAppExchangeDataPausePara {
}
