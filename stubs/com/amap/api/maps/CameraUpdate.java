// Stand-in for the AMap 3D map's camera update: a new centre and zoom, or a box to fit inside the
// view less padding (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padX, padY;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padX, int padY) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padX = padX;
        this.padY = padY;
    }

    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
        if (bounds == null) return new CameraPosition(target, zoom);
        LatLng ne = bounds.northeast, sw = bounds.southwest;
        if (sw.latitude > ne.latitude) return current;
        double x = (ne.longitude - sw.longitude) / 360;
        double y = (mercator(ne.latitude) - mercator(sw.latitude)) / (2 * Math.PI);
        int w = viewWidth - padX, h = viewHeight - padY;
        double z = Math.log(Math.min(w / (256 * Math.max(x, 1e-9)), h / (256 * Math.max(y, 1e-9)))) / Math.log(2);
        float fit = (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, Double.isNaN(z) ? 0 : z));
        // The centre is always the box's midpoint, even with uneven padding, whereas AMap fits the
        // box into the padded rectangle and so shifts the centre.
        return new CameraPosition(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2), fit);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
