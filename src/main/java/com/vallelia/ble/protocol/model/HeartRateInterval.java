/*
 * Holds the user's maximum heart rate for setting 112.
 */
package com.vallelia.ble.protocol.model;

/**
 * 心率区间 (setting 112).
 */
public class HeartRateInterval {
    public int userMaxHR;
}
