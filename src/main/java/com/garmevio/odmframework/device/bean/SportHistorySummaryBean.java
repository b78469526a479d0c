package com.garmevio.odmframework.device.bean;

/**
 * Summary of the sports history.
 */
public class SportHistorySummaryBean {
}
