/*
 * Implements the generic network-device contract for sleep records typed as SleepBean. Data
 * exchange goes through requestGet and requestPost, each taking a string parameter map and a
 * callback typed to SleepBean, and getSleep is a shortcut into requestGet. The metadata getters,
 * the ODMCard init and the keyed get, set and remove accessors return null or zero in this class.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.ODMCard;
import com.garmevio.odmframework.callback.BaseCallback;
import com.garmevio.odmframework.device.bean.SleepBean;

import java.util.HashMap;
import java.util.Map;

public class SleepNetWork implements INetWorkDevice<SleepBean> {

	/**
	 * Passes null for both the parameter map and the callback, so requestGet is reached with no
	 * caller parameters and no result receiver.
	 */
	public void getSleep() {
		requestGet(null, null);
	}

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
	public void requestGet(Map<String, String> params, BaseCallback<SleepBean> callback) {
		// Builds its own query map with userId, fromDate and endDate keys rather than reading the
		// params argument.
		Map<String, String> hashParams = new HashMap<>();
		hashParams.put("userId", "user@mail.example");
		hashParams.put("fromDate", " ");
		hashParams.put("endDate", " ");
	}

	@Override
	public void requestPost(Map<String, String> params, BaseCallback<SleepBean> callback) {

	}
}
