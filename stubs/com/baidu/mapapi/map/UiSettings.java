// Stand-in for the Baidu map's gesture settings.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean allGestures = true, rotateGestures = true;

    public void setAllGesturesEnabled(boolean b) {
        allGestures = b;
    }

    public void setRotateGesturesEnabled(boolean b) {
        rotateGestures = b;
    }
}
