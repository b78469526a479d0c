package com.vallelia.library.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Opens the system and store screens of an app.
 */
public class AppUtil {

    /**
     * Opens the store page of {@code appPkg}, in the store app {@code marketPkg} when given.
     *
     * @return whether a screen could be opened
     */
    public static boolean launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        return start(context, intent);
    }

    /**
     * Opens the store page of {@code appPkg} in any store app, or on the Google Play web site when
     * none is installed.
     */
    public static boolean goToMarket(Context context, String appPkg) {
        return launchAppDetail(context, appPkg, null)
                || start(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPkg)));
    }

    /**
     * Opens the system settings page of {@code appPkg} (permissions, notifications...).
     */
    public static boolean jumpAppSetting(Context context, String appPkg) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", appPkg, null));
        return start(context, intent);
    }

    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
