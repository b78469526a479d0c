/*
 * Holds the id of the watch face chosen through setting 124.
 */
package com.vallelia.ble.protocol.model;

/**
 * 表盘 (setting 124).
 */
public class DialPlate {
    public int dial_id;
}
