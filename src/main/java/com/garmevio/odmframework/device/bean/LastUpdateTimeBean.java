package com.garmevio.odmframework.device.bean;

/**
 * When the user's last record was uploaded.
 */
public class LastUpdateTimeBean {
}
