package com.vallelia.ble.protocol.model;

/**
 * 设备通知app数据交换恢复 (notice 612).
 */
public class DeviceNoticeAppExchangeDataResumePara {
}
