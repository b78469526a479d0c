package com.vallelia.ble.protocol.model;

/**
 * 设备通知app数据交换停止 (notice 614); is_save 1 keeps the record.
 */
public class DeviceNoticeAppExchangeDataStopPara {
    public int is_save;
}
