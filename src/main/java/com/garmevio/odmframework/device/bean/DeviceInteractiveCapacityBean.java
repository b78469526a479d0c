package com.garmevio.odmframework.device.bean;

/**
 * The message types a watch can show.
 */
public class DeviceInteractiveCapacityBean {
}
