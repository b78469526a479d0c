package com.garmevio.odmframework.vo;

import com.garmevio.odmframework.domain.ADLatLngDomain;

/**
 * A location fix during a run: the point, its accuracy in metres, the GPS signal status and the
 * speed.
 */
public class LatLngVO {
    public ADLatLngDomain myLatLng;
    private int accuracy;
    private int gpsAccuracyStatus;
    private float speed;

    public ADLatLngDomain getMyLatLng() {
        return myLatLng;
    }

    public void setMyLatLng(ADLatLngDomain myLatLng) {
        this.myLatLng = myLatLng;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
