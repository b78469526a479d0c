package com.garmevio.odmframework.device.bean;

/**
 * The server's reply envelope.
 */
public class ResultBean {
}
