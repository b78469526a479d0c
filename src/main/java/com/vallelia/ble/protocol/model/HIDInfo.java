package com.vallelia.ble.protocol.model;

/**
 * HID信息 (reply 310).
 */
public class HIDInfo {
}
