// Replacement for the AMap location SDK's client options.
package com.amap.api.location;

public class AMapLocationClientOption {
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean mockEnable, gpsFirst, onceLocation;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode m) {
        mode = m;
    }

    public void setMockEnable(boolean b) {
        mockEnable = b;
    }

    public void setGpsFirst(boolean b) {
        gpsFirst = b;
    }

    public void setOnceLocation(boolean b) {
        onceLocation = b;
    }

    public void setInterval(long ms) {
        interval = ms;
    }

    /** Hight_Accuracy (sic): GPS and network fixes. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
