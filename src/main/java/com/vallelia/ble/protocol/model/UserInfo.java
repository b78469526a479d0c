/*
 * User profile for setting 107: height, weight, gender, and a year, month and day.
 */
package com.vallelia.ble.protocol.model;

/**
 * 用户信息 (setting 107).
 */
public class UserInfo {
    public int height;
    public int weight;
    public int gender;
    public int year;
    public int month;
    public int day;
}
