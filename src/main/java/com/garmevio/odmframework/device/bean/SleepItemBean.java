package com.garmevio.odmframework.device.bean;

/**
 * One sleep phase: minutes since the previous one and its status.
 */
public class SleepItemBean {
    private int offset;
    private int status;

    public SleepItemBean(int offset, int status) {
        this.offset = offset;
        this.status = status;
    }

    public int getOffset() {
        return offset;
    }

    public int getStatus() {
        return status;
    }
}
