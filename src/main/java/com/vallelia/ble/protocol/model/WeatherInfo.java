package com.vallelia.ble.protocol.model;

/**
 * 天气数据 (command 153): today's weather and up to three following days in future.
 */
public class WeatherInfo {
    public int type;
    public int temp;
    public int max_temp;
    public int min_temp;
    public int humidity;
    public WeatherFutureInfo[] future;

    public static class WeatherFutureInfo {
        public int type;
        public int max_temp;
        public int min_temp;
    }
}
