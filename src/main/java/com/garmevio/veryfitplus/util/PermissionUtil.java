/*
 * Names the runtime permissions each feature asks for and checks or requests them as a whole. Each
 * group getter returns a new array on every call. The String[]... overloads flatten several groups
 * through join, then hand the result to the String... overloads, so one check or request can cover
 * many groups. grantedPermission reads the answer to such a request, and isOpenGPS reports the GPS
 * provider on its own.
 */
package com.garmevio.veryfitplus.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission groups used by the screens, and checks and requests over them. Results come
 * back to the activity's onRequestPermissionsResult under the request code given.
 */
public class PermissionUtil {

    /**
     * Coarse and fine location are asked for together, so a check on this group passes only when
     * both are granted.
     */
    public static String[] getLocationPermission() {
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    public static String[] getStoragePermission() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getCameraPermission() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Incoming-call reminders need the call state and the contacts to name the caller.
     */
    public static String[] getContactPermission() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
    }

    public static String[] getSmsPermission() {
        return new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};
    }

    /**
     * Stops at the first permission that is not granted; an empty list has nothing to refuse and
     * returns true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The groups are flattened first: hasPermission(context, getLocationPermission(),
     * getCameraPermission()) checks three permissions in that order.
     */
    public static boolean hasPermission(Context context, String[]... groups) {
        return hasPermission(context, join(groups));
    }

    /**
     * Does not wait for the user; the answer arrives later in onRequestPermissionsResult under
     * this requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, String[]... groups) {
        requestPermission(activity, requestCode, join(groups));
    }

    /**
     * True when every permission of the request was granted; an empty result (a cancelled
     * request) counts as refused.
     */
    public static boolean grantedPermission(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells only whether the GPS provider is switched on, not whether location permission is held;
     * it returns false when the system gives no location service.
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Keeps the group order and any duplicates, so two groups that share a permission put it in
     * the array twice.
     */
    private static String[] join(String[][] groups) {
        List<String> all = new ArrayList<>();
        for (String[] group : groups) {
            all.addAll(Arrays.asList(group));
        }
        return all.toArray(new String[0]);
    }
}
