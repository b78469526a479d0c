package com.vallelia.ble.protocol.model;

/**
 * 手表时间 (reply 305).
 */
public class SystemTime {
}
