// Stand-in for Google Maps' marker image factory.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Works before Maps is initialised, unlike Google Maps.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }
}
