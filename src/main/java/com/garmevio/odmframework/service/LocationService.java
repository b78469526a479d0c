/*
 * Android service that runs an AMap location client during a sport session and filters its fixes
 * into a track. onStartCommand reads a sport type and a start/stop flag from the intent: start
 * sets a per-sport update interval and begins locating, and stop clears the track and halts the
 * client. Each fix goes through onLocationChanged, which rejects it on poor accuracy, zero
 * coordinates or an implausible step from the last saved point. It then records the seconds since
 * the previous point, appends the point to latLngDomainList, and forwards a LatLngVO to
 * SportRunPresenterCard on the main thread. With isTest set, coordinates drift synthetically from
 * lat/lng instead of coming from the fix.
 */
package com.garmevio.odmframework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garmevio.odmframework.BusImpl;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.odmframework.presenter.SportRunPresenterCard;
import com.garmevio.odmframework.vo.LatLngVO;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vallelia.library.utils.ThreadUtil;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service implements AMapLocationListener {
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Update interval in milliseconds, written by setPeriod and read by init; being static, it is
     * shared by every instance.
     */
    private static int UPDATE_INTERVAL = 0;
    private int type;
    public static String START_LOCATION = "com.START_LOCATION";
    public static String END_LOCATION = "com.END_LOCATION";
    private boolean isStart;
    private long lastLocationTime;
    /**
     * Global switch: when true, the fix's coordinates are replaced by drifting lat/lng, and GPS
     * accuracy status is forced to 0.
     */
    public static boolean isTest = false;
    protected float[] speeds;
    public LocationService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d("onCreate.............经纬度size");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d("startLocation---经纬度size");
        // A null intent, as the system can deliver when restarting a START_STICKY service, or an
        // intent without extras, leaves the session state unchanged.
        if (intent != null && intent.getExtras() != null) {
            type = intent.getIntExtra("SPORT_TYPE_KEY", Constants.SPORT_TYPE_WALK);
            // If the flag is absent it defaults to start.
            isStart = intent.getBooleanExtra("SPORT_STATE_KEY", true);
            DebugLog.d("startLocation---经纬度size" + isStart);
            if (isStart) {
                startLocation();
            } else {
                stopLocation();
            }
        }
        return START_STICKY;
    }

    /**
     * Run gets 4000 ms and cycling 3000 ms; walk, on-foot and any unrecognised type all get 5000
     * ms with the walking speed table.
     */
    private void setPeriod() {
        if (type == Constants.SPORT_TYPE_WALK) {
            UPDATE_INTERVAL = 5000;
            speeds = walkSpeed;
        } else if (type == Constants.SPORT_TYPE_RUN) {
            UPDATE_INTERVAL = 4000;
            speeds = runSpeed;
        } else if (type == Constants.SPORT_TYPE_CYCLING) {
            UPDATE_INTERVAL = 3000;
            speeds = bikeSpeed;
        } else if (type == Constants.SPORT_TYPE_ONFOOT) {
            UPDATE_INTERVAL = 5000;
            speeds = walkSpeed;
        } else {
            UPDATE_INTERVAL = 5000;
            speeds = walkSpeed;
        }
    }

    protected float[] runSpeed = {3, 5, 6, 7, 8, 9, 10};
    protected float[] bikeSpeed = {21, 22, 23, 24, 25, 26, 30};
    protected float[] walkSpeed = {3, 4, 5, 6, 7, 7.5f, 8};

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                StringBuffer locationSb = new StringBuffer();
                locationSb.append("Lat=" + amapLocation.getLatitude() + ",");
                locationSb.append("Long=" + amapLocation.getLongitude() + ",");
                locationSb.append("LocationType=" + amapLocation.getLocationType() + ",");
                locationSb.append("Provider=" + amapLocation.getProvider() + ",");
                locationSb.append("Accurac =" + amapLocation.getAccuracy());
                DebugLog.d(locationSb.toString());
                final ADLatLngDomain myLatLng = new ADLatLngDomain();
                // In test mode, simulate movement by drifting the last coordinates
                if (isTest) {
                    count++;
                    if (count % 2 == 0) {
                        lat += (0.00005 + (Math.random() * 0.00001));
                        lng += (0.000007 + (Math.random() * 0.00002));
                    } else {
                        lat += (0.000017 + (Math.random() * 0.00001));
                        lng += (0.00007 + (Math.random() * 0.00001));
                    }
                } else {
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                }
                final LatLngVO vo = new LatLngVO();
                // Accuracy is truncated before the threshold test, so 300.9 becomes 300 and
                // passes, while 301 is dropped.
                vo.setAccuracy((int) amapLocation.getAccuracy());
                myLatLng.setLatitude((float) lat);
                myLatLng.setLongtitude((float) lng);
                myLatLng.setUserId(BusImpl.getInstance().getUserId());
                vo.setSpeed(amapLocation.getSpeed());

                if (isTest) {
                    vo.setGpsAccuracyStatus(0);
                } else {
                    vo.setGpsAccuracyStatus(amapLocation.getGpsAccuracyStatus());
                }
                vo.setMyLatLng(myLatLng);
                if (vo.getAccuracy() > ACCURACY_MIN) {
                    DebugLog.d("定位精度太大:" + vo.getAccuracy());
                } else if ((myLatLng.getLatitude() != 0 && myLatLng.getLongtitude() != 0)) {
                    if (!latLngDomainList.isEmpty()) {
                        final ADLatLngDomain lastAd = latLngDomainList.get(latLngDomainList.size() - 1);
                        int intevalDis = Math.abs((int) SportRunPresenterCard.getDistance(myLatLng, lastAd));
                        // A step under 1 is dropped and the track is kept; a step over 1000 also
                        // clears the track, so the next fix has no previous point to compare with
                        // and starts a new track.
                        if (intevalDis < 1 || intevalDis > 1000) {
                            DebugLog.d("两个点之间距离太短,不做保存.....intevalDis:" + intevalDis);
                            if (intevalDis > 1000) {
                                latLngDomainList.clear();
                            }
                            return;
                        }
                    }
                    if (lastLocationTime == 0) {
                        myLatLng.setIntervalTime(0);
                    } else {
                        // Integer seconds since the previous saved fix, or since startLocation for
                        // the first one; 4500 ms gives 4.
                        intervalTime = (int) (System.currentTimeMillis() - lastLocationTime) / 1000;
                    }
                    lastLocationTime = System.currentTimeMillis();
                    myLatLng.setIntervalTime(intervalTime);
                    latLngDomainList.add(myLatLng);
                    DebugLog.d(latLngDomainList.size() + "经纬度size");
                    // The presenter lookup and the callback run on the main thread; vo is final so
                    // the Runnable can capture it.
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            SportRunPresenterCard sportRunPresenterCard = (SportRunPresenterCard) BusImpl.getInstance().getPresenterById(SportRunPresenterCard.class.getName());
                            sportRunPresenterCard.locationChange(vo);
                        }
                    });
                }
            }
        }
    }

    /**
     * init runs first so the interval for the current sport type is set before the option is
     * applied; resetting lastLocationTime makes the first saved point's interval count from the
     * start.
     */
    public void startLocation() {
        init();
        lastLocationTime = System.currentTimeMillis();
        if (mlocationClient != null) {
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    public void stopLocation() {
        // Emptying the track removes the previous point, so the distance filter starts fresh on
        // the next start.
        latLngDomainList.clear();
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }

    private List<ADLatLngDomain> latLngDomainList = new ArrayList<>();
    private int intervalTime;
    private final int ACCURACY_MIN = 300;
    /**
     * Creates the client only once, and on that first call also starts it, so the caller's
     * startLocation starts it a second time. Later calls only change the interval on the existing
     * option, which takes effect because startLocation reapplies the option afterwards.
     */
    private void init() {
        setPeriod();
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setInterval(UPDATE_INTERVAL);
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setMockEnable(true);
            //定位动作开始
            mlocationClient.startLocation();
        }
        mLocationOption.setInterval(UPDATE_INTERVAL);
    }
    /**
     * Seed coordinates for the test drift; they are overwritten by each real fix when isTest is
     * false.
     */
    double lat = 22.67586;
    double lng = 113.97072399999999;

    int count;

    @Override
    public void onDestroy() {
        // Nulling the client after destroying it lets a later init build a new one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
