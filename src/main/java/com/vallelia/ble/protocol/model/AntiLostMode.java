/*
 * Holds the anti-lost mode value used by setting 102.
 */
package com.vallelia.ble.protocol.model;

/**
 * 防丢模式 (setting 102).
 */
public class AntiLostMode {
    public int mode;
}
