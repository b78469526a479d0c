// Stand-in for the AMap 3D map's line options, kept as given.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    List<Integer> colors;
    float width = 10, zIndex;
    boolean gradient;
    int color;

    public PolylineOptions add(LatLng p) {
        points.add(p);
        return this;
    }

    public PolylineOptions width(float w) {
        width = w;
        return this;
    }

    public PolylineOptions zIndex(float z) {
        zIndex = z;
        return this;
    }

    public PolylineOptions useGradient(boolean b) {
        gradient = b;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> c) {
        colors = new ArrayList<>(c);
        return this;
    }

    public PolylineOptions color(int c) {
        color = c;
        return this;
    }
}
