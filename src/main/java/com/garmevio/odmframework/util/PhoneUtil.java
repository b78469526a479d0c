package com.garmevio.odmframework.util;

import android.os.Build;

/**
 * Facts about the phone sent with feedback and firmware checks.
 */
public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
