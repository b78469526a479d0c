/*
 * Pause command 606, naming the session by its start day and time.
 */
package com.vallelia.ble.protocol.model;

/**
 * app发起的数据交换暂停 (command 606).
 */
public class AppExchangeDataPausePara {
    public int day;
    public int hour;
    public int minute;
    public int second;
}
