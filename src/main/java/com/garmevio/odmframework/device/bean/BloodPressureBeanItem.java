/*
 * Public fields only, with no constructor or accessors declared.
 */
package com.garmevio.odmframework.device.bean;

/**
 * One blood pressure reading.
 */
public class BloodPressureBeanItem {
    public String createTime;
    public int offset;
    public int sys_blood;
    public int dias_bood;
}
