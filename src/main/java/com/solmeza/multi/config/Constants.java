/*
 * Plain int constants grouped by the field they fill, with no behaviour of their own; within each
 * group every value is distinct, so a single switch can tell them apart.
 */
package com.solmeza.multi.config;

/**
 * Codes shared with the watch: sport types, weather types, temperature units and screen modes.
 */
public class Constants {
    // Sport types in the order of the function table's sport_type0..3 bits.
    public static final int SPORT_TYPE_WALK = 1;
    /**
     * Types 1 to 4 are the ones CommonUtil.hasOrbit counts as GPS-tracked.
     * CommonUtil.getIconAndValueByType gives icons and names to 1 to 4, 6, 7, 9, 10, 12, 18, 21,
     * 22, 24 and 29 by these same numbers, and any other type falls to its {-1, -1} default.
     */
    public static final int SPORT_TYPE_RUN = 2;
    public static final int SPORT_TYPE_CYCLING = 3;
    public static final int SPORT_TYPE_ONFOOT = 4;
    /**
     * Swim (5) is not among the GPS-tracked types and has no icon in CommonUtil.
     */
    public static final int SPORT_TYPE_SWIM = 5;
    public static final int SPORT_TYPE_CLIMB = 6;
    public static final int SPORT_TYPE_BADMINTON = 7;
    public static final int SPORT_TYPE_OTHER = 8;
    public static final int SPORT_TYPE_FITNESS = 9;
    public static final int SPORT_TYPE_DYNAMIC = 10;
    public static final int SPORT_TYPE_ELLIPOSID = 11;
    public static final int SPORT_TYPE_TREADMILL = 12;
    public static final int SPORT_TYPE_SIT_UP = 13;
    public static final int SPORT_TYPE_PUSHUP = 14;
    public static final int SPORT_TYPE_LIFTING = 16;
    public static final int SPORT_TYPE_AEROBICS = 17;
    public static final int SPORT_TYPE_YOGA = 18;
    public static final int SPORT_TYPE_ROPE = 19;
    public static final int SPORT_TYPE_PINGPONG = 20;
    public static final int SPORT_TYPE_BASKETBALL = 21;
    public static final int SPORT_TYPE_SOCKER = 22;
    public static final int SPORT_TYPE_VOLLEYBALL = 23;
    public static final int SPORT_TYPE_TENNISBALL = 24;
    public static final int SPORT_TYPE_GOLF = 25;
    public static final int SPORT_TYPE_BASEBALL = 26;
    public static final int SPORT_TYPE_SKI = 27;
    public static final int SPORT_TYPE_ROLLER = 28;
    public static final int SPORT_TYPE_DANCING = 29;

    /**
     * Unknown weather is 0, so a zero-initialized int field reads as unknown.
     */
    public static final int WEATHER_TYPE_UNKNOWN = 0;
    public static final int WEATHER_TYPE_CLEAR = 1;
    public static final int WEATHER_TYPE_CLOUDY = 2;
    public static final int WEATHER_TYPE_OVERCASTSKY = 3;
    public static final int WEATHER_TYPE_RAIN = 4;
    public static final int WEATHER_TYPE_RAINSTORM = 5;
    public static final int WEATHER_TYPE_SHOWER = 6;
    public static final int WEATHER_TYPE_SNOW = 7;
    public static final int WEATHER_TYPE_SLEET = 8;
    public static final int WEATHER_TYPE_TYPHOON = 9;
    public static final int WEATHER_TYPE_SANDSTORMS = 10;
    public static final int WEATHER_TYPE_BREEZE = 11;
    public static final int WEATHER_TYPE_GALE = 12;
    public static final int WEATHER_TYPE_HAZE = 13;
    public static final int WEATHER_TYPE_COLD = 14;
    public static final int WEATHER_TYPE_HOT = 15;
    public static final int WEATHER_TYPE_ZHENYU = 16;
    public static final int WEATHER_TYPE_YUN = 17;

    // Units.temp values.
    public static final int TEMP_C = 1;
    /**
     * Celsius is 1 and not 0, so a zero unit matches neither constant.
     */
    public static final int TEMP_F = 2;

    // DisplayMode.mode values.
    public static final int HORIZONTAL_SCREEN_MODE = 1;
    /**
     * The two modes are 1 and 2; as with the units, 0 matches neither.
     */
    public static final int VERTICAL_SCREEN_MODE = 2;
}
