// Stand-in for Google Maps' control and gesture settings.
package com.google.android.gms.maps;

public class UiSettings {
    boolean myLocationButton = true, allGestures = true;

    public void setMyLocationButtonEnabled(boolean b) {
        myLocationButton = b;
    }

    public void setAllGesturesEnabled(boolean b) {
        allGestures = b;
    }
}
