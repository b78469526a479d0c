/*
 * Draws a recorded track on an AMap map for the MapPresenter flow. init binds the map, hides its
 * location button and layer, and copies the zoom into the inherited zoomLevel after each camera
 * move. drawStartMarker clears the map and starts new polyline options at the start point; each
 * drawLine then adds the current point, refreshes the speed colours and adds the polyline again.
 */
package com.garmevio.veryfitplus.presenter.map;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.LatLngBean;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.vallelia.library.utils.DebugLog;

public class GaoDeMapPersenter extends MapPresenter<AMap> {

    private AMap aMap;

    /**
     * Holds the growing track; drawStartMarker replaces it so a new track does not carry over the
     * last one's points.
     */
    private PolylineOptions options;
    private LatLngBounds.Builder bounds = new LatLngBounds.Builder();
    private LatLngBounds latLngBounds;

    public GaoDeMapPersenter(Resources resources) {
        super(resources);
    }

    @Override
    protected void init(AMap o) {
        aMap = o;
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);
        DebugLog.d("aMap.getMaxZoomLevel():" + aMap.getMaxZoomLevel()
                + ",getMinZoomLevel:" + aMap.getMinZoomLevel());

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The zoom is stored only when the camera stops, not while it is moving.
                zoomLevel = cameraPosition.zoom;
                DebugLog.d("zoomLevel:" + zoomLevel + ",getScalePerPixel:" + aMap.getScalePerPixel());
            }
        });
        options = new PolylineOptions();
    }

    @Override
    public void setHidMapView(boolean hidMapView) {
        super.setHidMapView(hidMapView);
        showOrHidMapView();

    }

    @Override
    public void setShowMarker(boolean showMarker) {
        // Redraws the whole track through the inherited drawAllLatLng so the new marker setting
        // takes effect.
        super.setShowMarker(showMarker);
        drawAllLatLng();
    }

    @Override
    protected void addMarker(ADLatLngDomain latLngDomain, int res) {
        if (aMap == null) {
            return;
        }
    }

    @Override
    protected void drawMileMarker() {
        if(isShowMarker()){
            for(Integer integer:numList){
                int i = integer;
            }
        }


    }

    @Override
    protected void showOrHidMapView() {

    }

    @Override
    public void moveCenter() {
    }

    /**
     * aMap is used here with no null check, so init must have run.
     */
    @Override
    protected void drawStartMarker(ADLatLngDomain latLngDomain) {
        // Removes every overlay from the map before the new track is drawn, which starts here.
        aMap.clear();
        // The start point becomes the polyline's first vertex, so drawLine only has to add each
        // current point.
        options = new PolylineOptions().add(new LatLng(latLngDomain.getLatitude(), latLngDomain.getLongtitude()));
        addMarker(latLngDomain, R.mipmap.ic_run_go);
    }

    @Override
    protected void drawEndMarker(ADLatLngDomain latLngDomain) {
        addMarker(latLngDomain, R.mipmap.ic_run_end);
    }

    @Override
    protected void drawLine(ADLatLngDomain latLngDomain, ADLatLngDomain currentLatLngDomain) {
        if (aMap != null) {
            if (latLngDomain == null || currentLatLngDomain == null) {
                return;
            }
            // Speed is the distance over the time gap, times 3.6, with a zero gap clamped to 1;
            // for example, 10 over 2 gives 18.
            double dis = Math.abs((getDistance(latLngDomain, currentLatLngDomain)));
            long t = Math.abs(latLngDomain.getCurrentTime() - currentLatLngDomain.getCurrentTime());
            if (t == 0) {
                t = 1;
            }
            double speed = dis / t * 3.6;
            colorList = getColorList(speed, colorList);

            options.colorValues(colorList);
            // Only the current point is added, since the previous one is already in options from
            // drawStartMarker or the last call.
            options.add(new LatLng(currentLatLngDomain.getLatitude(), currentLatLngDomain.getLongtitude()));
            // Each call adds another polyline from the same shared options: the track so far, with
            // the current colour list.
            aMap.addPolyline(options);
        }
    }

    @Override
    protected void mapScreenShot(final IMapScreenShotCallback callback) {
        if (aMap != null) {
            // The bitmap reaches the caller only through the one-argument form; the two-argument
            // form is empty.
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {
                    callback.shotComplet(bitmap);

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int i) {

                }
            });
        }
    }

    @Override
    protected void onVaildLocationChanged(LatLngBean latLngBean) {

    }

    @Override
    protected void adjustMapView() {
        if (aMap != null) {
            bounds = new LatLngBounds.Builder();
            for (ADLatLngDomain latLngDomain : latLngDomainList) {

            }
            latLngBounds = bounds.build();
        }
    }
}
