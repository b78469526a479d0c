package com.garmevio.odmframework.device.bean;

/**
 * A page of the articles list.
 */
public class CoolPlayBean {
}
