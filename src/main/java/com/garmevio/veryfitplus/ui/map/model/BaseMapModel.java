/*
 * Base model for map screens. Its constructor picks a map source code from saved settings or
 * location hints, sets the sampling interval and speed thresholds from the saved sport type, and
 * records the screen size. It keeps its own copy of the track points, maps each segment speed to a
 * color, and offers two distance helpers. Subclasses supply setMapType and addLineToMapView.
 */
package com.garmevio.veryfitplus.ui.map.model;

import android.text.TextUtils;

import com.garmevio.odmframework.dao.SolmeZaPlusDao;
import com.garmevio.odmframework.domain.ADLatLngDomain;
import com.garmevio.veryfitplus.MyApplication;
import com.vallelia.library.utils.ScreenUtils;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.library.utils.LogUtil;
import com.vallelia.library.utils.NumUtil;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.util.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseMapModel {
	protected float zoomLevel = 17f;
	/**
	 * Static, so every instance shares it; each constructor overwrites it through setPeriod, and
	 * 6000 holds only until the first instance is built.
	 */
	protected static int UPDATE_INTERVAL = 6000;
	protected float[] speeds;
	private boolean isLocation = true;
	private List<ADLatLngDomain> latLngList = new ArrayList<ADLatLngDomain>();
	/**
	 * Each speed array is ascending; a speed below entry i gets colorList2[i].
	 */
	protected float[] runSpeed = new float[]{3f, 5f, 6f, 7f, 8f, 9f, 10f};
	protected float[] bikeSpeed = new float[]{21f, 22f, 23f, 24f, 25f, 26f, 30f};
	protected float[] walkSpeed = new float[]{3f, 4f, 5f, 6f, 7f, 7.5f, 8f};
	protected List<Integer> colorList = new ArrayList<Integer>();
	protected boolean isMarker = true;
	/**
	 * Eight colors, one more than each threshold array, so the last entry covers speeds at or
	 * above every threshold.
	 */
	protected int[] colorList2 = new int[]{0xFFFF0000, 0xFFFF5511, 0xFFFF8800, 0xFFFFBB00, 0xFFFFFF00, 0xFFBBFF00, 0xFF77FF00, 0xFF00FF00};
	public boolean isHideMapView = false;
	protected int mapResource;
	/**
	 * Read once when the instance is built.
	 */
	protected Units units = SolmeZaPlusDao.getInstance().getUnits();
	public int screenWidth;
	public int screeHeight;

	public BaseMapModel() {
		DebugLog.d("Locale.getDefault().getCountry():" + Locale.getDefault().getCountry());
		mapResource = resolverMapSource();
		setPeriod();
		screeHeight = ScreenUtils.getScreenHeight(MyApplication.getInstance());
		screenWidth = ScreenUtils.getScreenWidth(MyApplication.getInstance());
	}


	public void setCurrentLatLng(ADLatLngDomain myLatLng) {
	}

	/**
	 * The stored point is "longitude,latitude": index 0 is longitude and index 1 is latitude. For
	 * example, "116.4,39.9" falls inside the open box (latitude 3 to 53, longitude 73 to 135) and
	 * gives true. An empty or missing key gives false.
	 */
	protected boolean isLocationChina() {
		boolean isInchaina = false;
		String pointKey = (String) SPUtils.get("LOCATION_POINT_KEY", "");
		if (!TextUtils.isEmpty(pointKey)) {
			float lat = NumUtil.parseFloat(pointKey.split(",")[1]);
			float lng = NumUtil.parseFloat(pointKey.split(",")[0]);
			isInchaina = (lat > 3 && lat < 53 && lng > 73 && lng < 135) ? true : false;
		}
		return isInchaina;
	}


	public abstract void setMapType(boolean isGaoDe);


	public abstract void addLineToMapView();

	/**
	 * 高德地图坐标转百度
	 */
	public static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
		// Index 0 holds the converted longitude and index 1 the latitude, despite the variable
		// name.
		double[] bd_lat_lon = new double[2];
		// A scaled factor used inside the sine and cosine terms, not pi itself.
		double PI = 3.14159265358979324 * 3000.0 / 180.0;
		double x = gd_lon , y = gd_lat ;
		// The point is treated as polar coordinates; the radius and the angle each get a small
		// correction before the fixed offsets are added.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
		bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
		bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
		return bd_lat_lon;
	}

	/**
	 * A stored value other than -1 is returned unchanged. Otherwise the checks run in order: the
	 * saved country string, then the saved point's box test, then the default locale "CN". If any
	 * of these passes, the result is 1; if none does, it is 2 when Play Services are available and
	 * 0 when not.
	 */
	public static int resolverMapSource(){
		int mapSource = SolmeZaPlusDao.getInstance().getSportSetting().getMapSource();
		String county = (String) SPUtils.get("COUNTRY_KEY", "");
		String pointKey = (String) SPUtils.get("LOCATION_POINT_KEY", "");
		DebugLog.d("county:" + county + ",pointKey:" + pointKey);
		LogUtil.writeLocationInfo("county:" + county + ",pointKey:" + pointKey);
		if (mapSource == -1) {
			boolean isGaode = false;
			if (TextUtils.isEmpty(county)) {
				if (!TextUtils.isEmpty(pointKey)) {
					float lat = NumUtil.parseFloat(pointKey.split(",")[1]);
					float lng = NumUtil.parseFloat(pointKey.split(",")[0]);
					isGaode = (lat > 3 && lat < 53 && lng > 73 && lng < 135) ? true : false;
				} else {
					isGaode = Locale.getDefault().getCountry().equals("CN") ? true : false;
				}
			} else {
				isGaode = county.equals("中国") ? true : false;
			}
			if (!isGaode) {
				mapSource = GoogleMapModel.checkPlayServices(MyApplication.getInstance()) ? 2 : 0;
			} else {
				mapSource = 1;
			}
		}
		DebugLog.d("mapSource:" + mapSource);
		return mapSource;
	}

	public void setIsHideMapView(boolean isHide) {
		this.isHideMapView = isHide;
	}

	/**
	 * 设置是否在地图上标注
	 */
	public void setIsMarker(boolean isMarker) {
		this.isMarker = isMarker;
	}

	/**
	 * Delegates to the AMap library, which returns meters.
	 */
	public static double getDistance(ADLatLngDomain s, ADLatLngDomain e) {
		LatLng l1 = new LatLng(s.getLatitude(), s.getLongtitude());
		LatLng l2 = new LatLng(e.getLatitude(), e.getLongtitude());
		return AMapUtils.calculateLineDistance(l1, l2);
	}

	// Returns distance between two latlng in meters
	public static double getDistance(LatLng s, LatLng e) {
		// Uses the spherical law of cosines on a 6371 km radius and multiplies by 1000 to give
		// meters.
		double lat1 = Math.PI / 180 * s.latitude;
		double lat2 = Math.PI / 180 * e.latitude;

		double lon1 = Math.PI / 180 * s.longitude;
		double lon2 = Math.PI / 180 * e.longitude;

		double r = 6371;

		// The clamp keeps the acos argument inside [-1, 1]. Rounding can push it just above 1 for
		// identical points, which would give NaN.
		return r * Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)))) * 1000;
	}


	/**
	 * Returns the live internal list, so callers' changes alter this model's points.
	 */
	public List<ADLatLngDomain> getLatLngList() {
		return latLngList;
	}

	protected boolean isEmptyPoints() {
		if (latLngList == null || latLngList.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies the elements into the owned list instead of keeping the caller's list.
	 */
	public void setLatLngList(List<ADLatLngDomain> latLngList) {
		this.latLngList.clear();
		this.latLngList.addAll(latLngList);
	}

	public void d(String msg) {
		LogUtil.d(this, msg);
	}

	public boolean isLocation() {
		return isLocation;
	}

	public void setIsLocation(boolean isLocation) {
		this.isLocation = isLocation;
	}


	private void setPeriod() {
		// A missing key defaults to walking. Cycling gets 3000 ms with the bike thresholds;
		// running gets 4000 ms; every other type gets 5000 ms with the walk thresholds.
		int type = (int) SPUtils.get("SPORT_TYPE_KEY", Constants.SPORT_TYPE_WALK);
		if (type == Constants.SPORT_TYPE_WALK) {
			UPDATE_INTERVAL = 5000;
			speeds = walkSpeed;
		} else if (type == Constants.SPORT_TYPE_RUN) {
			UPDATE_INTERVAL = 4000;
			speeds = runSpeed;
		} else if (type == Constants.SPORT_TYPE_CYCLING) {
			UPDATE_INTERVAL = 3000;
			speeds = bikeSpeed;
		} else if (type == Constants.SPORT_TYPE_ONFOOT) {
			UPDATE_INTERVAL = 5000;
			speeds = walkSpeed;
		} else {
			UPDATE_INTERVAL = 5000;
			speeds = walkSpeed;
		}
	}

	/**
	 * Appends one color per call and returns the same list. Example with walk thresholds: 4.0 is
	 * not below 4, but is below 5 at i=2, so colorList2[2] is added; 9 matches no threshold and
	 * gets colorList2[7].
	 */
	protected List<Integer> getColorList(double speed, List<Integer> tempcolorList) {
		boolean isFind = false;
		for (int i = 0; i < speeds.length; i++) {
			if (speed < speeds[i]) {
				tempcolorList.add(tempcolorList.size(), colorList2[i]);
				isFind = true;
				break;
			}
		}
		if (!isFind) {
			int lastIndex = colorList2.length - 1;
			tempcolorList.add(tempcolorList.size(), colorList2[lastIndex]);
		}
		return tempcolorList;
	}
}
