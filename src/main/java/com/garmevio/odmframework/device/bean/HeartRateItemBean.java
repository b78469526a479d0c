package com.garmevio.odmframework.device.bean;

/**
 * One heart rate reading: minutes into the day and the value.
 */
public class HeartRateItemBean {
    private int offset;
    private int value;

    public HeartRateItemBean(int offset, int value) {
        this.offset = offset;
        this.value = value;
    }

    public int getOffset() {
        return offset;
    }

    public int getValue() {
        return value;
    }
}
