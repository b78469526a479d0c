/*
 * Progress update for command 602: the session's start time, its status, and the running duration,
 * calories and distance.
 */
package com.vallelia.ble.protocol.model;

/**
 * app发起的数据交换中 (command 602).
 */
public class AppExchangeDataIngPara {
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int status;
    public int duration;
    public int calories;
    public int distance;
}
