/*
 * Base class for map-specific presenters that draw a recorded track of ADLatLngDomain points.
 * drawAllLatLng is the main pass. It draws the start marker and then walks each consecutive pair
 * of points. For each pair it adds up distance, widens a bounding box, picks a speed colour and
 * draws a line segment. It records a point index each time another 1000 units of distance are
 * passed. It then draws the end marker and asks the subclass to fit the view. Mile markers and map
 * visibility are applied either directly or after a screenshot completes, depending on isMapShot.
 * Subclasses supply init for their map type and the drawing methods; latLngDomainList, numList,
 * colorList and zoomLevel are shared with them.
 */
package com.garmevio.veryfitplus.presenter.map;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.bean.LatLngBean;
import com.garmevio.veryfitplus.presenter.LuPresenter;
import com.vallelia.library.utils.UnitUtil;

import java.util.ArrayList;
import java.util.List;

public abstract    class MapPresenter<T> extends LuPresenter {
   protected  Resources mResoures;
    protected float zoomLevel;

   /**
    * Speed thresholds in ascending order: the first threshold above a segment's speed selects the
    * colorArray entry at the same index.
    */
   protected float[]  runSpeed = {3f, 5f, 6f, 7f, 8f, 9f, 10f};  //跑步的速度单位Km/h
   protected float[] bikeSpeed = {21f, 22f, 23f, 24f, 25f, 26f, 30f};//自行车的速度
   protected float[] walkSpeed = {3f, 4f, 5f, 6f, 7f, 7.5f, 8f}; //徒步的速度
    /**
     * getColorList reads this array, so it must be set before a redraw; setPeriod points it at
     * walkSpeed.
     */
    protected float[] speeds;
    protected ADLatLngDomain lastLatLng;
    protected List<ADLatLngDomain> latLngDomainList = new ArrayList<>();
    private boolean isMapShot;
    private boolean isKm = true;
    // 存放颜色列表
    protected List<Integer> colorList = new ArrayList<>();
    // 存放里程标记的点的标记位置，用来标记显示几公里
    protected List<Integer>  numList = new ArrayList<>();

    /**
     * Eight colours from red to green, one more than the seven thresholds, so the last entry
     * covers speeds at or above every threshold.
     */
    protected int[] colorArray = new int[]{0xffff0000,0xffff5511,0xffff8800,0xffffbb00,0xffffff00,0xffbbff00,0xff77ff00,0xff00ff00};

    private boolean isShowMarker = true;
    protected ADLatLngDomain centerLatLng = new ADLatLngDomain();

    private boolean isHidMapView = false;
    private boolean setInvailFirstPoint = false;
    public MapPresenter(Resources resources) {
      mResoures = resources;
    }



    protected abstract void drawStartMarker(ADLatLngDomain latLngDomain);

    protected abstract void drawEndMarker(ADLatLngDomain latLngDomain);

    protected abstract void addMarker(ADLatLngDomain latLngDomain, int res);

    protected abstract void drawMileMarker();

    protected abstract void showOrHidMapView();

    protected abstract void drawLine(ADLatLngDomain latLngDomain, ADLatLngDomain currentLatLngDomain);

    protected abstract void mapScreenShot(IMapScreenShotCallback callback);

    protected abstract void init(T aMap);

    public abstract void moveCenter();

    protected abstract void adjustMapView();

    private boolean isFirstPoint =true;

