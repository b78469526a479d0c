package com.garmevio.odmframework.device.bean;

/**
 * The home page of one day from the server: steps, sleep, heart rate and the goals.
 */
public class StepSleepHeartRateBean {
    public StepBean sport;
    public SleepBean sleep;
    public HeartRateBean heartRate;
    public GoalBean goalSetting;
}
