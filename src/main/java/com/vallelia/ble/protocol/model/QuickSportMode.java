package com.vallelia.ble.protocol.model;

/**
 * 快捷运动模式 (setting 151): the sports offered on the watch, in the order it shows them, by
 * sport type (1 walk, 2 run, 3 by bike ... 29 dance).
 */
public class QuickSportMode {
    public int[] sport_type = new int[0];
}
