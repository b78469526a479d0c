// Stand-in for Google Maps' marker options, kept as given.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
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
}
