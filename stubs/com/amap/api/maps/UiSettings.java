// Stand-in for the AMap 3D map's control and gesture settings.
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButton, allGestures = true, scaleByCenter, zoomControls = true, rotateGestures = true;

    public void setMyLocationButtonEnabled(boolean b) {
        myLocationButton = b;
    }

    public void setAllGesturesEnabled(boolean b) {
        allGestures = b;
    }

    public void setGestureScaleByMapCenter(boolean b) {
        scaleByCenter = b;
    }

    public void setZoomControlsEnabled(boolean b) {
        zoomControls = b;
    }

    public void setRotateGesturesEnabled(boolean b) {
        rotateGestures = b;
    }
}