    public final void drawAllLatLng(){
        // With no points, nothing is drawn: no markers, no adjustMapView and no screenshot
        // callback.
        if (latLngDomainList.isEmpty()) return;
        int size = latLngDomainList.size();
        // 绘制起点
        ADLatLngDomain start=latLngDomainList.get(0);
        drawStartMarker(start);
        // Both lists are cleared so repeated redraws do not append to old results; colorList ends
        // with one colour per segment, size minus one in all.
        numList.clear();
        colorList.clear();

        double distance = 0;
        double maxLat = start.getLatitude();
        double minLat = maxLat;
        double maxLongitude = start.getLongtitude();
        double minLongitude = maxLongitude;

        for (int i = 1; i < size; i++){
            ADLatLngDomain myLatLng = latLngDomainList.get(i);
            ADLatLngDomain indexLng = latLngDomainList.get(i-1);

            double abs = Math.abs(getDistance(myLatLng, indexLng));  // 单位米

            // Only the per-segment distance is converted, so the 1000-unit mile-marker step below
            // counts in whichever unit is active.
            if (!isKm){  // 换算为英里
                abs= UnitUtil.km2mile((float) abs);
            }

            maxLat = Math.max(maxLat,myLatLng.getLatitude());
            maxLongitude = Math.max(maxLongitude,myLatLng.getLongtitude());
            minLat = Math.min(minLat,myLatLng.getLatitude());
            minLongitude = Math.min(minLongitude,myLatLng.getLongtitude());
            long time = myLatLng.getCurrentTime()-indexLng.getCurrentTime();  // 单位 毫秒
            // Equal timestamps would divide by zero, so a 0 ms gap becomes 1 ms.
            time=time==0?1:time;

            // With metres and milliseconds, metres per ms times 3600 gives km/h; for example, 50 m
            // in 20000 ms is 0.0025 × 3600 = 9 km/h.
            double speed= (abs /time) * 3600;
            colorList = getColorList(speed,colorList);
            distance += abs;
            drawLine(indexLng,myLatLng);
            // The remainder carries over: reaching 1020 records index i and keeps 20. A single
            // segment adds at most one entry, even if it is longer than 2000.
            if (distance>1000.0){
                // 绘制里程标记
                distance -=1000.0;
                numList.add(i);
            }
        }
        // 绘制终点
        ADLatLngDomain latLngDomain = latLngDomainList.get(size - 1);
        // With a single point, the start and end markers sit on the same point.
        drawEndMarker(latLngDomain);

        // 调整地图显示
        adjustMapView();


        // The screenshot is requested before mile markers are drawn, and markers and visibility
        // are applied only once the subclass reports the bitmap.
        if (isMapShot){
            mapScreenShot(new IMapScreenShotCallback() {
                @Override
                public void shotComplet(Bitmap bitmap) {
                    // 绘制里程标记
                    drawMileMarker();
                    showOrHidMapView();
                }
            });
        } else {
            drawMileMarker();
            showOrHidMapView();
        }
    }

    public boolean isKm() {
        return isKm;
    }

    public void setKm(boolean km) {
        isKm = km;
    }

    public boolean isMapShot() {
        return isMapShot;
    }

    public void setMapShot(boolean mapShot) {
        isMapShot = mapShot;
    }

    public boolean isShowMarker() {
        return isShowMarker;
    }

    public void setShowMarker(boolean showMarker) {
        isShowMarker = showMarker;
    }

    public boolean isHidMapView() {
        return isHidMapView;
    }

    public void setHidMapView(boolean hidMapView) {
        isHidMapView = hidMapView;
    }

    protected abstract void onVaildLocationChanged(LatLngBean latLngBean);

    public final void onLocationChanged(LatLngBean latLngBean) {
    }


    public static double getDistance(ADLatLngDomain point1, ADLatLngDomain point2) {
        return 0;
    }

    private void setPeriod() {
        // Uses the walking thresholds.
        speeds =walkSpeed;
    }

    /**
     * Appends one colour to the given list and returns that same list. The colour belongs to the
     * first threshold strictly above the speed; for example, 4.5 km/h against walkSpeed passes 3
     * and 4, stops at 5 (index 2) and gives 0xffff8800. A speed of 8 or more falls through to the
     * last colour.
     */
    protected List<Integer> getColorList(double speed, List<Integer> tempcolorList){
        boolean isFind = false;
        for (int i = 0; i < speeds.length; i++) {
            if (speed < speeds[i]) {
                tempcolorList.add(tempcolorList.size(), colorArray[i]);
                isFind = true;
                break;
            }
        }
        if (!isFind) { // 没有就填入最大的
            tempcolorList.add(tempcolorList.size(), colorArray[colorArray.length-1]);
        }
        return tempcolorList;



    }
    /**
     * Lets drawAllLatLng continue its drawing once the subclass has a screenshot bitmap.
     */
    public interface IMapScreenShotCallback{
        void shotComplet(Bitmap bitmap);
    }





}
