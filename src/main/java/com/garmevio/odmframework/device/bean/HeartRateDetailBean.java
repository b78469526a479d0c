package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * Heart rate figures of a date range from the server, with the days (heartRates) or, for a
 * year, the months (monthCount). The percentages are the share of time in each zone.
 */
public class HeartRateDetailBean {
    public String average;
    public String max;
    public String min;
    public String fatBurnPercent;
    public String aerobicPercent;
    public String limitPercent;
    public List<HeartRateBean> heartRates;
    public List<Month> monthCount;

    public static class Month {
        public String month;
        public int averageSilentHeartRate;
    }
}
