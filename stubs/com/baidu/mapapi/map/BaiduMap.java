// Stand-in for the Baidu map object: keeps the overlays, status (camera) and settings it is given;
// a snapshot is a bitmap of the view.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 4, MAX_ZOOM = 21;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<OverlayOptions> overlays = new ArrayList<>();
    MapStatus status = new MapStatus(new LatLng(0, 0), 12);
    private OnMapStatusChangeListener statusListener;
    boolean myLocationEnabled;
    int mapType = MAP_TYPE_NORMAL;

    BaiduMap(View view) {
        this.view = view;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    /** The map counts as loaded once its view is attached and laid out. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback cb) {
        // Unlike the Baidu SDK, which calls back once the map itself has loaded, this stub calls
        // back as soon as the view's message queue reaches the posted task.
        view.post(new Runnable() {
            @Override
            public void run() {
                cb.onMapLoaded();
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addOverlay(OverlayOptions o) {
        overlays.add(o);
    }

    public void clear() {
        overlays.clear();
    }

    public void setMapStatus(MapStatusUpdate u) {
        status = u.apply(status, view.getWidth(), view.getHeight());
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void animateMapStatus(MapStatusUpdate u, int durationMs) {
        // The duration is ignored, so the status jumps at once and is not animated over
        // durationMs.
        setMapStatus(u);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void snapshot(SnapshotReadyCallback cb) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        cb.onSnapshotReady(b);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
