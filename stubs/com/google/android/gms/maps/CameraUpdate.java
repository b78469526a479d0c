// Stand-in for Google Maps' camera update: a new centre and zoom, or a box to fit inside the view
// less padding (Web Mercator, 256-pixel tiles).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        if (bounds == null) return new CameraPosition(target, zoom);
        LatLng ne = bounds.northeast, sw = bounds.southwest;
        double x = (ne.longitude - sw.longitude) / 360;
        double y = (mercator(ne.latitude) - mercator(sw.latitude)) / (2 * Math.PI);
        int w = viewWidth - 2 * padding, h = viewHeight - 2 * padding;
        double z = Math.log(Math.min(w / (256 * Math.max(x, 1e-9)), h / (256 * Math.max(y, 1e-9)))) / Math.log(2);
        // A view not yet laid out yields NaN here and falls back to the minimum zoom, where Google
        // Maps throws instead.
        float fit = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Double.isNaN(z) ? 0 : z));
        return new CameraPosition(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2), fit);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
