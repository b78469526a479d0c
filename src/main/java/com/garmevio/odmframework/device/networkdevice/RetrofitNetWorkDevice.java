/*
 * An empty implementation of INetWorkDevice: every getter returns null or zero, and every setter,
 * destroy and both request methods do nothing, so no network call is made from here.
 */
package com.garmevio.odmframework.device.networkdevice;

import com.garmevio.odmframework.ODMCard;
import com.garmevio.odmframework.callback.BaseCallback;

import java.util.Map;

public class RetrofitNetWorkDevice implements INetWorkDevice {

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

    /**
     * Returns null, so callers cannot use the result as an ODMCard.
     */
    @Override
    public ODMCard init(Object... arg) {
        return null;
    }

    @Override
    public Object get(String key) {
        return null;
    }

    @Override
    public void set(String key, Object arg) {

    }

    @Override
    public Object remove(String key) {
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public int getInt(String key) {
        return 0;
    }

    @Override
    public void setInt(String key, int arg) {

    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public void setString(String key, String arg) {

    }

    @Override
    public float getFloat(String key) {
        return 0;
    }

    @Override
    public void setFloat(String key, float arg) {

    }

    /**
     * Ignores the map and never invokes the callback, so a caller waiting on it gets neither
     * success nor error.
     */
    @Override
    public void requestGet(Map map, BaseCallback callback) {

    }

    /**
     * Also does nothing; the callback is never called.
     */
    @Override
    public void requestPost(Map map, BaseCallback callback) {

    }

}
