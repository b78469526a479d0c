package com.vallelia.ble.protocol.model;

/**
 * app发起的数据交换开始 (command 600). day, hour, minute and second of the start identify the session in every later command.
 */
public class AppExchangeDataStartPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sportType;
    public int target_type;
    public int target_value;
    public int force_start;
}
