// Stand-in for the Baidu map's status update: a new centre and zoom, or a box to fit into a size
// in pixels (Web Mercator, 256-pixel tiles).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width, height;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
    }

    MapStatus apply(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds == null) return new MapStatus(target, zoom);
        LatLng ne = bounds.northeast, sw = bounds.southwest;
        if (sw.latitude > ne.latitude) return current;
        double x = (ne.longitude - sw.longitude) / 360;
        double y = (mercator(ne.latitude) - mercator(sw.latitude)) / (2 * Math.PI);
        int w = width > 0 ? width : viewWidth, h = height > 0 ? height : viewHeight;
        double z = Math.log(Math.min(w / (256 * Math.max(x, 1e-9)), h / (256 * Math.max(y, 1e-9)))) / Math.log(2);
        float fit = (float) Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, z));
        return new MapStatus(new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2), fit);
    }

    private static double mercator(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
