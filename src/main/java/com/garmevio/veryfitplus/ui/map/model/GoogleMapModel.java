/*
 * Displays a recorded or live GPS track on a Google map hosted in a MapFragment, and can save map
 * snapshots through MapImageUtil. Every drawing path first checks Play Services, so nothing draws
 * once the activity is dropped or the services are missing. Methods that need the map retry on the
 * handler until the map arrives. That map comes from initGoogleMap or switchSourceAjustMap through
 * setGoogMap. addLineToMapView redraws a finished route from the shared point list, while
 * onLocationChanged and addPolyline extend a live route one point at a time, keeping lastLatLng
 * and options between calls.
 */
package com.garmevio.veryfitplus.ui.map.model;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.map.util.MapImageUtil;
import com.garmevio.veryfitplus.ui.map.util.ScreenShot;
import com.vallelia.library.utils.ScreenUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.UnitUtil;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapModel extends BaseMapModel {
    /**
     * Null until getMapAsync delivers the map to setGoogMap; most methods either poll on handler
     * or skip drawing while it is null.
     */
    public GoogleMap mGoogleMap;
    public MapFragment mapFragment;
    /**
     * Last point given by onLocationChanged, switchSourceAjustMap or setCurrentLatLng;
     * setCurrentCenterLocation moves the camera back to it.
     */
    public ADLatLngDomain currentLatLng;
    /**
     * Grows with every mile marker that addMileMark creates; nothing in this class removes
     * entries.
     */
    List<MarkerOptions> markerOptionsList = new ArrayList<MarkerOptions>();
    private double lat;
    private double lng;
    /**
     * True until the first snapshot is scheduled, giving the first capture a longer delay (3000 ms
     * against 1500 ms) before the map is photographed.
     */
    private boolean isFirst = true;
    /**
     * Running polyline for live drawing; addPolyline creates it on the first point and appends to
     * it afterwards.
     */
    PolylineOptions options;
    private Activity mActivity;
    /**
     * Created on the constructing thread, so every delayed retry and camera animation posted here
     * runs on that thread's looper.
     */
    private Handler handler = new Handler();
    boolean mapType = true;
    private GoogleApiClient client =null;

    public GoogleMapModel(Activity activity) {
        mActivity = activity;
    }

    /**
     * Creates and connects the location client only once; deactivate disconnects it and nulls it,
     * so a later call builds a new one.
     */
    public void buildFitnessClient() {
        if(null == client) {
            client = new GoogleApiClient.Builder(MyApplication.getInstance())
                    .addConnectionCallbacks(connectionCallbacks)
                    .addOnConnectionFailedListener(onConnectionFailedListener)
                    .addApi(LocationServices.API)
                    .build();
            client.connect();
        }
    }

    /**
     * Re-enables gestures only when the map is visible, then redraws the whole route so the
     * correct background overlay is applied.
     */
    @Override
    public void setIsHideMapView(boolean isHideMapView) {
        super.setIsHideMapView(isHideMapView);
        if (mGoogleMap != null) {
            mGoogleMap.getUiSettings().setAllGesturesEnabled(!isHideMapView);
        }
        addLineToMapView();
    }


    /**
     * A null context counts as unavailable, so after deactivate clears mActivity every method
     * guarded by this check returns early.
     */
    public static boolean checkPlayServices(Context context){
        if(context != null ){
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            return resultCode == ConnectionResult.SUCCESS;
        }
        return false;
    }

    /**
     * Connection events are only logged; the client's state never affects drawing.
     */
    private GoogleApiClient.ConnectionCallbacks connectionCallbacks =
            new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    DebugLog.d("onConnected..........");
                }

                @Override
                public void onConnectionSuspended(int i) {
                    DebugLog.d("onConnectionSuspended..........");
                }
            };

    private GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener =
            new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    DebugLog.d("onConnectionSuspended.........."+connectionResult.toString());

                }
            };

    /**
     * Redraws the route so that mile markers appear or disappear at once.
     */
    @Override
    public void setIsMarker(boolean ismarker) {
        this.isMarker = ismarker;
        addLineToMapView();
    }

    /**
     * The map fragment replaces whatever occupies R.id.fl_googlemap, and the map arrives later
     * through the async callback. Until it does, callers rely on their own retry loops.
     */
    public void initGoogleMap(){
        DebugLog.d("是否支持google地图显示:"+ checkPlayServices(mActivity));
        if(!checkPlayServices(mActivity)){
            LogUtil.writeLocationInfo("GooglePlayServices 不可用");
            return;
        }
        buildFitnessClient();
        FragmentManager fm = mActivity.getFragmentManager();
        mapFragment = new MapFragment();
        fm.beginTransaction().replace(R.id.fl_googlemap, mapFragment).commit();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                setGoogMap(googleMap);
            }
        });
    }

    /**
     * Gestures follow the current hide flag because the map can arrive after setIsHideMapView has
     * already been called.
     */
    private void setGoogMap(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setAllGesturesEnabled(!isHideMapView);
        // The location source only logs activation; positions reach the map through
        // onLocationChanged instead.
        mGoogleMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                d("............activate");
                if(isLocation()){}
            }

            @Override
            public void deactivate() {
                d("............deactivate");
            }
        });
        mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
            }
        });
        // Keeps zoomLevel in step with the user's zoom, so later camera moves to a point keep that
        // zoom level.
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                zoomLevel = cameraPosition.zoom;
            }
        });
    }

    /**
     * The -1 argument means no snapshot is taken, because snapshots need a positive key.
     */
    @Override
    public void addLineToMapView() {
        addLineToMapView(-1);
    }

    /**
     * Each index is a point where the running distance passed another 1000 units. Markers are
     * numbered 1, 2, 3 in list order.
     */
    private void  addMileMark(List<Integer> indexList){
        if(isMarker) {
            int i = 1;
            for (int index : indexList) {
                DebugLog.d("index:" + index);
                LatLng ll = new LatLng(getLatLngList().get(index).getLatitude(), getLatLngList().get(index).getLongtitude());
                MarkerOptions markerOption = new MarkerOptions();
                markerOptionsList.add(markerOption);
                markerOption.position(ll);
                markerOption.draggable(true);
                markerOption.anchor(0.5f, 0.5f);
                // Decoded resources are immutable, so the copy is what makes the bitmap drawable
                // through a Canvas.
                Bitmap bmpTemp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.mark_bg);
                Bitmap bitmap = bmpTemp.copy(Bitmap.Config.ARGB_8888, true);
                Canvas drawCanvas = new Canvas(bitmap);
                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(40);
                String mileMark = String.valueOf(i);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                int drawPositionx, drawPositiony;
                // The label is centred horizontally by its measured width. ascent is negative, so
                // the baseline lands where the text box is vertically centred: with height 80,
                // ascent -37 and descent 10 the baseline is (80 - 10 + 37) / 2 = 53.
                drawPositionx = (int) ((bitmap.getWidth() - textPaint.measureText(mileMark)) / 2);
                drawPositiony = (int) ((bitmap.getHeight() - fm.descent - fm.ascent) / 2);
                DebugLog.d("ascent:" + fm.ascent + ",descent:" + fm.descent);
                drawCanvas.drawText(mileMark, drawPositionx, drawPositiony, textPaint);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                mGoogleMap.addMarker(markerOption);

                i++;
            }
        }
    }

    /**
     * When hidden, an image overlay covers the area around the route and gestures are off.
     * Otherwise a very large translucent black circle dims the whole map, and the route polyline
     * (z-index 1000) is drawn above it.
     */
    private void showOrHideMap (LatLng latLng){
        DebugLog.d("isHideMapView:"+isHideMapView);
        if(isHideMapView) {
            GroundOverlayOptions options = new GroundOverlayOptions();
            options.image(BitmapDescriptorFactory.fromResource(R.mipmap.hide_map_bg));
            options.position(latLng, screenWidth * 3, screeHeight * 3);
            options.zIndex(10);
            mGoogleMap.addGroundOverlay(options);
        }else{
            CircleOptions circleOptions = new CircleOptions();
            circleOptions.zIndex(100);
            circleOptions.radius(Float.valueOf("10000000"));
            circleOptions.center(latLng);
            int alpha = 125;
            // An alpha of 125 out of 255 gives roughly half-opaque black.
            circleOptions.fillColor(Color.argb(alpha, 0, 0, 0));
            mGoogleMap.addCircle(circleOptions);
        }
    }


    /**
     * A positive tempStr is the key for a snapshot file. The method polls every 200 ms until the
     * map exists, and the poll stops if Play Services checks start failing.
     */
    public void addLineToMapView(final long tempStr) {
        DebugLog.d("是否支持google地图显示:"+ checkPlayServices(mActivity));
        if(!checkPlayServices(mActivity)){
            return;
        }

        if(mGoogleMap==null){
            DebugLog.d("ddddaMapddddddddddddddddddddddddddd");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addLineToMapView(tempStr);
                }
            }, 200);
        }else {
            List<ADLatLngDomain> latLngs = getLatLngList();
            if (latLngs.isEmpty()) {
                return;
            }
            // The map is cleared first so repeated calls, such as toggling markers or the hide
            // flag, do not stack duplicate lines and markers.
            mGoogleMap.clear();
            ADLatLngDomain prelatLng = getLatLngList().get(0);
            PolylineOptions tempPolylineOptions = new PolylineOptions();
            tempPolylineOptions.add(new LatLng(prelatLng.getLatitude(), prelatLng.getLongtitude()));
            double allDis = 0.0;
            double minLatitude, maxLatitude, maxLongitude, minLongitude;
            minLatitude = maxLatitude = prelatLng.getLatitude();
            maxLongitude = minLongitude = prelatLng.getLongtitude();
            int size = latLngs.size();
            List<Integer> indexList = new ArrayList<Integer>();
            List<Integer> preColorIndex=new ArrayList<Integer>();

            // Distances are converted to miles unless units says dist is 1, including when units
            // is null.
            boolean isImperial = (units==null || units.dist!=1) ;
            for(int i = 1; i<size;i++){
                ADLatLngDomain latLng =latLngs.get(i);
                prelatLng = latLngs.get(i-1);
                double distance = Math.abs(getDistance(latLng, prelatLng));
                if(isImperial) {
                    distance = UnitUtil.km2mile( (float)distance);
                }
                // Equal timestamps are forced to 1 so the speed calculation never divides by zero.
                long time = latLng.getCurrentTime() - prelatLng.getCurrentTime();
                if (time == 0) {
                    time = 1;
                }
                maxLatitude = Math.max(maxLatitude, latLng.getLatitude());
                maxLongitude = Math.max(maxLongitude, latLng.getLongtitude());
                minLatitude = Math.min(minLatitude, latLng.getLatitude());
                minLongitude = Math.min(minLongitude, latLng.getLongtitude());
                // Speed is passed to getColorList together with the running index list, which
                // returns the updated list.
                double perSpeed =     distance  / time * 3.6;
                preColorIndex = getColorList(perSpeed, preColorIndex);
                allDis = allDis + distance;
                tempPolylineOptions.add(new LatLng(latLng.getLatitude(), latLng.getLongtitude()));
                // Only one marker index is recorded per segment. For example, segment distances of
                // 600 then 500 give a total of 1100, so index 2 is stored and 100 carries over.
                if(allDis>1000){
                    allDis = allDis -1000;
                    indexList.add(i);
                }
            }
            // The centre is the midpoint of the track's bounding box, not the average of its
            // points.
            LatLng center = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
            tempPolylineOptions.width(12);
            tempPolylineOptions.zIndex(1000);
            tempPolylineOptions.color(Color.GREEN);
            mGoogleMap.addPolyline(tempPolylineOptions);
            addStartPoint();
            addEndMarker();

            // The snapshot is taken only when no file exists yet for this key. The overlay and
            // mile markers are added inside the callback, so the saved image shows just the line
            // and the start and end markers.
            if (tempStr > 0 && !ScreenShot.fileExists(tempStr)) {
                DebugLog.d("截图..........tempStr:" + tempStr);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                MapImageUtil.save(bitmap, null, true, tempStr);
                                showOrHideMap(center);
                                addMileMark(indexList);
                            }
                        });
                    }
                }, isFirst?3000 : 1500);
                // Cleared only when a snapshot is actually scheduled, so only the first capture
                // gets the longer delay.
                isFirst=false;
            }else{
                showOrHideMap(center);
                addMileMark(indexList);
            }
        }
    }

    /**
     * Fits the camera to all points with a padding of a quarter of the screen width, or 100 if the
     * width reads as 0. An empty list makes the bounds builder throw, which the catch absorbs.
     */
    public void ajustMap(){
        if(mGoogleMap==null){
            DebugLog.d("nullllllllllllllllll");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ajustMap();
                }
            }, 200);
        }else {
            try{
                LatLngBounds.Builder build = new LatLngBounds.Builder();
                for (ADLatLngDomain latLng : getLatLngList()) {
                    build.include(new LatLng(latLng.getLatitude(), latLng.getLongtitude()));
                }
                LatLngBounds latLngBounds = build.build();
                int padding = ScreenUtils.getScreenWidth(MyApplication.getInstance()) / 4;
                if (padding == 0) padding = 100;
                DebugLog.d("padding:" + padding);
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Exactly one callback method is invoked: shotComplet after the snapshot is saved, or unShot
     * at once. A snapshot needs a positive key, no existing file and more than two points.
     */
    public void ajustMapEndRun(final long tempStr, final MapImageUtil.IMapScreenShotCompletCallBack iMapScreenShotCompletCallBack) {
        ajustMap();
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.zIndex(10);
        circleOptions.radius(Float.valueOf("10000000"));
        if(!getLatLngList().isEmpty()){
            // The dimming circle is centred on the middle point of the list; its huge radius makes
            // the exact centre unimportant.
            ADLatLngDomain adLatLngDomain = getLatLngList().get(getLatLngList().size() / 2);
            circleOptions.center(new LatLng(adLatLngDomain.getLatitude(),adLatLngDomain.getLongtitude()));
            // semi-transparent black overlay
            int alpha = 125;
            circleOptions.fillColor(Color.argb(alpha, 0, 0, 0));
            mGoogleMap.addCircle(circleOptions);
        }

        if (tempStr > 0 && !ScreenShot.fileExists(tempStr) && getLatLngList().size() > 2) {
            DebugLog.d("截图..........tempStr:" + tempStr);

            mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    MapImageUtil.save(bitmap, null, true, tempStr);
                    iMapScreenShotCompletCallBack.shotComplet();
                }
            });
        }else{
            iMapScreenShotCompletCallBack.unShot();
        }
    }

    /**
     * Appends the point to the shared list and extends the live line. The camera follows after one
     * second, animating over one second at the current zoom.
     */
    public void onLocationChanged(ADLatLngDomain myLatLng) {

        if(mGoogleMap!=null && myLatLng!=null ){
            lat = myLatLng.getLatitude();
            lng = myLatLng.getLongtitude();
            final LatLng latLng = new LatLng(lat, lng);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), 1000 , null);
                }
            }, 1000);
            currentLatLng = myLatLng;
            d("onLocationChanged 定位成功");

            // The shared list is only modified while holding this object's lock.
            synchronized (this) {
                getLatLngList().add(myLatLng);
            }

            addPolyline(myLatLng);
        }
    }

    /**
     * Rebuilds the map fragment like initGoogleMap, but once the map is ready it loads a new point
     * list and redraws it point by point.
     */
    public void switchSourceAjustMap(final List<ADLatLngDomain> list) {
        DebugLog.d("是否支持google地图显示:"+ checkPlayServices(mActivity));
        if(!checkPlayServices(mActivity)){
            LogUtil.writeLocationInfo("GooglePlayServices 不可用");
            return;
        }

        buildFitnessClient();
        FragmentManager fm = mActivity.getFragmentManager();
        mapFragment = new MapFragment();
        fm.beginTransaction().replace(R.id.fl_googlemap, mapFragment).commit();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                setGoogMap(googleMap);

                setLatLngList (list);
                // Resetting lastLatLng makes the first replayed point start a new polyline and add
                // the start marker.
                lastLatLng = null;
                for(ADLatLngDomain myLatLng : getLatLngList()) {
                    if (myLatLng == null) {
                        continue;
                    }
                    lat = myLatLng.getLatitude();
                    lng = myLatLng.getLongtitude();
                    final LatLng latLng = new LatLng(lat, lng);
                    // All camera moves get the same one-second delay, so they run back to back in
                    // list order.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel), 1000, null);
                        }
                    }, 1000);
                    currentLatLng = myLatLng;
                    addPolyline(myLatLng);
                }

            }
        });
    }

    /**
     * The marker is always placed at the first stored point, whatever point triggered the call.
     */
    private void addStartPoint() {
        if (mGoogleMap != null && getLatLngList().size() > 0) {
            MarkerOptions markerOption = new MarkerOptions();
            LatLng ll = new LatLng(getLatLngList().get(0).getLatitude(), getLatLngList().get(0).getLongtitude());
            markerOption.position(ll);
            markerOption.draggable(true);
            markerOption.anchor(0.5f, 0.5f);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_go);
            LogUtil.writeGPSLineColorInfo("添加起点");
            if (bitmapDescriptor != null) {
                markerOption.icon(bitmapDescriptor);
            }
            mGoogleMap.addMarker(markerOption);
        }
    }

    /**
     * Previous point of the live line; null means the next point starts a new polyline.
     */
    private ADLatLngDomain lastLatLng;
    private void addPolyline(ADLatLngDomain newLatLng) {
        DebugLog.d("是否支持google地图显示:"+ checkPlayServices(mActivity));
        if(!checkPlayServices(mActivity)){
            return;
        }

        if(mGoogleMap!=null){
            double distance = 0;
            long time = 0;
            double perSpeed = 0;
            // The first point only sets up the line options and start marker; nothing is drawn
            // until a second point gives a segment.
            if(lastLatLng==null){
                lastLatLng = newLatLng;
                LatLng latLng = new LatLng(newLatLng.getLatitude(), newLatLng.getLongtitude());
                addStartPoint();
                options = new PolylineOptions();
                options.width(12);
                options.zIndex(100);
                options.add(latLng);
            }else {
                distance = Math.abs(getDistance(lastLatLng, newLatLng));
                // The time gap is taken as an absolute value, and a gap of 0 becomes 1 so the
                // speed stays finite.
                time = Math.abs(newLatLng.getCurrentTime() - lastLatLng.getCurrentTime());
                if (time == 0) {
                    time = 1;
                }
                perSpeed = distance  / time * 3.6;
                colorList = getColorList(perSpeed,colorList);
                options.color(Color.GREEN);
                LogUtil.writeGPSLineColorInfo("设置地图线条颜色,MapResource.GREEN:"+Color.GREEN);
                LogUtil.writeGPSLineColorInfo("设置地图线条颜色:"+options.getColor());
                options.add(new LatLng(newLatLng.getLatitude(), newLatLng.getLongtitude()));
                lastLatLng = newLatLng;
                // Each call adds a new polyline built from every point gathered so far, rather
                // than extending an earlier one.
                mGoogleMap.addPolyline(options);
            }
        }
    }

    /**
     * Moves the camera without animation, at the zoom level last reported by the camera listener.
     */
    @Override
    public void setCurrentLatLng(ADLatLngDomain currentLatLng) {
        DebugLog.d("aMap" + "null=" + (mGoogleMap == null) + "," + "currentLatLng=" + (this.currentLatLng == null));
        this.currentLatLng = currentLatLng;
        if (mGoogleMap != null && this.currentLatLng != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(this.currentLatLng.getLatitude(),this.currentLatLng.getLongtitude()),
                    zoomLevel));
        }
    }

    /**
     * true selects the normal map and false the satellite map. The value is stored and the call
     * retries every 500 ms until the map exists.
     */
    @Override
    public void setMapType(final boolean mapType) {
         this.mapType = mapType;
        if (mGoogleMap==null) {
            DebugLog.d("nullllllllllllllllll");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setMapType(mapType);
                }
            }, 500);
        }else {
            mGoogleMap.setMapType(mapType == true ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_SATELLITE);
        }
    }

    /**
     * After this, checkPlayServices receives null and fails, so redraws and pending retries of
     * addLineToMapView stop.
     */
    public void deactivate() {
        mActivity = null;
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    /**
     * Places the end marker on the last stored point; an empty list or a missing map adds nothing.
     */
    public void addEndMarker() {
        DebugLog.d("是否支持google地图显示:"+ checkPlayServices(mActivity));
        if(!checkPlayServices(mActivity)){
            return;
        }

        if (getLatLngList().isEmpty()||mGoogleMap==null) {
            return;
        }
        ADLatLngDomain currentLatLng = getLatLngList().get(getLatLngList().size() - 1);
        MarkerOptions markerEnd = new MarkerOptions();
        markerEnd.position(new LatLng(currentLatLng.getLatitude(), currentLatLng
                .getLongtitude()));
        markerEnd.draggable(true);
        markerEnd.anchor(0.5f, 0.5f);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_end);
        LogUtil.writeGPSLineColorInfo("添加结束点");
        if(bitmapDescriptor!=null) {
            markerEnd.icon(bitmapDescriptor);
        }
        mGoogleMap.addMarker(markerEnd);
    }

    /**
     * Does nothing until both the map and a current point exist.
     */
    public void setCurrentCenterLocation() {
        DebugLog.d("aMap" + "null=" + (mGoogleMap == null) + "," + "currentLatLng=" + (currentLatLng == null));
        if (mGoogleMap != null && currentLatLng != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLatLng.getLatitude(),currentLatLng.getLongtitude()),
                    zoomLevel));
        }
    }
}
