package com.garmevio.odmframework.device;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;

/**
 * Client of the weather service.
 */
public class RetrofitClient {
    private static RetrofitClient instance;

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * The base URL of a server the app calls (ending in "/"), or the one that the system property
     * cloud.server puts in its place.
     */
    public static String server(String given) {
        return System.getProperty("cloud.server", given);
    }

    /**
     * The weather service's query for point ("lon,lat").
     */
    public static String weatherUrl(String point) {
        return server("https://api.weather.example/") + "v5/weather?key=YOUR_WEATHER_API_KEY&city=" + point;
    }

    /**
     * The weather at point ("lon,lat"), handed over as the service's raw reply.
     */
    public void getWeather(String point, final BaseCallback<String> callback) {
        AngleFitSdk.getInstance().getRequestMethodNoParse(weatherUrl(point), new AngleFitCallback<String>() {
            @Override
            public void success(String result) {
                callback.success(result);
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }
}
