package com.vallelia.ble.protocol.model;

/**
 * 设备对数据交换中的回复 (reply 603): heart rates measured since the last reply, one every interval_second, numbered by hr_value_serial.
 */
public class AppExchangeDataIngDeviceReplyData {
    public int status;
    public int step;
    public int[] hr_value;
    public int hr_value_serial;
    public int interval_second;
}
