/*
 * Implements the network-device contract for weather data delivered as plain strings. requestGet
 * reads a stored location point from shared preferences and hands it, with the caller's callback,
 * to getWeather on the shared RetrofitClient. The reply reaches the caller only through that
 * callback. The metadata getters, init and the keyed accessors return null or zero.
 */
package com.garmevio.odmframework.device.networkdevice.impl;

import com.garmevio.odmframework.ODMCard;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.RetrofitClient;
import com.garmevio.odmframework.device.networkdevice.INetWorkDevice;
import com.vallelia.library.utils.SPUtils;

import java.util.Map;

public class WeatherHeFeng implements INetWorkDevice<String> {

	@Override
	public String getProvider() {
		return null;
	}

	@Override
	public String getDeveloperName() {
		return null;
	}

	@Override
	public String getDeveloperEmail() {
		return null;
	}

	@Override
	public String getDeveloperPhone() {
		return null;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public ODMCard init(Object... args) {
		return null;
	}

	@Override
	public Object get(String dataId) {
		return null;
	}

	@Override
	public void set(String dataId, Object data) {
	}

	@Override
	public Object remove(String dataId) {
		return null;
	}

	@Override
	public void destroy() {
	}

	@Override
	public int getInt(String dataId) {
		return 0;
	}

	@Override
	public void setInt(String dataId, int data) {
	}

	@Override
	public String getString(String dataId) {
		return null;
	}

	@Override
	public void setString(String dataId, String data) {
	}

	@Override
	public float getFloat(String dataId) {
		return 0;
	}

	@Override
	public void setFloat(String dataId, float data) {
	}

	@Override
	public void requestGet(Map<String, String> params, BaseCallback<String> callback) {
		// Falls back to an empty string when no point is stored. The cast requires the saved value
		// to be a String; any other type throws a ClassCastException.
		String point = (String)SPUtils.get("LOCATION_POINT_KEY","");
		// The params argument is not read, so the stored location point is the only request input.
		RetrofitClient.getInstance().getWeather(point,callback);
	}

	@Override
	public void requestPost(Map<String, String> params, BaseCallback<String> callback) {
	}
}
