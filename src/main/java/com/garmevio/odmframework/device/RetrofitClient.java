package com.garmevio.odmframework.device;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;

/**
 * Client of the weather service; the system property cloud.server puts another server in its
 * place.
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
     * The weather at point ("lon,lat"), handed over as the service's raw reply.
     */
    public void getWeather(String point, final BaseCallback<String> callback) {
        String url = System.getProperty("cloud.server", "https://api.weather.example/") + "v5/weather?key=YOUR_WEATHER_API_KEY&city=" + point;
        AngleFitSdk.getInstance().getRequestMethodNoParse(url, new AngleFitCallback<String>() {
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
