package com.garmevio.veryfitplus.ui.map.util;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.baidu.mapapi.map.BaiduMap;

import java.io.File;

/**
 * Saves the map picture of a workout (the file ScreenShot.getShootFilePath names for its start
 * time) from an AMap or Baidu map view, or from a snapshot bitmap.
 */
public class MapImageUtil {

    public interface IMapScreenShotCompletCallBack {
        /**
         * The picture is saved.
         */
        void shotComplet();

        /**
         * No picture could be taken or saved.
         */
        void unShot();
    }

    public static void saveMapViewToSdcard(com.amap.api.maps.TextureMapView mapView, long time) {
        saveMapViewToSdcard(mapView, time, null);
    }

    public static void saveMapViewToSdcard(com.amap.api.maps.TextureMapView mapView, final long time,
                                           final IMapScreenShotCompletCallBack callBack) {
        mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                save(bitmap, callBack, true, time);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        });
    }

    public static void saveBaiduMapViewToSdcard(com.baidu.mapapi.map.TextureMapView mapView, final long time,
                                                final IMapScreenShotCompletCallBack callBack) {
        mapView.getMap().snapshot(new BaiduMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                save(bitmap, callBack, true, time);
            }
        });
    }

    /**
     * Writes the bitmap as the map picture of the workout started at time, then tells callBack
     * (may be null) whether it worked. recycle frees the bitmap afterwards.
     */
    public static void save(Bitmap bitmap, IMapScreenShotCompletCallBack callBack, boolean recycle, long time) {
        boolean saved = bitmap != null && ScreenShot.write(bitmap, new File(ScreenShot.getShootFilePath(time)));
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        if (callBack != null) {
            if (saved) {
                callBack.shotComplet();
            } else {
                callBack.unShot();
            }
        }
    }
}
