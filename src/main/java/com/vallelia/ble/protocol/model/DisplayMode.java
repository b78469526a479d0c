/*
 * Holds the screen orientation mode value for setting 118.
 */
package com.vallelia.ble.protocol.model;

/**
 * 横竖屏显示模式 (setting 118).
 */
public class DisplayMode {
    public int mode;
}
