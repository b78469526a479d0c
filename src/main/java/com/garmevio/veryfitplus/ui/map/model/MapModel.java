/*
 * Routes one workout track to whichever of three map providers is active: mapResource 0 selects
 * Baidu, 1 selects GaoDe (AMap), and any other value selects Google, and most public methods
 * repeat that three-way dispatch. Incoming fixes pass through onLocationChanged, which drops
 * points less than one whole unit from the previous kept point, stores the rest in a private list
 * and forwards them to the active provider. switchMapResource replays that private list into a
 * newly chosen provider. ajustMapEndRun compares it with a full list to draw the points still
 * missing at the end. Screenshots and saved images come back through asynchronous provider
 * callbacks and are handed to MapImageUtil or ScreenShotHelper.
 */
package com.garmevio.veryfitplus.ui.map.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.map.util.MapImageUtil;
import com.garmevio.veryfitplus.ui.map.util.ScreenShotHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.baidu.mapapi.map.BaiduMap;
import com.google.android.gms.maps.GoogleMap;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class MapModel extends BaseMapModel {

    public GoogleMapModel googleMapModel;
    public BaiduMapModel baiduMapModel;
    /**
     * Holds the last computed distance. It is overwritten by every fix after the first, including
     * fixes that are then rejected.
     */
    int intevalDis=0;
    /**
     * Points accepted by onLocationChanged only. This is separate from the providers' own lists,
     * which getLatLngList returns.
     */
    private List<ADLatLngDomain> latLngList = new ArrayList<>();
    /**
     * Built at field initialisation without the activity, while the Google model receives it in
     * the constructor. None of the three has a map view until init or switchMapResource runs.
     */
    private GaoDeMapModel gaoDeMapModel = new GaoDeMapModel();

    /**
     * 初始化原始地图
     */
    public MapModel(Activity activity) {
        googleMapModel = new GoogleMapModel(activity);
        baiduMapModel = new BaiduMapModel();
    }

    @Override
    public void setIsLocation(boolean isLocation) {
        super.setIsLocation(isLocation);
        // Pushes the flag only to the provider selected now. After a later provider switch, the
        // new provider will not have received this value from here.
        if (mapResource == 0) {
            baiduMapModel.setIsLocation(isLocation);
        } else if (mapResource == 1) {
            gaoDeMapModel.setIsLocation(isLocation);
        } else {
            googleMapModel.setIsLocation(isLocation);
        }

    }

    public void onLocationChanged(ADLatLngDomain myLatLng) {
        if (myLatLng != null) {
            // The first fix has nothing to compare against, so it is always kept.
            if (!latLngList.isEmpty()) {
                ADLatLngDomain lastAd = latLngList.get(latLngList.size() - 1);
                // The distance is truncated before Math.abs. For example, 1.9 becomes 1 and passes
                // the check below, while anything under 1 becomes 0 and is rejected.
                intevalDis= Math.abs((int) getDistance(myLatLng, lastAd));
                // The distance is cast to int before the check, so 0.7 becomes 0 and is dropped.
                // A dropped point is neither stored nor drawn. Jumps over 1000 are kept:
                // LocationService already drops them, and one it passes after resetting must
                // not leave the map stuck on the old point.
                if (intevalDis < 1) {
                    DebugLog.d("两个点之间距离太短,不更新坐标.....intevalDis:"+intevalDis);
                    return;
                }
            }
            // Stored only after passing the filter, so a later provider switch replays exactly the
            // points that were drawn.
            latLngList.add(myLatLng);
            DebugLog.d(latLngList.size() + "经纬度size---MapModel");

            if (mapResource == 0) {
                baiduMapModel.onLocationChanged(myLatLng);
            } else if (mapResource == 1) {
                gaoDeMapModel.onLocationChanged(myLatLng);
            } else {
                googleMapModel.onLocationChanged(myLatLng);
            }
        }

    }

    /**
     * 地图截图
     */
    public void saveMapViewToSdcard(final long time, boolean isLoadedCallback) {
        if (mapResource == 0) {
            MapImageUtil.saveBaiduMapViewToSdcard(baiduMapModel.textureMapView, time, null);
        } else if (mapResource == 1) {
            MapImageUtil.saveMapViewToSdcard(gaoDeMapModel.textureMapView, time);
        } else {
            // With isLoadedCallback set, the snapshot waits for the Google map's load event
            // instead of capturing tiles that may not have rendered yet. This branch needs
            // googleMapModel.mGoogleMap to be set already.
            if (isLoadedCallback) {
                googleMapModel.mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleSnapshot(time);
                    }
                });
            } else {
                googleSnapshot(time);
            }
        }
    }

    /**
     * 地图截屏
     *
     * @param views 需要同时截屏的控件
     */
    public void mapScreenShot(ViewGroup viewContainer, final View... views) {
        if (mapResource == 0) {
            mapScreenShotBaidu(viewContainer, views);
        } else if (mapResource == 1) {
            mapScreenShotGaoDe(viewContainer, views);
        } else {
            mapScreenShotGoogle(viewContainer, views);
        }
    }

    /**
     * 百度地图截屏
     */
    public void mapScreenShotBaidu(final ViewGroup viewContainer, final View... views) {
        // The snapshot arrives asynchronously. viewContainer, views and the Baidu map view are all
        // passed to ScreenShotHelper so it can compose the final image with the extra views.
        baiduMapModel.textureMapView.getMap().snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                ScreenShotHelper.saveScreenShot(bitmap, viewContainer, baiduMapModel.textureMapView, true, views);
            }
        });
    }

    /**
     * 高德地图截屏
     */
    public void mapScreenShotGaoDe(final ViewGroup viewContainer, final View... views) {
        gaoDeMapModel.textureMapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                ScreenShotHelper.saveScreenShot(bitmap, viewContainer, gaoDeMapModel.textureMapView, true, views);
            }

            // Only the single-argument callback saves anything. If the provider delivers the image
            // through this overload, nothing is written.
            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
            }
        });
    }

    /**
     * 谷歌地图截屏
     */
    public void mapScreenShotGoogle(final ViewGroup viewContainer, final View... views) {
        googleMapModel.mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // The Google map has no field holding its view here, so the view is looked up by
                // id inside viewContainer. This needs the container to include that layout.
                View view = viewContainer.findViewById(R.id.fl_googlemap);
                ScreenShotHelper.saveScreenShot(bitmap, viewContainer, view, true, views);
            }
        });
    }

    public void ajustMapShow() {
        if (mapResource == 0) {
            baiduMapModel.ajustMapShow();
            baiduMapModel.addEndMarker();
        } else if (mapResource == 1) {
            gaoDeMapModel.ajustMapShow();
            gaoDeMapModel.addEndMarker();
        } else {
            googleMapModel.ajustMap();
            googleMapModel.addEndMarker();
        }

    }


    @Override
    public void setIsHideMapView(boolean isHideMapView) {
        // Stored on this object as well as forwarded, so the base class keeps the latest value.
        this.isHideMapView = isHideMapView;
        if (mapResource == 0) {
            baiduMapModel.setIsHideMapView(isHideMapView);
        } else if (mapResource == 1) {
            gaoDeMapModel.setIsHideMapView(isHideMapView);
        } else {
            googleMapModel.setIsHideMapView(isHideMapView);
        }
    }

    private void googleSnapshot(final long time) {
        googleMapModel.mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                MapImageUtil.save(bitmap, null, true, time);
            }
        });
    }

    /**
     * 地图截图
     */
    public void saveMapViewToSdcard(final long time, boolean isLoadedCallback, final MapImageUtil.IMapScreenShotCompletCallBack completCallBack) {
        // Same dispatch as the two-argument overload, except that completCallBack is forwarded so
        // the caller learns when the image has been written.
        if (mapResource == 0) {
            MapImageUtil.saveBaiduMapViewToSdcard(baiduMapModel.textureMapView, time, completCallBack);
        } else if (mapResource == 1) {
            MapImageUtil.saveMapViewToSdcard(gaoDeMapModel.textureMapView, time, completCallBack);
        } else {
            if (isLoadedCallback) {
                googleMapModel.mGoogleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleSnapshot(time, completCallBack);
                    }
                });
            } else {
                googleSnapshot(time, completCallBack);
            }
        }
    }

    private void googleSnapshot(final long time, final MapImageUtil.IMapScreenShotCompletCallBack completCallBack) {
        googleMapModel.mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                // The completion callback runs only after MapImageUtil.save returns, and only when
                // a callback was supplied.
                MapImageUtil.save(bitmap, null, true, time);
                if (completCallBack != null) {
                    completCallBack.shotComplet();
                }
            }
        });
    }


    @Override
    public void setIsMarker(boolean isMarker) {
        this.isMarker = isMarker;
        if (mapResource == 0) {
            baiduMapModel.setIsMarker(isMarker);
        } else if (mapResource == 1) {
            gaoDeMapModel.setIsMarker(isMarker);
        } else {
            googleMapModel.setIsMarker(isMarker);
        }
    }

    /**
     * map中心点的marker 为当前点
     *
     * @param myLatLng
     */
    public void setCurrentCenterLocation(ADLatLngDomain myLatLng) {
        // Only the Google provider uses myLatLng. The Baidu and GaoDe branches ignore it and just
        // re-fit their maps to the track.
        if (mapResource == 0) {
            baiduMapModel.ajustMapShow();
        } else if (mapResource == 1) {
            gaoDeMapModel.ajustMap();

        } else {
            googleMapModel.setCurrentLatLng(myLatLng);
        }
    }

    @Override
    public void setMapType(boolean isNormal) {
        if (mapResource == 0) {
            baiduMapModel.setMapType(isNormal);
        } else if (mapResource == 1) {
            gaoDeMapModel.setMapType(isNormal);
        } else {
            googleMapModel.setMapType(isNormal);
        }
    }

    @Override
    public List<ADLatLngDomain> getLatLngList() {
        // Reads the active provider's list rather than the filtered list kept here, so the two can
        // differ in size.
        return mapResource == 0 ? baiduMapModel.getLatLngList() :
                (mapResource == 1 ? gaoDeMapModel.getLatLngList() : googleMapModel.getLatLngList());
    }

    public void init(TextureMapView textureMapView, View fl_googlemap, com.baidu.mapapi.map.TextureMapView textureMapViewBaidu) {
        // Shows only the active provider's view and hides the others, then binds the provider to
        // its view. mapResource must already hold the wanted value before this call.
        if (mapResource == 0) {
            textureMapView.setVisibility(View.GONE);
            fl_googlemap.setVisibility(View.GONE);
            textureMapViewBaidu.setVisibility(View.VISIBLE);
            baiduMapModel.setUpMap(textureMapViewBaidu);
        } else if (mapResource == 1) {
            textureMapView.setVisibility(View.VISIBLE);
            fl_googlemap.setVisibility(View.GONE);
            textureMapViewBaidu.setVisibility(View.GONE);
            gaoDeMapModel.setUpMap(textureMapView);
        } else {
            fl_googlemap.setVisibility(View.VISIBLE);
            textureMapView.setVisibility(View.GONE);
            googleMapModel.initGoogleMap();
        }


    }

    /**
     * 地图切换
     */
    public void switchMapResource(int mapResource, TextureMapView textureMapView, View fl_googlemap,
                                  com.baidu.mapapi.map.TextureMapView textureMapViewBaidu) {
        // Assigned first, so every later dispatch in this object goes to the new provider.
        this.mapResource = mapResource;
        if (mapResource == 0) {
            textureMapView.setVisibility(View.GONE);
            fl_googlemap.setVisibility(View.GONE);
            textureMapViewBaidu.setVisibility(View.VISIBLE);
            baiduMapModel.setUpMap(textureMapViewBaidu);
            // Replays the locally kept points so the new provider redraws the whole track drawn so
            // far.
            baiduMapModel.switchSourceAjustMap(latLngList);
        } else if (mapResource == 1) {
            textureMapView.setVisibility(View.VISIBLE);
            fl_googlemap.setVisibility(View.GONE);
            textureMapViewBaidu.setVisibility(View.GONE);
            gaoDeMapModel.setUpMap(textureMapView);
            gaoDeMapModel.switchSourceAjustMap(latLngList);
        } else {
            fl_googlemap.setVisibility(View.VISIBLE);
            textureMapView.setVisibility(View.GONE);
            // The Google branch does not call initGoogleMap here, unlike init. It goes straight to
            // redrawing the kept points.
            googleMapModel.switchSourceAjustMap(latLngList);
        }
    }

    /**
     * Tears down all three providers regardless of mapResource. The null checks matter because the
     * Google and Baidu fields are public and can be reassigned.
     */
    public void deactivate() {
        if (baiduMapModel != null) {
            baiduMapModel.deactivate();
        }
        if (gaoDeMapModel != null) {
            gaoDeMapModel.deactivate();
        }
        if (googleMapModel != null) {
            googleMapModel.deactivate();
        }
        DebugLog.d("-----------deactivate-----");
    }

    /**
     * 地图添加线
     */
    @Override
    public void addLineToMapView() {
        if (mapResource == 0) {
            baiduMapModel.addLineToMapView();
        } else if (mapResource == 1) {
            gaoDeMapModel.addLineToMapView();
        } else {
            googleMapModel.addLineToMapView();
        }
    }

    @Override
    public void setLatLngList(List<ADLatLngDomain> latLngList) {
        // Replaces only the provider's list. The local latLngList is unchanged, so a later
        // switchMapResource still replays only points that came through onLocationChanged.
        if (mapResource == 0) {
            baiduMapModel.setLatLngList(latLngList);
        } else if (mapResource == 1) {
            gaoDeMapModel.setLatLngList(latLngList);
        } else {
            googleMapModel.setLatLngList(latLngList);
        }
    }

    public void addLineToMapView(long workoutTime) {
        if (mapResource == 0) {
            baiduMapModel.addLineToMapView(workoutTime);
        } else if (mapResource == 1) {
            gaoDeMapModel.addLineToMapView(workoutTime);
        } else {
            googleMapModel.addLineToMapView(workoutTime);
        }
    }

    public void ajustMap() {
        if (mapResource == 0) {
            baiduMapModel.ajustMapShow();
        } else if (mapResource == 1) {
            gaoDeMapModel.ajustMap();
        } else {
            googleMapModel.ajustMap();
        }
    }

    public void ajustMapEndRun() {
        if (mapResource == 0) {
            baiduMapModel.ajustMapShow();
            baiduMapModel.addEndMarker();
        } else if (mapResource == 1) {
            // Only GaoDe has a dedicated end-of-run fit. The other two reuse their normal fit
            // before the end marker is added.
            gaoDeMapModel.ajustMapEndRun();
            gaoDeMapModel.addEndMarker();
        } else {
            googleMapModel.ajustMap();
            googleMapModel.addEndMarker();
        }
    }

    public void ajustMapEndRun(List<ADLatLngDomain> latLngLists, long time, final MapImageUtil.IMapScreenShotCompletCallBack completCallBack) {

        // The logged count is the number of points the full list holds beyond the locally accepted
        // ones. It is negative when the local list is longer.
        DebugLog.d("补画的轨迹点=" + (latLngLists.size() - latLngList.size()));
        if (mapResource == 0) {
            if(latLngList.size()!=latLngLists.size()) {
                // Replay starts one index before the local size, so the last accepted point is
                // sent again and the new segment joins the old one. For example, with 5 local
                // points and 8 given, i runs from 4 to 7. With no local points it starts at 0. If
                // the given list is shorter, the loop does not run. Replayed points skip the
                // distance filter and are not added to latLngList.
                for (int i = Math.max(0, latLngList.size() - 1); i < latLngLists.size(); i++) {
                    baiduMapModel.onLocationChanged(latLngLists.get(i));

                }
            }
            // The end marker is placed before the final fit, so the provider's fit and its
            // completion callback run with the marker already on the map.
            baiduMapModel.addEndMarker();
            baiduMapModel.ajustMapEndRun(time, completCallBack);
        } else if (mapResource == 1) {
            if(latLngList.size()!=latLngLists.size()) {
                for (int i = Math.max(0, latLngList.size() - 1); i < latLngLists.size(); i++) {
                    gaoDeMapModel.onLocationChanged(latLngLists.get(i));
                }
            }
            gaoDeMapModel.addEndMarker();
            gaoDeMapModel.ajustMapEndRun(time, completCallBack);
        } else {
            if(latLngList.size()!=latLngLists.size()) {
                for (int i = Math.max(0, latLngList.size() - 1); i < latLngLists.size(); i++) {
                    googleMapModel.onLocationChanged(latLngLists.get(i));

                }
            }
            googleMapModel.addEndMarker();
            googleMapModel.ajustMapEndRun(time, completCallBack);
        }
    }


}
