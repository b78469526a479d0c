package com.garmevio.odmframework.device.bean;

/**
 * Number of workouts of one sport type.
 */
public class SportCountBean {
}
