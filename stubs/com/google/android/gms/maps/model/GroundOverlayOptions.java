// Stand-in for Google Maps' ground overlay options (an image laid on the map), kept as given.
package com.google.android.gms.maps.model;

public class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLng position;
    float width, height, zIndex;

    public GroundOverlayOptions image(BitmapDescriptor d) {
        image = d;
        return this;
    }

    public GroundOverlayOptions position(LatLng p, float widthMetres, float heightMetres) {
        position = p;
        width = widthMetres;
        height = heightMetres;
        return this;
    }

    public GroundOverlayOptions zIndex(float z) {
        zIndex = z;
        return this;
    }
}
