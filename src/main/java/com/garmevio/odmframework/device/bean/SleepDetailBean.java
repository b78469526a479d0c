package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * Sleep totals of a date range from the server. The average* values are fractions of the total
 * (0.45 is 45%), the *Increase values their change against the range before.
 */
public class SleepDetailBean {
    public int totalMinutes;
    public int lightSleepMinutes;
    public int deepSleepMinutes;
    public int awakeSleepMinutes;
    public float averageLight;
    public float averageDeep;
    public float averageAwake;
    public float averageLightIncrease;
    public float averageDeepIncrease;
    public float averageAwakeIncrease;
    public List<SleepBean> sleeps;
    public List<SleepByMonth> sleepByMonth;

    public static class SleepByMonth {
        public String month;
        public int averageLight;
        public int averageDeep;
        public int averageAwake;
    }
}
