/*
 * Runs a location request with the AMap location client, reports the country and city or a failure
 * through LocationResultCallBack, and stores the result with SPUtils. startLocation builds a fresh
 * client each time. The first successful fix is reported, then the client is stopped and destroyed
 * and the callback cleared, before the address text, coordinates, raw fix and a country code from
 * saveCounty are saved. The third failed callback reports locationFail and tears the run down the
 * same way, so a callback must be set again before each new start.
 */
package com.garmevio.odmframework.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vallelia.library.utils.DebugLog;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.SPUtils;

public class LocationPersenter {

    public static final int LOCATION_TYPE_FAILD = 0;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_SENSOR = 2;
    public static final int LOCATION_TYPE_CACHE = 4;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_NET = 6;
    public static final int LOCATION_TYPE_OFFLINE = 8;

    private AMapLocationClient gaoDeLocationClient = null;//高德地图
    /**
     * destroyLocation sets this to null, and gaoDeStartLocation recreates it when it is null.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();//高德地图定位项
    private Context context;
    private int intervalTime = 3000;
    private boolean onceLocation = false;
    private boolean saveCity = false;
    private LocationResultCallBack mLocationResultCallBack;

    public static final String LOCATION = "LOCATION";

    public static final String COUNTRY_KEY = "COUNTRY_KEY";
    public static final String CITY_KEY = "CITY_KEY";
    public static final String COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY";

    /**
     * Counts failed callbacks since the last start; the third one ends the run.
     */
    private int locationFaildCount = 0;

    public LocationPersenter() {
        onceLocation = true;
    }

    public LocationPersenter(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    /**
     * Any previous client is stopped and destroyed first, so a repeated start does not leave an
     * older client delivering to locationListener.
     */
    private void initLocation(Context context) {
        //初始化定位
        if (gaoDeLocationClient != null) {
            gaoDeLocationClient.stopLocation();
            gaoDeLocationClient.onDestroy();
        }
        gaoDeLocationClient = new AMapLocationClient(context.getApplicationContext());
        gaoDeLocationClient.setLocationOption(getDefaultOption());
        gaoDeLocationClient.setLocationListener(locationListener);

        // Stored only here; onLocationChanged drops a fix without reporting or saving it while
        // this is null.
        this.context = context;
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setMockEnable(true);
        mOption.setGpsFirst(true);
        mOption.setOnceLocation(true);

        return mOption;
    }

    /**
     * 定位定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null fix and a nonzero error code count the same way; on the third failure
            // locationFail is sent before destroyLocation clears the callback.
            if (loc == null) {
                DebugLog.d("定位失败...");
                locationFaildCount++;
                if (locationFaildCount >= 3) {
                    if (mLocationResultCallBack != null) {
                        mLocationResultCallBack.locationFail();
                    }
                    stopLocation();
                    destroyLocation();
                }
                return;
            }

            DebugLog.d("定位..." + loc.toString());
            if (loc.getErrorCode() != 0) {
                locationFaildCount++;
                if (locationFaildCount >= 3) {
                    if (mLocationResultCallBack != null) {
                        mLocationResultCallBack.locationFail();
                    }
                    stopLocation();
                    destroyLocation();
                }
                return;
            }
            //定位成功回调信息，设置相关消息
            AMapLocation aMapLocation = loc;//返回的定位信息
            if (context == null) {
                return;
            }

            // The callback runs before destroyLocation, which sets mLocationResultCallBack to
            // null; in the other order the success report would be lost.
            if (mLocationResultCallBack != null) {
                mLocationResultCallBack.locationSuccess(aMapLocation.getCountry(), aMapLocation.getCity());
            }

            // A single successful fix ends the run; another fix needs a new startLocation with the
            // callback set again.
            stopLocation();
            destroyLocation();

            DebugLog.d("getCountry:" + aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getAddress());
            DebugLog.d("loc:" + loc.toString());
            DebugLog.d("getAccuracy:" + aMapLocation.getAccuracy());
            // Saved in order: country and city text, a longitude,latitude string, country and city
            // separately, the full fix text, then a country code from saveCounty.
            SPUtils.put("LOCATION_DETAIL_KEY", aMapLocation.getCountry() + " " + aMapLocation.getCity());
            String pointKey = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
            DebugLog.d("pointKey:" + pointKey);
            SPUtils.put("LOCATION_POINT_KEY", pointKey);

            LogUtil.writeWeatherLogInfotoFile(pointKey);

            String county = aMapLocation.getCountry();
            SPUtils.put(COUNTRY_KEY, county);
            SPUtils.put(CITY_KEY, aMapLocation.getCity());

            SPUtils.put(LOCATION, loc.toString());
            saveCounty(aMapLocation.getLatitude(), loc.getLongitude());
        }
    };

    public void stopLocation() {
        if (gaoDeLocationClient != null) {
            gaoDeLocationClient.stopLocation();//停止定位
        }
    }

    /**
     * Clears the callback as well as the client, so a callback must be set again before the next
     * start.
     */
    public void destroyLocation() {
        if (gaoDeLocationClient != null) {
            gaoDeLocationClient.onDestroy();
            gaoDeLocationClient = null;
            locationOption = null;
        }

        mLocationResultCallBack = null;
    }

    /**
     * 开始定位
     */
    public void startLocation(Context context) {
        // Rebuilds the client through gaoDeStartLocation and resets the failure count for the new
        // run.
        gaoDeStartLocation(context);
        locationFaildCount = 0;
        DebugLog.d("开始定位");
    }


    /**
     * 启动高德定位
     */
    private void gaoDeStartLocation(Context context) {
        initLocation(context);
        locationFaildCount = 0;
        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        // This replaces the option set in initLocation, so the client runs with locationOption,
        // which is recreated as a plain AMapLocationClientOption after destroyLocation has set it
        // to null.
        gaoDeLocationClient.setLocationOption(locationOption);
        //启动定位
        gaoDeLocationClient.startLocation();
    }

    /**
     * Classifies by two coordinate boxes, with latitude as the first argument and longitude as the
     * second at the only call: 31.2, 121.5 falls in the first box and gives CN, 40.7, -74.0 gives
     * US, and 48.9, 2.3 matches neither and gives ES.
     */
    private void saveCounty(double log, double lat) {
        String countryCode = null;

        if (log > -38.057 && log < 60.978 && lat > 47.343 && lat < 169.16) {
            countryCode = "CN";
        } else if (log > -40.371 && log < 64.515 && lat > -169.745 && lat < -21.738) {
            countryCode = "US";
        } else {
            countryCode = "ES";
        }

        String msg="国家编号:"+countryCode;

        DebugLog.d(msg);
        LogUtil.writeContyInfoToFile(msg);
        SPUtils.put(COUNTRY_CODE_KEY, countryCode);
    }

    private void saveCurrentCity(String cityCode, String city, String district) {

    }

    public boolean isSaveCity() {
        return saveCity;
    }

    public LocationPersenter setSaveCity(boolean saveCity) {
        this.saveCity = saveCity;
        return this;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * Receives at most one result per run, because both reporting paths tear the run down and
     * clear the callback.
     */
    public interface LocationResultCallBack {
        /**
         * 定位成功回调
         *
         * @param cuntry
         * @param currentCity
         */
        void locationSuccess(String cuntry, String currentCity);

        /**
         * 定位失败
         */
        void locationFail();
    }

    public LocationResultCallBack getmLocationResultCallBack() {
        return mLocationResultCallBack;
    }

    public void setmLocationResultCallBack(LocationResultCallBack mLocationResultCallBack) {
        this.mLocationResultCallBack = mLocationResultCallBack;
    }
}
