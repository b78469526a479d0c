// Stand-in for the AMap 3D map object: keeps the markers, lines, overlays, camera and settings it
// is given; a screenshot is a bitmap of the view.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 3, MAX_ZOOM = 19;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Object> overlays = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private OnCameraChangeListener cameraListener;
    LocationSource locationSource;
    boolean myLocationEnabled;
    int mapType = MAP_TYPE_NORMAL;

    AMap(View view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListener = l;
    }

    /**
     * This stub only keeps the options in overlays and returns nothing. In AMap, addMarker,
     * addPolyline, addCircle and addGroundOverlay return the Marker, Polyline, Circle or
     * GroundOverlay they create.
     */
    public void addMarker(com.amap.api.maps.model.MarkerOptions o) {
        overlays.add(o);
    }

    public void addPolyline(com.amap.api.maps.model.PolylineOptions o) {
        overlays.add(o);
    }

    public void addCircle(com.amap.api.maps.model.CircleOptions o) {
        overlays.add(o);
    }

    public void addGroundOverlay(com.amap.api.maps.model.GroundOverlayOptions o) {
        overlays.add(o);
    }

    public void clear() {
        overlays.clear();
    }

    public void moveCamera(CameraUpdate u) {
        camera = u.apply(camera, view.getWidth(), view.getHeight());
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * This stub jumps straight to the new camera and calls onFinish at once, ignoring durationMs,
     * whereas AMap animates over that duration and calls onFinish when the animation ends.
     */
    public void animateCamera(CameraUpdate u, long durationMs, CancelableCallback cb) {
        moveCamera(u);
        if (cb != null) cb.onFinish();
    }

    /** Metres per pixel at the camera's centre and zoom. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom));
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void getMapScreenShot(OnMapScreenShotListener l) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        l.onMapScreenShot(b);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
