package com.vallelia.ble.protocol.model;

/**
 * 单位及语言设置 (setting 108). Also stored as JSON by the app, so field names are its keys.
 */
public class Units {
    public int language;
    public int timeMode;
    public int dist;
    public int stride;
    public int strideRun;
    public int strideGPSCal;
    public int temp;
    public int weight;
}
