// Stand-in for the Google Maps map object: keeps the markers, lines, overlays, camera and settings
// it is given; a snapshot is a bitmap of the fragment's view.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

    private final MapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();
    final List<Object> overlays = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener cameraListener;
    LocationSource locationSource;
    int mapType = MAP_TYPE_NORMAL;

    GoogleMap(MapFragment fragment) {
        this.fragment = fragment;
    }

    private int size(boolean width) {
        View v = fragment.getView();
        return v == null ? 0 : width ? v.getWidth() : v.getHeight();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** The map counts as loaded once the fragment's view is attached and laid out. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback cb) {
        View v = fragment.getView();
        Runnable loaded = new Runnable() {
            @Override
            public void run() {
                cb.onMapLoaded();
            }
        };
        if (v != null) v.post(loaded);
        else loaded.run();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListener = l;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /**
     * Returns nothing, where Google Maps returns a Marker handle; the options are stored as given.
     */
    public void addMarker(com.google.android.gms.maps.model.MarkerOptions o) {
        overlays.add(o);
    }

    public void addPolyline(com.google.android.gms.maps.model.PolylineOptions o) {
        overlays.add(o);
    }

    public void addCircle(com.google.android.gms.maps.model.CircleOptions o) {
        overlays.add(o);
    }

    public void addGroundOverlay(com.google.android.gms.maps.model.GroundOverlayOptions o) {
        overlays.add(o);
    }

    public void clear() {
        overlays.clear();
    }

    public void moveCamera(CameraUpdate u) {
        camera = u.apply(camera, size(true), size(false));
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    public void animateCamera(CameraUpdate u, int durationMs, CancelableCallback cb) {
        // Jumps at once and finishes synchronously, ignoring durationMs; Google Maps animates and
        // reports onFinish later.
        moveCamera(u);
        if (cb != null) cb.onFinish();
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void snapshot(SnapshotReadyCallback cb) {
        View v = fragment.getView();
        // The callback runs at once with the fragment view's drawing, not the rendered map as in
        // Google Maps.
        Bitmap b = Bitmap.createBitmap(Math.max(1, size(true)), Math.max(1, size(false)), Bitmap.Config.ARGB_8888);
        if (v != null) v.draw(new Canvas(b));
        cb.onSnapshotReady(b);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
