/*
 * Ends the session named by its start time and sends its sport type and final duration, calories
 * and distance.
 */
package com.vallelia.ble.protocol.model;

/**
 * app发起的数据交换停止 (command 604); is_save 1 keeps the record.
 */
public class AppExchangeDataStopPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int sportType;
    public int duration;
    public int calories;
    public int distance;
    public int is_save;
}
