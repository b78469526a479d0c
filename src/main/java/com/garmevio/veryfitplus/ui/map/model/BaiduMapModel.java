/*
 * Draws a recorded or live running route on a Baidu TextureMapView, then fits, dims and
 * screenshots the map around it. Route points live in latLngList. setLatLngList or
 * onLocationChanged fill it, converting coordinates with gaoDeToBaidu when isLocationChina is
 * true. addLineToMapView clears the map and redraws start and end markers, a speed-colored
 * polyline, numbered distance markers and a dimming or hiding overlay. Live fixes go through
 * onLocationChanged, which pans the camera and extends a separate polyline through addPolyline.
 * setUpMap must run first because most methods use the BaiduMap it stores; ajustMapShow fits the
 * camera to all points and ajustMapEndRun adds a screenshot step.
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
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.vallelia.library.utils.DensityUtils;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapModel extends BaseMapModel {

    /**
     * Set once by setUpMap; several drawing methods return early while it is still null.
     */
    private BaiduMap aMap;
    public TextureMapView textureMapView;
    private LatLngBounds latLngBounds;
    private List<MarkerOptions> markerOptionsList = new ArrayList<>();
    /**
     * Vertices of the drawn line: addLineToMapView rebuilds it from latLngList, and addPolyline
     * extends it one fix at a time.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * Indexes into latLngList where the accumulated distance passes each further 1000; addMileMark
     * places one numbered marker per entry.
     */
    private List<Integer> numList;
    private LatLng center;
    /**
     * Previous live fix; while it is null, the next fix given to addPolyline starts a new track
     * with a start marker.
     */
    private ADLatLngDomain lastLatLng = null;
    /**
     * Options reused by addPolyline across fixes, so one color list and one point list keep
     * growing.
     */
    PolylineOptions options;
    /**
     * Runs the delayed camera fit and screenshot; a no-argument Handler binds to the looper of the
     * thread that constructs this model.
     */
    private Handler handler = new Handler();
    /**
     * Route points in the map's coordinate system; for China locations these are converted copies,
     * not the caller's objects.
     */
    private List<ADLatLngDomain> latLngList = new ArrayList<>();

    @Override
    public void setIsMarker(boolean isMarker) {
        this.isMarker=isMarker;
        // Redraws at once so mile markers appear or disappear to match the new flag.
        addLineToMapView();

    }


    public void setUpMap(TextureMapView baiduMapView) {
        // Guarded so a repeated call keeps the first view and its listeners.
        if (aMap == null) {
            LogUtil.initXYLog();
            textureMapView = baiduMapView;
            aMap = textureMapView.getMap();
            d("baiDuMap.getMaxZoomLevel():" + aMap.getMaxZoomLevel() + ",getMinZoomLevel:" + aMap.getMinZoomLevel() + ", W=" + screenWidth + ",  H=" + screeHeight);

            aMap.setMyLocationEnabled(isLocation());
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
                    // Remembered so onLocationChanged keeps the user's chosen zoom while it
                    // follows new fixes.
                    zoomLevel=mapStatus.zoom;
                }
            });
            aMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // The real view size is known only after the map loads; showOrHideMap and
                    // ajustMapShow size their work from these values.
                    screeHeight = textureMapView.getHeight();
                    screenWidth = textureMapView.getWidth();
                    d("onMapLoaded......... W=" + screenWidth + ",  H=" + screeHeight);
                }
            });


        }

    }

    public void addEndMarker(){
        DebugLog.d("addEndMarker.............");
        // Uses the last stored point, so nothing is drawn before a point exists or before
        // setUpMap.
        if(latLngList.isEmpty()||aMap==null){
            return;
        }
        ADLatLngDomain adLatLngDomain=latLngList.get(latLngList.size()-1);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(adLatLngDomain.getLatitude(), adLatLngDomain.getLongtitude()));
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_end));
        // A centered anchor puts the middle of the icon on the point; zIndex 100 keeps it above
        // the dimming overlays at 10 and below the route line at 1000.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.zIndex(100);
        aMap.addOverlay(markerOption);
    }
    public void addStartMarker() {
        if (latLngList.isEmpty()||aMap==null) {
            return;
        }
        ADLatLngDomain adLatLngDomain = latLngList.get(0);

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(adLatLngDomain.getLatitude(), adLatLngDomain.getLongtitude()));
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_go));
        markerOption.anchor(0.5f, 0.5f);
        markerOption.zIndex(100);
        aMap.addOverlay(markerOption);
    }


    @Override
    public void setIsHideMapView(boolean isHideMapView) {
        super.setIsHideMapView(isHideMapView);
        // Gestures are turned off while the map is hidden, then the route is redrawn so the
        // overlay and line color match the new mode.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(!isHideMapView);
        addLineToMapView();
    }


    @Override
    public void addLineToMapView() {
        addLineToMapView(-1);
    }


    @Override
    public List<ADLatLngDomain> getLatLngList() {
        return latLngList;
    }

    @Override
    public void setLatLngList(List<ADLatLngDomain> adLatLngDomains) {
        latLngList.clear();
        // Checked once, so every point in the list gets the same treatment.
        boolean isChina=isLocationChina();
        for(int i=0;i<adLatLngDomains.size();i++){
            ADLatLngDomain myLatLng=adLatLngDomains.get(i);
            if(isChina){
                // gaoDeToBaidu takes longitude, then latitude, and the result is read the same
                // way: index 1 is latitude and index 0 is longitude.
                double[]latlogs= gaoDeToBaidu(myLatLng.getLongtitude(),myLatLng.getLatitude());
                ADLatLngDomain latLngDomain = new ADLatLngDomain();
                latLngDomain.setLatlngId(myLatLng.getLatlngId());
                latLngDomain.setIntervalTime(myLatLng.getIntervalTime());
                latLngDomain.setLatitude((float) latlogs[1]);
                latLngDomain.setLongtitude((float) latlogs[0]);
                latLngDomain.setUserId(myLatLng.getUserId());
                latLngDomain.setDataSource(myLatLng.getDataSource());
                latLngList.add(latLngDomain);

            }else{
                // Outside China the caller's object is stored as is.
                latLngList.add(myLatLng);
            }
        }
    }

    public void addLineToMapView(long tempStr) {
        if (aMap == null || latLngList == null || latLngList.isEmpty()) return;
        // Removes every overlay, including markers and dimming from earlier calls, so each call
        // draws the route from scratch.
        aMap.clear();
        points.clear();
        markerOptionsList.clear();
        ADLatLngDomain adLatLngDomainFirst = latLngList.get(0);
        addStartMarker();
        points.add(new LatLng(adLatLngDomainFirst.getLatitude(), adLatLngDomainFirst.getLongtitude()));
        PolylineOptions polylineOptions1 = new PolylineOptions();
        numList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        double sumDis = 0;
        float maxDis = 0;
        // Distances are converted to miles unless units is set with dist equal to 1; a null units
        // also means miles.
        boolean british = true;
        if (units != null && units.dist == 1)
            british = false;
        double maxLat = adLatLngDomainFirst.getLatitude();
        double minLat = maxLat, maxLng = adLatLngDomainFirst.getLongtitude(), minLng = maxLng;
        int size=latLngList.size();
        int i = 1;
        while (i <size) {
            ADLatLngDomain myLatLng = latLngList.get(i);
            ADLatLngDomain indexLng = latLngList.get(i - 1);
            // Segment length between consecutive points, taken as an absolute value.
            double dis = Math.abs(getDistance(myLatLng, indexLng));
            if (british)
                dis = UnitUtil.km2mile((float) dis);

            double tempDis = Math.abs(getDistance(adLatLngDomainFirst, myLatLng));
            maxLat = Math.max(maxLat, myLatLng.getLatitude());
            maxLng = Math.max(maxLng, myLatLng.getLongtitude());
            minLat = Math.min(minLat, myLatLng.getLatitude());
            minLng = Math.min(minLng, myLatLng.getLongtitude());

            if (maxDis < tempDis)
                maxDis = (float) tempDis;

            // Time between the two points; a zero gap becomes 1 so the speed below stays finite.
            long t = myLatLng.getCurrentTime() - indexLng.getCurrentTime();
            if (t == 0) {
                t = 1;
            }
            // The segment's speed is scaled by 3.6, and getColorList folds it into the color list
            // later handed to colorsValues.
            double speed = (dis / t) * 3.6;
            colorList = getColorList(speed, colorList);
            sumDis += dis;
            LatLng latLng = new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude());
            points.add(latLng);
            // Distance carries over past each 1000. With segments of 400, the sum reads 400, 800,
            // then 1200, so index 3 is recorded and 200 carries. It then reads 600, then 1000 (not
            // over), then 1400, which records index 6.
            if (sumDis > 1000) {
                sumDis = sumDis - 1000f;
                numList.add(i);

            }
            i++;
        }


        polylineOptions1.width(10);
        polylineOptions1.zIndex(1000);
        // When the map is hidden, the line is plain green instead of speed-colored.
        if (!isHideMapView)
            polylineOptions1.colorsValues(colorList);
        else
            polylineOptions1.color(Color.GREEN);

        addEndMarker();
        // Center of the bounding box of all points, not their average; showOrHideMap places its
        // overlay here.
        center = new LatLng((maxLat + minLat) / 2, (maxLng + minLng) / 2);
        polylineOptions1.points(points);
        aMap.addOverlay(polylineOptions1);
        // The camera fit runs one second later on the handler, after the overlays below have been
        // added.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ajustMapShow();
            }
        }, 1000);
        addMileMark(numList);
        showOrHideMap(center);
    }



    private void showOrHideMap(LatLng centerLatlgn){
        DebugLog.d("isHideMapView:"+isHideMapView);
        // Hidden mode covers the area with a background image at zIndex 10, under the markers and
        // the route.
        if (isHideMapView) {
            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();
            groundOverlayOptions.image(BitmapDescriptorFactory
                    .fromResource(R.mipmap.hide_map_bg));
            groundOverlayOptions.position(centerLatlgn);
            groundOverlayOptions.zIndex(10);
            groundOverlayOptions.visible(true);
            // Sized from twice the view width and height last recorded by onMapLoaded or
            // ajustMapShow.
            groundOverlayOptions.dimensions(screenWidth*2,screeHeight*2);
            aMap.addOverlay(groundOverlayOptions);

        } else {
            // Visible mode adds a circle of radius 10000000 filled with semi-transparent black,
            // dimming the base map under the route.
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.zIndex(10);
            circleOptions.radius(10000000);
            circleOptions.center(centerLatlgn);
            circleOptions.fillColor(Color.argb(125, 0, 0, 0));
            aMap.addOverlay(circleOptions);
        }

    }

    private void addMileMark(List<Integer> numList) {

        // Does nothing unless isMarker is set; numbers start at 1 and follow the order of numList.
        if (isMarker) {
            int mile = 1;
            for (int i : numList) {
                LatLng latLng = new LatLng(latLngList.get(i).getLatitude(), latLngList.get(i).getLongtitude());
                DebugLog.d("latitude:" + latLng.latitude + ",longitude:" + latLng.longitude);
                MarkerOptions markerOption = new MarkerOptions();
                markerOptionsList.add(markerOption);

                markerOption.position(latLng);
                markerOption.draggable(true);
                // The decoded resource is copied as a mutable ARGB_8888 bitmap because Canvas can
                // draw only into a mutable bitmap; each marker gets its own copy.
                Bitmap bmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.mark_bg).copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(bmp);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setTextSize(30);

                String mileStr = String.valueOf(mile);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                int x = (int) ((bmp.getWidth() - paint.measureText(mileStr)) / 2);
                // ascent is negative, so this centers the text box vertically: a 60px bitmap with
                // ascent -28 and descent 7 gives (60 - 7 + 28) / 2 = 40 after truncation.
                int y = (int) ((bmp.getHeight() - fontMetrics.descent - fontMetrics.ascent) / 2);
                canvas.drawText(mileStr, x, y, paint);

                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                markerOption.anchor(0.5f, 0.5f);
                aMap.addOverlay(markerOption);
                mile++;
            }
        }
    }

    private void addPolyline(ADLatLngDomain newLatLng) {
        // The first fix of a live track clears the map, records the start point and marker, and
        // creates fresh options; no line is drawn yet.
        if (lastLatLng == null) {
            lastLatLng = newLatLng;
            aMap.clear();
            DebugLog.d("finish 设置起点" + newLatLng.getLatitude() + "  " + newLatLng.getLongtitude());
            MarkerOptions markerOption = new MarkerOptions();
            LatLng latLng = new LatLng(newLatLng.getLatitude(), newLatLng.getLongtitude());
            points.add(latLng);
            markerOption.position(latLng);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_go));
            markerOption.anchor(0.5f, 0.5f);

            aMap.addOverlay(markerOption);
            options = new PolylineOptions();
            options.width(10);

        } else {
            // A fix at the same latitude and longitude as the last one is dropped.
            if (newLatLng.getLatitude() == lastLatLng.getLatitude()
                    && newLatLng.getLongtitude() == lastLatLng.getLongtitude())
                return;
            DebugLog.d("finish---last" + lastLatLng.getLatitude() + " " + lastLatLng.getLongtitude() + " new " + newLatLng.getLatitude() + "  " + newLatLng.getLongtitude());
            double dis = Math.abs(getDistance(lastLatLng, newLatLng));

            // Absolute time difference, with zero replaced by 1 as in addLineToMapView.
            long t = Math.abs(newLatLng.getCurrentTime() - lastLatLng.getCurrentTime());
            if (t == 0) {
                t = 1;
            }
            double speed = (dis / t) * 3.6;
            // colorList is an inherited field, so colors accumulate across fixes alongside points.
            colorList = getColorList(speed, colorList);
            options.colorsValues(colorList);
            points.add(new LatLng(newLatLng.getLatitude(), newLatLng.getLongtitude()));
            lastLatLng = newLatLng;
            // The line is added only from the third point on; each later fix calls addOverlay
            // again with the full point list.
            if (points.size() > 2) {
                options.points(points);
                aMap.addOverlay(options);
            }
        }
    }

    public void onLocationChanged(ADLatLngDomain myLatLng) {
        if (myLatLng != null) {
            LatLng newLatLng = null;
            // A fresh object lets coordinates be converted without touching the caller's; besides
            // coordinates, only id, interval, user and source are copied.
            ADLatLngDomain latLngDomain = new ADLatLngDomain();
            latLngDomain.setLatlngId(myLatLng.getLatlngId());
            latLngDomain.setIntervalTime(myLatLng.getIntervalTime());
            latLngDomain.setUserId(myLatLng.getUserId());
            latLngDomain.setDataSource(myLatLng.getDataSource());
            if(isLocationChina()) {
                double[] latlogs = gaoDeToBaidu(myLatLng.getLongtitude(), myLatLng.getLatitude());
                latLngDomain.setLatitude((float) latlogs[1]);
                latLngDomain.setLongtitude((float) latlogs[0]);
                newLatLng = new LatLng((float) latlogs[1], (float) latlogs[0]);
            }else{
                latLngDomain.setLatitude(myLatLng.getLatitude());
                latLngDomain.setLongtitude(myLatLng.getLongtitude());
                newLatLng = new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude());
            }
            // Follows the newest fix at the zoom recorded by the status listener, animating over
            // 1000 ms.
            aMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(newLatLng, zoomLevel), 1000);

            addPolyline(latLngDomain);
            // The append happens under this model's monitor.
            synchronized (this) {
                latLngList.add(latLngDomain);
            }

            // Index just past the newest stored point; switchSourceAjustMap resumes replay from here.
            lastPostion = latLngList.size();
        }
    }

    /**
     * Starts at 0, so the first replay covers the whole list.
     */
    int lastPostion = 0;

    /**
     * 转换数据源
     */
    public void switchSourceAjustMap(List<ADLatLngDomain> list) {
        // Replays only the entries from lastPostion on; with lastPostion 5 and a list of 8,
        // entries 5, 6 and 7 pass through onLocationChanged. That call moves lastPostion forward,
        // but the start index here is fixed when the loop begins.
        for (int i = lastPostion; i < list.size(); i++) {
            ADLatLngDomain myLatLng = list.get(i);
            onLocationChanged(myLatLng);
        }
    }

    @Override
    public void setMapType(boolean normal) {
        // Ignored until setUpMap has stored the map.
        if (aMap != null)
            aMap.setMapType(normal ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
    }

    public void ajustMapEndRun(final long tempStr, final MapImageUtil.IMapScreenShotCompletCallBack iMapScreenShotCompletCallBack) {
        // Fits the camera first, then dims the map with a large circle centered on the middle
        // stored point, at index size / 2.
        ajustMapShow();

        CircleOptions circleOptions = new CircleOptions();

        circleOptions.zIndex(10);
        circleOptions.radius(10000000);
        if (!getLatLngList().isEmpty()) {
            ADLatLngDomain myLatLng = latLngList.get(latLngList.size() / 2);
            circleOptions.center(new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude()));
            circleOptions.fillColor(Color.argb(125, 0, 0, 0));
            aMap.addOverlay(circleOptions);
        }
        DebugLog.d("截图..........tempStr:" + tempStr);
        // A screenshot is taken only for a positive tempStr with no existing file and more than
        // two points; otherwise the caller is told through unShot immediately.
        if (tempStr > 0  && !ScreenShot.fileExists(tempStr)&&  getLatLngList().size() > 2) {
            // The capture waits 2 seconds on the handler after the camera fit above was issued.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MapImageUtil.saveBaiduMapViewToSdcard(textureMapView, tempStr,iMapScreenShotCompletCallBack);
                }
            }, 2000);
        } else
            iMapScreenShotCompletCallBack.unShot();
    }

    public void ajustMapShow() {
        if (latLngList == null || latLngList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (ADLatLngDomain myLatLng : latLngList
                ) {
            b.include(new LatLng(myLatLng.getLatitude(), myLatLng.getLongtitude()));
        }

        latLngBounds = b.build();
        int padding = 10;

        d("textureMapView.getWidth()=" + textureMapView.getWidth() + " ScreenW=" + screenWidth + "  baiduMapH=" + textureMapView.getHeight());

        // Falls back to the screen size when the view has not been laid out and reports 0.
        screenWidth = textureMapView.getWidth() == 0 ? ScreenUtils.getScreenWidth(MyApplication.getInstance()) : textureMapView.getWidth();
        screeHeight = textureMapView.getHeight() == 0 ? ScreenUtils.getScreenHeight(MyApplication.getInstance()) : textureMapView.getHeight();
        // The smaller side minus 10dp is passed as both size arguments of newLatLngBounds. For
        // example, a 1080x1920 view at density 3 gives 1080 - 30 = 1050.
        if (screenWidth > screeHeight)
            padding = screeHeight - DensityUtils.dp2px(MyApplication.getInstance(), 10);
        else
            padding = screenWidth - DensityUtils.dp2px(MyApplication.getInstance(), 10);

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, padding, padding);
        aMap.setMapStatus(mapStatusUpdate);

    }

    public void deactivate() {
    }


}
