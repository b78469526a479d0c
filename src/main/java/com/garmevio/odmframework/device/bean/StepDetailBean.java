package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * Step totals of a date range from the server, with the days (sports) or, for a year, the
 * months (stepByMonth).
 */
public class StepDetailBean {
    public int totalSeconds;
    public int distances;
    public int calories;
    public int steps;
    public List<StepBean> sports;
    public List<Month> stepByMonth;

    public static class Month {
        public String month;
        public int steps;
    }
}
