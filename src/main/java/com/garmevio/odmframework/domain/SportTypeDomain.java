package com.garmevio.odmframework.domain;

/**
 * The sport types offered on the watch and their order, kept as JSON in
 * DeviceConfigDomain.sportTypeSort: each field is the type's position, -1 when not offered. By
 * default the first eight types are offered in this order.
 */
public class SportTypeDomain {
    public int walk = 0;
    public int run = 1;
    public int by_bike = 2;
    public int on_foot = 3;
    public int swim = 4;
    public int mountain_climbing = 5;
    public int badminton = 6;
    public int other = 7;
    public int fitness = -1;
    public int spinning = -1;
    public int ellipsoid = -1;
    public int treadmill = -1;
    public int sit_up = -1;
    public int push_up = -1;
    public int dumbbell = -1;
    public int weightlifting = -1;
    public int bodybuilding_exercise = -1;
    public int yoga = -1;
    public int rope_skipping = -1;
    public int table_tennis = -1;
    public int basketball = -1;
    public int footballl = -1;
    public int volleyball = -1;
    public int tennis = -1;
    public int golf = -1;
    public int baseball = -1;
    public int skiing = -1;
    public int roller_skating = -1;
    public int dance = -1;
}
