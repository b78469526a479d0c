// Stand-in for the Baidu map's overlay options: what an overlay is drawn with, kept as given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public abstract class OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    int zIndex, color;
    boolean visible = true;
}
