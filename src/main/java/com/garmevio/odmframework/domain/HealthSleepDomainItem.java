package com.garmevio.odmframework.domain;

/**
 * One sleep phase of HealthSleepDomain.items: minutes since the previous phase and the status.
 */
public class HealthSleepDomainItem {
    private int offsetMinute;
    private int sleepStatus;

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }
}
