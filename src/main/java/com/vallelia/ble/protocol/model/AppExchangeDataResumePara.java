/*
 * Resume command 608, naming the session by its start day and time.
 */
package com.vallelia.ble.protocol.model;

/**
 * app发起的数据交换恢复 (command 608).
 */
public class AppExchangeDataResumePara {
    public int day;
    public int hour;
    public int minute;
    public int second;
}
