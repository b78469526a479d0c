package com.vallelia.ble.bluetooth.utils;

import java.util.UUID;

/**
 * GATT layout of the watch: one service with a write characteristic for commands and two notify
 * characteristics, one for answers and one for health data. In DFU mode the watch advertises RX_UPDATE_UUID instead.
 */
public class UUIDConfig {
    public static final UUID RX_SERVICE_UUID = UUID.fromString("5a4b0001-7c2e-4f61-9d3a-1e6b2c8f4a10");
    public static final UUID NORMAL_WRITE_UUID = UUID.fromString("5a4b0002-7c2e-4f61-9d3a-1e6b2c8f4a10");
    public static final UUID NORMAL_NOTIFY_UUID = UUID.fromString("5a4b0003-7c2e-4f61-9d3a-1e6b2c8f4a10");
    public static final UUID HEALTH_NOTIFY_UUID = UUID.fromString("5a4b0004-7c2e-4f61-9d3a-1e6b2c8f4a10");
    // 蓝牙标准的通知开关描述符
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // 固件升级模式下的服务
    public static final UUID RX_UPDATE_UUID = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
}
