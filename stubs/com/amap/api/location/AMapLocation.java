// Replacement for the AMap location SDK's fix: an Android Location with an error code and the
// address found for it.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    /** errorCode: 0 fix, 12 no location permission, 13 no location provider enabled. */
    private final int errorCode;
    String country, province, city, address;

    AMapLocation(Location fix, int errorCode) {
        super(fix);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /** 1 GPS, 6 network. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 6;
    }

    /** 1 good, 0 weak (GPS accuracy above 50 m), -1 not a GPS fix. */
    public int getGpsAccuracyStatus() {
        if (!LocationManager.GPS_PROVIDER.equals(getProvider())) return -1;
        return hasAccuracy() && getAccuracy() <= 50 ? 1 : 0;
    }

    @Override
    public String toString() {
        return super.toString() + " errorCode=" + errorCode + " country=" + getCountry() + " province=" + getProvince()
                + " city=" + getCity() + " address=" + getAddress();
    }
}
