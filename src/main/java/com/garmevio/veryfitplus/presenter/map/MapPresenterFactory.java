/*
 * Picks the map presenter for a numeric map source. Source 0 gives the Baidu presenter, 1 the
 * GaoDe presenter and 2 the Google presenter. Any other value throws IllegalArgumentException, and
 * each call builds a new presenter with the given resources.
 */
package com.garmevio.veryfitplus.presenter.map;

import android.content.res.Resources;

public class MapPresenterFactory {
    public static MapPresenter createMapPersenter(int mapSource, Resources resources){
        MapPresenter mapPresenter;
        switch (mapSource){
            case 0:
                mapPresenter = new BaiduMapPersenter(resources);
                break;
            case 1:
                mapPresenter = new GaoDeMapPersenter(resources);
                break;
            case 2:
                mapPresenter = new GoogleMapPersenter(resources);
                break;
            default:
                throw new IllegalArgumentException("mapSource ="+ mapSource+",参数错误");


        }
        return mapPresenter;
    }
}
