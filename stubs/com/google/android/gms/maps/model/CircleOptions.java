// Stand-in for Google Maps' circle options, kept as given.
package com.google.android.gms.maps.model;

public class CircleOptions {
    LatLng center;
    double radius;
    float zIndex;
    int fillColor;

    public CircleOptions zIndex(float z) {
        zIndex = z;
        return this;
    }

    public CircleOptions radius(double r) {
        radius = r;
        return this;
    }

    public CircleOptions center(LatLng c) {
        center = c;
        return this;
    }

    public CircleOptions fillColor(int c) {
        fillColor = c;
        return this;
    }
}
