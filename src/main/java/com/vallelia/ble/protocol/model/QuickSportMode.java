package com.vallelia.ble.protocol.model;

/**
 * 快捷运动模式 (setting 151).
 */
public class QuickSportMode {
}
