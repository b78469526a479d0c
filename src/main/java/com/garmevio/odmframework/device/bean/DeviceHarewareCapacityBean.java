package com.garmevio.odmframework.device.bean;

/**
 * The hardware functions a watch supports.
 */
public class DeviceHarewareCapacityBean {
}
