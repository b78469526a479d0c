// Replacement for the AMap location SDK's listener (the real jar gives no fix under Robolectric).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
