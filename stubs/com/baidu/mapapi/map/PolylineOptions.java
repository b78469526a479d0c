// Stand-in for the Baidu map's line options (the points are copied as given).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    int width = 5;
    List<Integer> colors;
    List<LatLng> points = new ArrayList<>();

    public PolylineOptions width(int w) {
        width = w;
        return this;
    }

    public PolylineOptions zIndex(int z) {
        zIndex = z;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> c) {
        colors = new ArrayList<>(c);
        return this;
    }

    public PolylineOptions color(int c) {
        color = c;
        return this;
    }

    /**
     * Unlike Baidu's SDK, which throws when given fewer than two points, this stub accepts any
     * count.
     */
    public PolylineOptions points(List<LatLng> p) {
        points = new ArrayList<>(p);
        return this;
    }
}
