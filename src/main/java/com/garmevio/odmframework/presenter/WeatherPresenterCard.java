/*
 * Fetches a weather forecast as JSON from a URL built from a stored location point, parses it with
 * Gson into a WeatherDomain, and converts it into a WeatherInfo for a wearable device. sendWeather
 * pushes the result to the device through baseADDevice.setWeather, retrying the request when it
 * fails or parsing throws, while getWeather hands the result to the caller's callback instead.
 * parse reads current temperature and humidity from the first HeWeather5 entry, then fills today's
 * condition and temperatures plus up to two following days from daily_forecast. Condition codes go
 * first through codeToweather to a Chinese label, then through weatherType to a Constants weather
 * type.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.dao.DongHaDao;
import com.garmevio.odmframework.device.RetrofitClient;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bledevice.BaseNewADDevice;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.odmframework.domain.DeviceConfigDomain;
import com.garmevio.odmframework.domain.WeatherDomain;
import com.google.gson.Gson;
import com.vallelia.ble.protocol.model.WeatherInfo;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.util.DebugLog;

import java.util.List;

public class WeatherPresenterCard extends LywPresenterCard {
    /**
     * Counts failed attempts in the sendWeather path; it is reset only by sendWeather and
     * incremented by getWeatherCallBack.
     */
    private int getWeatherIndex;
    private BaseNewADDevice baseADDevice = new BaseNewADDevice();

    /**
     * Shared response handler for every sendWeather attempt, so each retry reuses it and its
     * counter.
     */
    private AngleFitCallback<String> getWeatherCallBack = new AngleFitCallback<String>() {

        @Override
        public void success(String s) {
            try {
                WeatherDomain weatherDomain = new Gson().fromJson(s, WeatherDomain.class);
                DebugLog.d(weatherDomain.toString());
                WeatherInfo weatherSetData = parse(weatherDomain);
                // A null from parse (no data, empty list or a status other than "ok") ends the
                // attempt silently; only a thrown exception leads to a retry.
                if (weatherSetData != null) {
                    baseADDevice.setWeather(weatherSetData, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Starting from 0, failures move the counter to 1 and 2, which both retry, then to
                // 3, which stops, so there are at most three requests per sendWeather call.
                getWeatherIndex++;
                if (getWeatherIndex < 3) {
                    realSendWeather();
                }
            }
        }

        @Override
        public void error(AGException e) {
            e.printStackTrace();
            getWeatherIndex++;
            if (getWeatherIndex < 3) {
                realSendWeather();
            }
        }
    };
    /**
     * Result of the device write; both outcomes are only logged and never trigger a retry.
     */
    private BaseCallback callback = new BaseCallback() {
        @Override
        public void success(Object o) {
            DebugLog.d("发送天气数据成功");
        }

        @Override
        public void error(AGException e) {
            e.printStackTrace();
            DebugLog.d("发送天气数据失败");
        }
    };

    //获取天气是否打开: true:打开 false:关闭
    public boolean getWeatherState() {
        DeviceConfigDomain deviceConfigDomain = DongHaDao.getInstance().getDeviceConfigDomain();
        // Weather counts as on only when the stored flag is exactly 1; any other value means off.
        return deviceConfigDomain.getWeatherOnOff() == 1;
    }

    //发送天气
    public void sendWeather() {
        if (getWeatherState()) {
            getWeatherIndex = 0;
            realSendWeather();
        }
    }

    /**
     * 获取天气
     */
    public void getWeather(final BaseCallback<WeatherInfo> callback) {
        // Reads the same preference key as realSendWeather, so both paths request weather for the
        // same stored location.
        String point = (String) SPUtils.get("LOCATION_POINT_KEY", "");
        String url = RetrofitClient.weatherUrl(point);
        AngleFitSdk.getInstance().getRequestMethodNoParse(url, new AngleFitCallback<String>() {
            @Override
            public void success(String s) {
                try {
                    WeatherDomain weatherDomain = new Gson().fromJson(s, WeatherDomain.class);
                    WeatherInfo weatherSetData = parse(weatherDomain);
                    if (weatherSetData != null) {
                        callback.success(weatherSetData);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both when parse returns null and when parsing throws; the caller gets
                // code -1, and this path never retries.
                callback.error(new AGException(-1, "发送错误了..."));
            }

            @Override
            public void error(AGException e) {
                callback.error(e);
            }
        });
    }


    /**
     * Rebuilds the URL on every attempt, so a retry picks up a location point stored after the
     * previous attempt.
     */
    private void realSendWeather() {
        String point = (String) SPUtils.get("LOCATION_POINT_KEY", "");
        String url = RetrofitClient.weatherUrl(point);
        AngleFitSdk.getInstance().getRequestMethodNoParse(url, getWeatherCallBack);
    }

    public WeatherInfo parse(WeatherDomain weatherDomain) {
        // Allocated before the null checks and discarded if any early return is taken.
        WeatherInfo weatherSetData = new WeatherInfo();
        if (weatherDomain == null) {
            return null;
        }
        List<WeatherDomain.HeWeather5> weather5List = weatherDomain.HeWeather5;
        if (weather5List == null) {
            return null;
        }
        if (weather5List.isEmpty()) {
            return null;
        }
        WeatherDomain.HeWeather5 heWeather5 = weather5List.get(0);
        // Only the first entry is checked, and its status must equal "ok" exactly, case included.
        if (!"ok".equals(heWeather5.status)) {
            DebugLog.d("获取天气数据失败:" + heWeather5.toString());
            return null;
        }
        // Three slots, but the loop below fills at most indexes 0 and 1, so slot 2 stays null; all
        // slots stay null when daily_forecast is null or empty.
        WeatherInfo.WeatherFutureInfo[] items = new WeatherInfo.WeatherFutureInfo[3];
        // parseInt throws on null or non-integer text such as "23.5"; under sendWeather that
        // triggers a retry, and under getWeather it becomes the -1 error.
        weatherSetData.temp = Integer.parseInt(heWeather5.now.tmp);
        weatherSetData.humidity = Integer.parseInt(heWeather5.now.hum);
        weatherSetData.future = items;
        List<WeatherDomain.FuturWeather> daily_forecast = heWeather5.daily_forecast;
        if (daily_forecast == null) {
            return weatherSetData;
        }
        if (daily_forecast.isEmpty()) {
            return weatherSetData;
        }
        int size = daily_forecast.size();
        // Day 0 fills the top-level fields, and later days shift down one slot: with five forecast
        // days, i=1 goes to items[0], i=2 to items[1], and days 3 and 4 are ignored.
        for (int i = 0; i < size && i < 3; i++) {
            WeatherDomain.FuturWeather futurWeather = daily_forecast.get(i);
            if (i == 0) {
                // The condition comes from code_n, and the code runs through both mapping steps.
                weatherSetData.type = weatherType(codeToweather(Integer.parseInt(futurWeather.cond.code_n)));
                weatherSetData.max_temp = Integer.parseInt(futurWeather.tmp.min);
                weatherSetData.min_temp = Integer.parseInt(futurWeather.tmp.max);
            } else {
                WeatherInfo.WeatherFutureInfo weatherSetDataFutureItem = new WeatherInfo.WeatherFutureInfo();
                weatherSetDataFutureItem.type = weatherType(codeToweather(Integer.parseInt(futurWeather.cond.code_n)));
                weatherSetDataFutureItem.max_temp = Integer.parseInt(futurWeather.tmp.max);
                weatherSetDataFutureItem.min_temp = Integer.parseInt(futurWeather.tmp.min);
                items[i - 1] = weatherSetDataFutureItem;
            }
        }
        return weatherSetData;
    }

    /**
     * Maps condition codes by range to a label, for example 102 to the cloudy label and 306 to the
     * rain label; gaps such as 105, 505 or 999 fall through to the unknown label, and it never
     * returns null.
     */
    private static String codeToweather(int code) {
        String weather;
        if (code == 100) {
            weather = "晴";
        } else if (code > 100 && code <= 103) {
            weather = "多云";
        } else if (code == 104) {
            weather = "阴";
        } else if (code >= 200 && code <= 204) {
            weather = "清风";
        } else if (code >= 205 && code <= 207) {
            weather = "大风";
        } else if (code >= 208 && code <= 213) {
            weather = "台风";
        } else if (code >= 300 && code <= 304) {
            weather = "阵雨";
        } else if (code >= 305 && code <= 309) {
            weather = "雨";
        } else if (code >= 310 && code <= 312) {
            weather = "暴雨";
        } else if (code >= 400 && code <= 403) {
            weather = "雪";
        } else if (code >= 404 && code <= 407) {
            weather = "雨夹雪";
        } else if (code >= 507 && code <= 508) {
            weather = "沙尘暴";
        } else if (code >= 500 && code <= 504) {
            weather = "雾霾";
        } else if (code == 900) {
            weather = "热";
        } else if (code == 901) {
            weather = "冷";
        } else {
            weather = "未知";
        }
        return weather;
    }

    /**
     * Exact string match on the labels; any label without a branch keeps WEATHER_TYPE_UNKNOWN.
     */
    private int weatherType(String weather) {
        DebugLog.d("weather:" + weather);
        int weatherType = Constants.WEATHER_TYPE_UNKNOWN;
        if (weather.equals("晴")) {
            weatherType = Constants.WEATHER_TYPE_CLEAR;
        } else if (weather.equals("多云")) {
            weatherType = Constants.WEATHER_TYPE_CLOUDY;
        } else if (weather.equals("阴")) {
            weatherType = Constants.WEATHER_TYPE_OVERCASTSKY;
        } else if (weather.equals("雨")) {
            weatherType = Constants.WEATHER_TYPE_RAIN;
        } else if (weather.equals("暴雨")) {
            weatherType = Constants.WEATHER_TYPE_RAINSTORM;
        } else if (weather.equals("雷阵雨")) {
            weatherType = Constants.WEATHER_TYPE_SHOWER;
        } else if (weather.equals("雪")) {
            weatherType = Constants.WEATHER_TYPE_SNOW;
        } else if (weather.equals("雨夹雪")) {
            weatherType = Constants.WEATHER_TYPE_SLEET;
        } else if (weather.equals("台风")) {
            weatherType = Constants.WEATHER_TYPE_TYPHOON;
        } else if (weather.equals("沙尘暴")) {
            weatherType = Constants.WEATHER_TYPE_SANDSTORMS;
        } else if (weather.equals("清风")) {
            weatherType = Constants.WEATHER_TYPE_BREEZE;
        } else if (weather.equals("大风")) {
            weatherType = Constants.WEATHER_TYPE_GALE;
        } else if (weather.equals("雾霾")) {
            weatherType = Constants.WEATHER_TYPE_HAZE;
        } else if (weather.equals("冷")) {
            weatherType = Constants.WEATHER_TYPE_COLD;
        } else if (weather.equals("热")) {
            weatherType = Constants.WEATHER_TYPE_HOT;
        } else if (weather.equals("阵雨")) {
            weatherType = Constants.WEATHER_TYPE_ZHENYU;
        } else if (weather.equals("多云转晴")) {
            weatherType = Constants.WEATHER_TYPE_YUN;
        }
        DebugLog.d("weatherType:" + weatherType);
        return weatherType;
    }
}
