/*
 * Draws a recorded track on a Baidu map for the MapPresenter flow. init binds the map and, after
 * each map move, copies the zoom into the inherited zoomLevel. drawStartMarker clears the map and
 * the point list and places the start icon; drawLine then adds points and re-adds a polyline
 * coloured by segment speed, and drawEndMarker places the finish icon. drawMileMarker adds
 * numbered badges at the point indices held in numList. drawStartMarker and drawMileMarker use the
 * map with no null check, so init must run first.
 */
package com.garmevio.veryfitplus.presenter.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.LatLngBean;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.vallelia.library.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapPersenter extends MapPresenter<BaiduMap> {

    private BaiduMap aMap;

    /**
     * Created once in init and reused by every drawLine call, which resets its points and colours
     * each time.
     */
    private PolylineOptions options;
    private LatLngBounds.Builder bounds = new LatLngBounds.Builder();
    private LatLngBounds latLngBounds;
    /**
     * Points of the polyline being drawn: emptied by drawStartMarker and grown by drawLine.
     */
    private List<LatLng> latLngList = new ArrayList<>();


    public BaiduMapPersenter(Resources resources) {
        super(resources);
    }

    @Override
    protected void init(BaiduMap o) {
        aMap = o;
        aMap.setMyLocationEnabled(false);
        DebugLog.d("aMap.getMaxZoomLevel():" + aMap.getMaxZoomLevel()
                + ",getMinZoomLevel:" + aMap.getMinZoomLevel());

        aMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                zoomLevel = mapStatus.zoom;
            }
        });
        options = new PolylineOptions();
    }

    @Override
    public void setHidMapView(boolean hidMapView) {
        super.setHidMapView(hidMapView);
        showOrHidMapView();
    }

    /**
     * Redraws the whole track through the inherited drawAllLatLng so the new marker setting takes
     * effect.
     */
    @Override
    public void setShowMarker(boolean showMarker) {
        super.setShowMarker(showMarker);
        drawAllLatLng();
    }

    /**
     * The icon is centred on the point with anchor 0.5, 0.5 and raised to z-index 100.
     */
    @Override
    protected void addMarker(ADLatLngDomain latLngDomain, int res) {
        if (aMap != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(latLngDomain.getLatitude(), latLngDomain.getLongtitude()));
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromResource(res));
            markerOption.anchor(0.5f, 0.5f);
            markerOption.zIndex(100);
            aMap.addOverlay(markerOption);
        }
    }

    /**
     * Labels run 1, 2, 3 in numList order; each entry is an index into latLngDomainList, so an
     * index past its end throws.
     */
    @Override
    protected void drawMileMarker() {
        if(isShowMarker()){
            int mile = 1;
            for(Integer integer:numList){
                int i = integer;
                ADLatLngDomain adLatLngDomain = latLngDomainList.get(i);
                LatLng latLng = new LatLng(adLatLngDomain.getLatitude(), adLatLngDomain.getLongtitude());

                DebugLog.d("latitude:" + latLng.latitude + ",longitude:" + latLng.longitude);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);
                markerOption.draggable(true);
                markerOption.zIndex(100);
                // A decoded resource is immutable, so a mutable ARGB_8888 copy is made for the
                // Canvas to draw the number on.
                Bitmap bmp = BitmapFactory.decodeResource(mResoures, R.mipmap.mark_bg).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bmp);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(40);
                String mileStr = String.valueOf(mile);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                int x = (int) ((bmp.getWidth() - paint.measureText(mileStr)) / 2);
                // Centres the text vertically: ascent is negative, so with a height of 100, ascent
                // -37 and descent 10 the baseline sits at (100 - 10 + 37) / 2 = 63.
                int y = (int) ((bmp.getHeight() - fontMetrics.descent - fontMetrics.ascent) / 2);
                canvas.drawText(mileStr, x,
                        y,
                        paint);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                markerOption.anchor(0.5f, 0.5f);

                aMap.addOverlay(markerOption);
                mile += 1;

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
     * Starts a new track by wiping every overlay and the stored points before the start icon goes
     * on, so it must come before drawLine.
     */
    @Override
    protected void drawStartMarker(ADLatLngDomain latLngDomain) {
        aMap.clear();
        latLngList.clear();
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
            // Speed is the distance over the time gap, scaled by 3.6, with a zero gap treated as 1
            // so there is no division by zero; a distance of 10 over a gap of 2 gives 18.
            double dis = Math.abs((getDistance(latLngDomain, currentLatLngDomain)));
            long t = Math.abs(latLngDomain.getCurrentTime() - currentLatLngDomain.getCurrentTime());
            if (t == 0) {
                t = 1;
            }
            double speed = dis / t * 3.6;
            colorList = getColorList(speed, colorList);
            options.colorsValues(colorList);
            // The previous point is put into an empty list so the first segment has both ends;
            // later calls add only the current point.
            if (latLngList.isEmpty()) {
                latLngList.add(new LatLng(latLngDomain.getLatitude(), latLngDomain.getLongtitude()));
            }
            latLngList.add(new LatLng(currentLatLngDomain.getLatitude(), currentLatLngDomain.getLongtitude()));
            // Each call adds a new overlay holding every point so far, not only the new segment.
            if (latLngList.size() >= 2) {
                options.points(latLngList);
                aMap.addOverlay(options);
            }
        }
    }

    @Override
    protected void mapScreenShot(final IMapScreenShotCallback callback) {
        // With no map bound, the callback is never called.
        if (aMap != null) {
            aMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    callback.shotComplet(bitmap);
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
