// Stand-in for Google Maps' line options, kept as given.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10, zIndex;
    /**
     * Defaults to 0 here; Google Maps defaults to opaque black.
     */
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

    public PolylineOptions color(int c) {
        color = c;
        return this;
    }

    public int getColor() {
        return color;
    }
}
