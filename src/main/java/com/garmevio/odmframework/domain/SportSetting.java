package com.garmevio.odmframework.domain;

/**
 * Run settings, kept as JSON in DeviceConfigDomain.sportSetting: the map used and the voice
 * tips (type 0 by distance, else by minutes; value; state 1 on). A tipsValue of -1 is unset.
 */
public class SportSetting {
    public int tipsType;
    public int tipsValue = -1;
    public int tipsState;
    private int mapSource;

    public int getMapSource() {
        return mapSource;
    }

    public void setMapSource(int mapSource) {
        this.mapSource = mapSource;
    }

    public int getTipsState() {
        return tipsState;
    }
}
