// Stand-in for the Baidu map's marker options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    boolean draggable;
    float anchorX = 0.5f, anchorY = 1f;

    public MarkerOptions position(LatLng p) {
        position = p;
        return this;
    }

    public MarkerOptions draggable(boolean b) {
        draggable = b;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor d) {
        icon = d;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions zIndex(int z) {
        zIndex = z;
        return this;
    }
}
