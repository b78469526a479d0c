package com.garmevio.odmframework.device.bean;

/**
 * An error log entry of a watch.
 */
public class DeviceErrorLogBean {
}
