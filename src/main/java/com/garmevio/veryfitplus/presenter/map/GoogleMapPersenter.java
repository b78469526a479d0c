/*
 * Draws a recorded track on a Google Maps instance for the shared track presenter. init must run
 * first with the map: it hides the my-location button, logs the zoom range, keeps the inherited
 * zoomLevel in step with the camera and creates a fresh PolylineOptions. The visibility and marker
 * setters store the flag in the base class, then re-apply the view state or redraw the whole
 * track. Most overrides do nothing while no map is set.
 */
package com.garmevio.veryfitplus.presenter.map;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.LatLngBean;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.vallelia.library.utils.DebugLog;

public class GoogleMapPersenter extends MapPresenter<GoogleMap>{

    /**
     * Stays null until init runs, and the null checks below depend on that.
     */
    private GoogleMap mGoogleMap;
    private PolylineOptions options;
    /**
     * adjustMapView replaces this builder on each pass, so bounds from an earlier draw do not
     * carry into the next one.
     */
    private LatLngBounds.Builder bounds = new LatLngBounds.Builder();
    private LatLngBounds latLngBounds;

    public GoogleMapPersenter(Resources resources) {
        super(resources);
    }

    @Override
    protected void init(GoogleMap map) {
        mGoogleMap = map;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        DebugLog. d("aMap.getMaxZoomLevel():" + mGoogleMap.getMaxZoomLevel()+",getMinZoomLevel:"+ mGoogleMap.getMinZoomLevel());

        // Every camera change, whether from a gesture or a programmatic move, writes the current
        // zoom into the base class's zoomLevel.
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                zoomLevel=cameraPosition.zoom;
            }
        });
        options = new PolylineOptions();
    }

    @Override
    public void setHidMapView(boolean hidMapView) {
        super.setHidMapView(hidMapView);
        // Applies the new visibility right away rather than waiting for the next full redraw.
        showOrHidMapView();
    }

    @Override
    public void setShowMarker(boolean showMarker) {
        super.setShowMarker(showMarker);
        // Redraws the whole track so the new flag takes effect; if no points are stored yet,
        // drawAllLatLng returns without drawing.
        drawAllLatLng();
    }

    @Override
    protected void addMarker(ADLatLngDomain latLngDomain, int res) {
        if (mGoogleMap == null)return;

    }

    @Override
    protected void drawMileMarker() {
        if (isShowMarker()){
            for (Integer integer : numList) {
            }
        }
    }

    @Override
    protected void showOrHidMapView() {

    }

    @Override
    protected void drawEndMarker(ADLatLngDomain latLngDomain) {
        addMarker(latLngDomain, R.mipmap.ic_run_end);
    }
    @Override
    protected void drawLine(ADLatLngDomain latLngDomain, ADLatLngDomain currentLatLngDomain) {

        if (mGoogleMap != null && latLngDomain != null && currentLatLngDomain!= null){

            double distance = Math.abs(getDistance(latLngDomain, currentLatLngDomain));
            long time = Math.abs(latLngDomain.getCurrentTime() - currentLatLngDomain.getCurrentTime());
            // Two fixes with the same timestamp would divide by zero, so a gap of 0 ms is treated
            // as 1 ms.
            if (time == 0) time = 1;
            float currentSpeed = (float)(distance / time);

        }

    }

    @Override
    protected void mapScreenShot(final IMapScreenShotCallback callback) {
        // Google Maps builds the snapshot asynchronously and hands the bitmap to the callback
        // later; without a map the callback never runs, so drawAllLatLng's mile markers and
        // visibility step do not follow.
        if (mGoogleMap != null) mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                callback.shotComplet(bitmap);
            }
        });
    }

    @Override
    public void moveCenter() {

    }


    @Override
    protected void drawStartMarker(ADLatLngDomain latLngDomain) {
        // Needs init to have set the map. Because drawAllLatLng starts each pass here, clearing
        // the map removes the previous pass's lines and markers before new ones are added.
        mGoogleMap.clear();
        addMarker(latLngDomain,R.mipmap.ic_run_go);

    }


    @Override
    protected void onVaildLocationChanged(LatLngBean latLngBean) {

    }

    @Override
    protected void adjustMapView() {
        if (mGoogleMap != null){
            bounds = new LatLngBounds.Builder();

            for (ADLatLngDomain domain: latLngDomainList) {
            }
        }
    }
}
