package com.garmevio.odmframework.device.bean;

import com.vallelia.ble.protocol.model.Alarm;

/**
 * An alarm of the older app model.
 */
public class DongHaAlarm extends Alarm {
}
