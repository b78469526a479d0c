// Stand-in for the Baidu map's circle options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class CircleOptions extends OverlayOptions {
    int radius;

    public CircleOptions zIndex(int z) {
        zIndex = z;
        return this;
    }

    public CircleOptions radius(int r) {
        radius = r;
        return this;
    }

    public CircleOptions center(LatLng c) {
        position = c;
        return this;
    }

    public CircleOptions fillColor(int c) {
        color = c;
        return this;
    }
}
