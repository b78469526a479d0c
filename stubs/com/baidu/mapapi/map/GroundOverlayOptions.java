// Stand-in for the Baidu map's ground overlay options (an image laid on the map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class GroundOverlayOptions extends OverlayOptions {
    int width, height;

    public GroundOverlayOptions image(BitmapDescriptor d) {
        icon = d;
        return this;
    }

    public GroundOverlayOptions position(LatLng p) {
        position = p;
        return this;
    }

    public GroundOverlayOptions zIndex(int z) {
        zIndex = z;
        return this;
    }

    public GroundOverlayOptions visible(boolean v) {
        visible = v;
        return this;
    }

    public GroundOverlayOptions dimensions(int w, int h) {
        width = w;
        height = h;
        return this;
    }
}
