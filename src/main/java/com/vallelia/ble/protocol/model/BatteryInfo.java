package com.vallelia.ble.protocol.model;

/**
 * 电池信息.
 */
public class BatteryInfo {
}
