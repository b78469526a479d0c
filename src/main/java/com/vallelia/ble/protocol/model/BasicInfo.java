/*
 * The three int values of reply 301: deivceId, energe and firmwareVersion.
 */
package com.vallelia.ble.protocol.model;

/**
 * 设备基本信息 (reply 301).
 */
public class BasicInfo {
    public int deivceId;
    public int energe;
    public int firmwareVersion;
}
