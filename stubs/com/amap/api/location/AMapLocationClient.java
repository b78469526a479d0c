// Replacement for the AMap location SDK's client (the real jar gives no fix under Robolectric):
// hands on to Android's LocationManager (GPS and network providers) and fills the address from
// android.location.Geocoder, else from the fix's extras "country", "province", "city" and
// "address" (Robolectric's Geocoder answers only on an instance a test holds). Fixes reach the
// listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption o) {
        if (o != null) option = o;
    }

    public void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    /** Starts (or restarts) updates; the newest last known fix, if any, is reported first. */
    public void startLocation() {
        stopLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (lm.isProviderEnabled(p)) providers.add(p);
        }
        final LocationListener ll = this::onFix;
        updates = ll;
        try {
            if (providers.isEmpty()) {
                fail(13);
                return;
            }
            Location last = null;
            for (String p : providers) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            // Only the interval is taken from the options here; the location mode and gpsFirst are
            // stored but never read. The real client uses them to choose its positioning sources
            // and, with gpsFirst, to wait for a GPS fix first.
            for (String p : providers) lm.requestLocationUpdates(p, option.interval, 0, ll, Looper.getMainLooper());
            final Location cached = last;
            if (cached != null) main.post(() -> {
                if (updates == ll) onFix(cached);
            });
        } catch (SecurityException e) {
            fail(12);
        }
    }

    public void stopLocation() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(final int code) {
        stopLocation();
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(new AMapLocation(new Location(""), code));
        });
    }

    private void onFix(Location fix) {
        if (updates == null || (fix.isMock() && !option.mockEnable)) return;
        AMapLocation loc = new AMapLocation(fix, 0);
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                loc.country = a.getCountryName();
                loc.province = a.getAdminArea();
                loc.city = a.getLocality();
                loc.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
            }
        } catch (Exception e) {
            // no geocoder answer: the fix's extras below
        }
        Bundle x = fix.getExtras();
        if (loc.country == null && x != null) {
            loc.country = x.getString("country");
            loc.province = x.getString("province");
            loc.city = x.getString("city");
            loc.address = x.getString("address");
        }
        if (option.onceLocation) stopLocation();
        if (listener != null) listener.onLocationChanged(loc);
    }
}
