/*
 * A PresenterCard that supplies fixed metadata: a provider string, developer contact strings and
 * the version constant. Apart from that it does nothing: getId, init, get, remove and getString
 * return null, getName returns an empty string, the numeric getters return 0, and every setter and
 * destroy is empty.
 */
package com.garmevio.veryfitplus.presenter;

import com.garmevio.odmframework.ODMCard;
import com.garmevio.odmframework.presenter.PresenterCard;

public class LuPresenter implements PresenterCard {

    /**
     * Returned by getVersion.
     */
    private static final String VERSION = "1.0";

    @Override
    public String getProvider() {
        return "ido";
    }

    @Override
    public String getDeveloperName() {
        return "Developer Two";
    }

    @Override
    public String getDeveloperEmail() {
        return "developer.two@mail.example";
    }

    @Override
    public String getDeveloperPhone() {
        return "5550101";
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Gives an empty string, not null.
     */
    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public ODMCard init(Object... obj) {
        return null;
    }

    @Override
    public Object get(String key) {
        return null;
    }

    @Override
    public void set(String key, Object value) {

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
    public void setInt(String key, int value) {

    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public void setString(String key, String value) {

    }

    @Override
    public float getFloat(String key) {
        return 0;
    }

    @Override
    public void setFloat(String key, float value) {

    }

}
