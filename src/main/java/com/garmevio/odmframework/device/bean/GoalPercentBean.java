package com.garmevio.odmframework.device.bean;

/**
 * How much of each goal was reached on a date ("yyyy-MM-dd"), in percent.
 */
public class GoalPercentBean {
    public String date;
    public String sportPercent;
    public String sleepPercent;
    public String heartRatePercent;
}
