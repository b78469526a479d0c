/*
 * Callback interface with a single no-argument onMapReady hook.
 */
package com.garmevio.veryfitplus.ui.map.util;

public interface GetAMapCallback {
    void onMapReady();
}
