package com.vallelia.ble.protocol.model;

/**
 * 血压测量命令 (command 127): flag 1 start, 2 stop, 3 fetch the current reading.
 */
public class BloodPressureMeasurePara {
    public int flag;
}
