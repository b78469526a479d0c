/*
 * Draws a run track on an AMap TextureMapView. It shows a speed-coloured polyline, start and end
 * markers, optional numbered distance markers, and either a dark translucent circle or a
 * background image overlay, depending on the hide-map flag. setUpMap must run first: it binds the
 * map and keeps zoomLevel in step with camera moves, and later re-centring reuses that zoom.
 * addLineToMapView redraws the whole stored point list in one pass, while onLocationChanged and
 * switchSourceAjustMap feed points one at a time through addPolyline, which grows the shared
 * options object and adds it again. The ajustMap variants fit the camera to the stored points with
 * different paddings, and one of them then schedules a screenshot.
 */
package com.garmevio.veryfitplus.ui.map.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.map.util.MapImageUtil;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.vallelia.library.utils.ScreenUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapModel extends BaseMapModel implements LocationSource {
    /**
     * Null until setUpMap runs, and setUpMap binds only while it is null, so the first view passed
     * in stays bound.
     */
    private   AMap aMap;
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    public TextureMapView textureMapView;
    /**
     * Holds the bounds last built by any ajustMap variant from every stored point.
     */
    private LatLngBounds latLngBounds;

    /**
     * Redraws straight away so the distance markers appear or vanish with the new flag.
     */
    @Override
    public void setIsMarker(boolean isMarker) {

        this.isMarker = isMarker;
        addLineToMapView();
    }


    public void setUpMap(TextureMapView textureMapView) {

        if (aMap == null) {
            LogUtil.initXYLog();
            this.textureMapView = textureMapView;
            aMap = textureMapView.getMap();

            // activate and deactivate below are empty, so no fixes reach the map's own location
            // layer through this source; positions arrive through onLocationChanged instead.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(isLocation());// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false


            d("aMap.getMaxZoomLevel():" + aMap.getMaxZoomLevel() + ",getMinZoomLevel:" + aMap.getMinZoomLevel() + ", W=" + screenWidth + ",  H="
                    + screeHeight);
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {

                    // Stored so that setCurrentCenterLocation, onLocationChanged and
                    // switchSourceAjustMap re-centre at the zoom the user last settled on.
                    zoomLevel = cameraPosition.zoom;

                    d("gaoDeMap.zoomLevel=" + zoomLevel);
                }
            });
        }
    }

    /**
     * Uses the last stored point; it does nothing on an empty list or before setUpMap.
     */
    public void addEndMarker() {
        if (getLatLngList().isEmpty() || aMap == null)
            return;
        ADLatLngDomain end = getLatLngList().get(getLatLngList().size() - 1);
        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.position(new LatLng(end.getLatitude(), end.getLongtitude()));
        markerOption2.draggable(true);
        markerOption2.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_end));
        markerOption2.anchor(0.5f, 0.5f);
        markerOption2.zIndex(100);
        aMap.addMarker(markerOption2);
    }

    public void addStartMarker() {
        if (getLatLngList().isEmpty() || aMap == null)
            return;
        ADLatLngDomain start = getLatLngList().get(0);
        MarkerOptions markerOption2 = new MarkerOptions();
        markerOption2.position(new LatLng(start.getLatitude(), start.getLongtitude()));
        markerOption2.draggable(true);
        markerOption2.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_go));
        markerOption2.anchor(0.5f, 0.5f);
        markerOption2.zIndex(100);
        aMap.addMarker(markerOption2);
    }


    /**
     * Disables all gestures while the map is hidden, then redraws so the background overlay and
     * solid line replace the circle and gradient; aMap must already be bound.
     */
    @Override
    public void setIsHideMapView(boolean isHideMapView) {
        super.setIsHideMapView(isHideMapView);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(!isHideMapView);
        addLineToMapView();

    }

    @Override
    public void addLineToMapView() {
        addLineToMapView(-1);
    }

    /**
     * Walks consecutive point pairs once, gathering one speed colour per segment, the bounding
     * box, and the indices where the running distance passes each 1000 units.
     */
    public void addLineToMapView(long tempStr) {

        if (aMap == null) return;
        List<ADLatLngDomain> myLatLngs = getLatLngList();
        if (isEmptyPoints())
            return;


        // Removes every earlier marker, line, circle and overlay, so each call redraws from
        // scratch.
        aMap.clear();
        ADLatLngDomain first = myLatLngs.get(0);
        addStartMarker();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(new LatLng(first.getLatitude(), first.getLongtitude()));
        List<Integer> numList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        double sumDis = 0;
        float maxDis = 0;
        // Miles are used unless units exist with dist equal to 1, so null units also give miles.
        boolean british = !(units != null && units.dist == 1);
        double maxLat = first.getLatitude(), minLat = first.getLatitude(), maxLng = first
                .getLongtitude(), minLng = first.getLongtitude();
        for (int i = 1, size = myLatLngs.size(); i < size; i++) {
            ADLatLngDomain myLatLng = myLatLngs.get(i);
            ADLatLngDomain indexLng = myLatLngs.get(i - 1);

            double dis = Math.abs(getDistance(myLatLng, indexLng));
            if (british) {
                dis = UnitUtil.km2mile((float) dis);
            }

            double tempDis = Math.abs(getDistance(first, myLatLng));

            maxLat = Math.max(maxLat, myLatLng.getLatitude());
            maxLng = Math.max(maxLng, myLatLng.getLongtitude());
            minLat = Math.min(minLat, myLatLng.getLatitude());
            minLng = Math.min(minLng, myLatLng.getLongtitude());
            if (maxDis < tempDis)
                maxDis = (float) tempDis;
            long t = (myLatLng.getCurrentTime() - indexLng.getCurrentTime());
            // Equal timestamps would divide by zero; a gap of one is used instead.
            if (t == 0) t = 1;
            // Speed is distance over time times 3.6; for example 50 over 10 gives 5, times 3.6
            // gives 18, which getColorList turns into a colour.
            double speed = dis / t * (3.6);
            colorList = getColorList(speed, colorList);

            sumDis += dis;
            LatLng latLng = new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude());
            polylineOptions.add(latLng);
            // Subtracting rather than resetting keeps the overshoot, so 1003 carries 3 into the
            // next stretch; a single segment adds at most one mark even if it spans more than
            // 2000.
            if (sumDis > 1000) {
                sumDis -= 1000;
                numList.add(i);
            }
        }

        polylineOptions.width(12);
        polylineOptions.zIndex(1000);

        // A gradient of the per-segment colours is used only when the map shows; a hidden map gets
        // one solid green line.
        if (!isHideMapView) {
            polylineOptions.useGradient(true);
            polylineOptions.colorValues(colorList);
        } else {
            polylineOptions.color(Color.GREEN);
        }
        addEndMarker();
        // Midpoint of the bounding box, not of the point list; showOrHideMap centres the overlay
        // or circle here.
        LatLng center = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
        aMap.addPolyline(polylineOptions);
        // The camera is fitted before showOrHideMap reads getScalePerPixel, so the overlay is
        // sized for the fitted view.
        ajustMap();
        addMileMark(numList);
        showOrHideMap(center);
    }

    /**
     * Pads each side by a tenth of the screen width, so a 1080-pixel-wide screen gives 108 pixels.
     */
    public void ajustMap() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ADLatLngDomain myLatLng : getLatLngList()) {
            bounds.include(new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude()));
        }
        this.latLngBounds = bounds.build();
        int width = ScreenUtils.getScreenWidth(MyApplication.getInstance()) / 10;
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, width, width, width, width));
    }

    /**
     * Does nothing until both the map is bound and a fix has arrived.
     */
    public void setCurrentCenterLocation() {

        DebugLog.d("aMapnull=" + (aMap == null) + ",currentLatLng=" + (currentLatLng == null));
        if (aMap == null || currentLatLng == null) return;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatLng.getLatitude(), currentLatLng
                .getLongtitude()), zoomLevel));
    }

    /**
     * Latest fix passed through onLocationChanged or switchSourceAjustMap.
     */
    private ADLatLngDomain currentLatLng;

    /**
     * getScalePerPixel is metres per pixel, so the overlay spans the screen in metres. With scale
     * 2.0 and width 1080 it is 1080 × 2.5 = 2700 wide, enlarged by the extra 0.5.
     */
    private void showOrHideMap(LatLng centerLatlgn) {
        DebugLog.d("isHideMapView:" + isHideMapView);
        if (isHideMapView) {
            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
            groundOverlayOptions.image(BitmapDescriptorFactory.fromResource(R.mipmap.hide_map_bg));
            DebugLog.d("showOrHideMap.....aMap.getScalePerPixel():" + aMap.getScalePerPixel());
            float tempScale = aMap.getScalePerPixel() + 0.5f;
            groundOverlayOptions.position(centerLatlgn, screenWidth * tempScale, screeHeight * tempScale);
            groundOverlayOptions.zIndex(10);
            aMap.addGroundOverlay(groundOverlayOptions);

        } else {
            // A circle of ten million metres covers the visible map, dimming it under the track;
            // its zIndex 10 keeps it below the markers and line.
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.zIndex(10);
            circleOptions.radius(10000000);
            circleOptions.center(centerLatlgn);
            circleOptions.fillColor(Color.argb(125, 0, 0, 0));
            aMap.addCircle(circleOptions);
        }
    }

    /**
     * 在地图上标志上里程
     *
     * @param numList lng对应的位置
     */
    private void addMileMark(List<Integer> numList) {
        // Each index in numList came from the loop in addLineToMapView, and the counter labels the
        // marks 1, 2, 3 in that order.
        if (isMarker) {
            int mile = 1;
            for (int i : numList) {
                LatLng latLng = new LatLng(getLatLngList().get(i).getLatitude(), getLatLngList().get(i).getLongtitude());

                DebugLog.d("latitude:" + latLng.latitude + ",longitude:" + latLng.longitude);
                MarkerOptions markerOption2 = new MarkerOptions();
                markerOptionsList.add(markerOption2);
                markerOption2.position(latLng);
                markerOption2.draggable(true);
                markerOption2.zIndex(100);
                // Decoded resources are immutable, and Canvas needs a mutable bitmap, so a mutable
                // ARGB_8888 copy is drawn on.
                Bitmap bmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.mark_bg).copy(Bitmap.Config
                        .ARGB_8888, true);
                Canvas canvas = new Canvas(bmp);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(30);
                String mileStr = String.valueOf(mile++);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                int x = (int) ((bmp.getWidth() - paint.measureText(mileStr)) / 2.0f);
                // Ascent is negative, so this centres the text vertically. For height 60, ascent
                // -28 and descent 7: (60 - 7 + 28) / 2 = 40.5, giving baseline 40.
                int y = (int) ((bmp.getHeight() - fontMetrics.descent - fontMetrics.ascent) / 2.0f);
                canvas.drawText(mileStr, x, y, paint);
                markerOption2.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                markerOption2.anchor(0.5f, 0.5f);
                aMap.addMarker(markerOption2);
            }
        }
    }

    /**
     * Live-track line, created on the first point after lastLatLng is cleared and extended on
     * later points.
     */
    PolylineOptions options;

    /**
     * The first point clears the map, places the start marker and begins a new line. Each later
     * distinct point appends a colour and a vertex and adds the whole line to the map again.
     */
    private void addPolyline(ADLatLngDomain newLatLng) {
        if (lastLatLng == null) {
            lastLatLng = newLatLng;
            aMap.clear();
            DebugLog.d("设置起点");
            MarkerOptions markerOption = new MarkerOptions();
            LatLng latLng = new LatLng(newLatLng.getLatitude(), newLatLng.getLongtitude());
            markerOption.position(latLng);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_go));
            markerOption.anchor(0.5f, 0.5f);
            aMap.addMarker(markerOption);

            options = new PolylineOptions();
            options.useGradient(true);
            options.width(12);
            options.zIndex(100);
            options.add(latLng);

        } else {
            // A point at the same latitude and longitude as the last drawn point is skipped.
            if (newLatLng.getLatitude() != lastLatLng.getLatitude()
                    || newLatLng.getLongtitude() != lastLatLng.getLongtitude()) {
                double dis = Math.abs(getDistance(lastLatLng, newLatLng));
                // Unlike the batch redraw, the gap here is made positive first.
                long t = Math.abs((newLatLng.getCurrentTime() - lastLatLng.getCurrentTime()));
                if (t == 0) t = 1;
                double speed = dis / t * (3.6);
                colorList = getColorList(speed, colorList);
                options.colorValues(colorList);
                options.add(new LatLng(newLatLng.getLatitude(), newLatLng.getLongtitude()));
                lastLatLng = newLatLng;
                aMap.addPolyline(options);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
    }

    @Override
    public void deactivate() {
    }

    /**
     * Ignored until setUpMap has bound the map.
     */
    @Override
    public void setMapType(boolean normal) {
        if (aMap != null)
            aMap.setMapType(normal ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_SATELLITE);
    }

    /**
     * Uses the view's real size: a quarter of the width at left and right, and half the height
     * minus 100 dp at top and bottom. With height 1600 and 100 dp equal to 300 px, 500 px is
     * padded each way, leaving 600 px of band.
     */
    public void ajustMapEndRun() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ADLatLngDomain myLatLng : getLatLngList()) {
            bounds.include(new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude()));
        }
        this.latLngBounds = bounds.build();
        int width = textureMapView.getWidth(), height = textureMapView.getHeight();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, width / 4, width / 4, height / 2 - ScreenUtils.dpToPx
                (MyApplication.getInstance().getResources(), 100),
                height / 2 - ScreenUtils.dpToPx
                        (MyApplication.getInstance().getResources(),
                        100)));
    }

    /**
     * Fits the camera and dims the map around the middle stored point. It then captures the view
     * one second later, so the new camera and circle can render, but only for a positive tempStr
     * with no saved file and more than two points; otherwise it calls back at once.
     */
    public void ajustMapEndRun(long tempStr, final
    MapImageUtil.IMapScreenShotCompletCallBack iMapScreenShotCompletCallBack) {

        DebugLog.d("截图..........tempStr:" + tempStr);
        ajustMap();
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.zIndex(10);
        circleOptions.radius(10000000);
        if (!getLatLngList().isEmpty()) {
            ADLatLngDomain adLatLngDomain = getLatLngList().get(getLatLngList().size() / 2);
            circleOptions.center(new LatLng(adLatLngDomain.getLatitude(), adLatLngDomain.getLongtitude()));
            circleOptions.fillColor(Color.argb(125, 0, 0, 0));
            aMap.addCircle(circleOptions);
        }
        if (tempStr > 0 && (!ScreenShot.fileExists(tempStr)) && getLatLngList().size() > 2) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MapImageUtil.saveMapViewToSdcard(textureMapView, tempStr, iMapScreenShotCompletCallBack);
                }
            }, 1000);
        } else {
            iMapScreenShotCompletCallBack.shotComplet();
        }
    }


    /**
     * Uses the stored screen size; the top padding subtracts 235 dp and the bottom 150 dp from
     * half the height, so the route sits off-centre.
     */
    public void ajustMapShow() {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (ADLatLngDomain myLatLng : getLatLngList()) {
            bounds.include(new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude()));
        }
        this.latLngBounds = bounds.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, screenWidth / 4, screenWidth / 4, screeHeight / 2 -
                        ScreenUtils.dpToPx
                                (MyApplication.getInstance().getResources(),
                                        235),
                screeHeight / 2 -
                        ScreenUtils.dpToPx
                                (MyApplication.getInstance().getResources(),
                                        150)));
    }

    /**
     * Created on the constructing thread's looper, so the screenshot runnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Null means the next addPolyline call starts a new track.
     */
    private ADLatLngDomain lastLatLng = null;

    /**
     * Animates over 1000 ms to the fix at the kept zoom and draws the segment. Only then does it
     * append the fix to the stored list, under a lock on this model.
     */
    public void onLocationChanged(ADLatLngDomain myLatLng) {

        if (myLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLatLng.getLatitude(), myLatLng
                            .getLongtitude()),
                    zoomLevel), 1000, null);
            currentLatLng = myLatLng;
            addPolyline(myLatLng);
            synchronized (this) {
                getLatLngList().add(myLatLng);
            }
        }
    }


    /**
     * Replaces the stored list and clears lastLatLng, so the first non-null point clears the map.
     * It then replays every point through the same path as live fixes, skipping null entries.
     */
    public void switchSourceAjustMap(List<ADLatLngDomain> list) {
        setLatLngList(list);
        DebugLog.d("getLatLngList.size=" + getLatLngList().size());
        lastLatLng = null;
        for (ADLatLngDomain myLatLng : getLatLngList()) {
            if (myLatLng != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLatLng.getLatitude(), myLatLng
                                .getLongtitude()),
                        zoomLevel), 1000, null);
                currentLatLng = myLatLng;
                addPolyline(myLatLng);
            }
        }
    }
}
