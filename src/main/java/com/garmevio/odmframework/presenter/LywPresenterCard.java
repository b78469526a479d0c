/*
 * Supplies a PresenterCard with fixed sample developer details, no email and version 1.0, while
 * all of its data methods are no-ops.
 */
package com.garmevio.odmframework.presenter;

import com.garmevio.odmframework.ODMCard;

public class LywPresenterCard implements PresenterCard {
    @Override
    public String getProvider() {
        return "sample_developer";
    }

    @Override
    public String getDeveloperName() {
        return "sample_developer";
    }

    @Override
    public String getDeveloperEmail() {
        return null;
    }

    @Override
    public String getDeveloperPhone() {
        return "00000000000";
    }

    @Override
    public String getId() {
        // getClass gives the runtime class, so a subclass reports its own fully qualified name
        // here and its own simple name in getName.
        return this.getClass().getName();
    }

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public ODMCard init(Object... args) {
        // Returns no ODMCard; the accessors below store nothing, reads give null or 0, and writes
        // are dropped.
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
}
