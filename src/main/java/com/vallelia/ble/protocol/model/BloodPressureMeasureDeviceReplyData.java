package com.vallelia.ble.protocol.model;

/**
 * 血压测量回复 (reply 127).
 */
public class BloodPressureMeasureDeviceReplyData {
}
