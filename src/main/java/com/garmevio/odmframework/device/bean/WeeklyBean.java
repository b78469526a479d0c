package com.garmevio.odmframework.device.bean;

/**
 * One week of the weekly reports: its first and last day and its index.
 */
public class WeeklyBean {
    public int startYear;
    public int startMonth;
    public int startDay;
    public int endYear;
    public int endMonth;
    public int endDay;
    public int index;
}
