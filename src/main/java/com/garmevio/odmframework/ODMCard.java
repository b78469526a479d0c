/*
 * The contract every pluggable component meets: an init taking any arguments, descriptive getters,
 * a keyed data store with typed accessors, and destroy. MainBoardImpl implements it and creates
 * other implementations by reflection.
 */
package com.garmevio.odmframework;

public interface ODMCard {

    ODMCard init(Object... args);

    String getProvider();

    String getDeveloperName();

    String getDeveloperEmail();

    String getDeveloperPhone();

    String getId();

    String getName();

    String getVersion();

    Object get(String dataId);

    void set(String dataId,Object data);

    Object remove(String dataId);

    void destroy();

    int getInt(String dataId);

    void setInt(String dataId, int data);

    String getString(String dataId);

    void setString(String dataId, String data);

    float getFloat(String dataId);

    void setFloat(String dataId, float data);
}
