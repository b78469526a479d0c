package com.garmevio.odmframework.device.bean;

/**
 * The home page data of the older app model.
 */
public class DongHaMainData {
}
