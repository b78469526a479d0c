package com.vallelia.library.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, read from an activity.
 */
public class ScreenUtils {

    private static final ScreenUtils INSTANCE = new ScreenUtils();

    private int screenW;
    private float density;

    /**
     * Reads the screen of {@code activity} and returns the shared instance.
     */
    public static ScreenUtils initScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        INSTANCE.screenW = metrics.widthPixels;
        INSTANCE.density = metrics.density;
        return INSTANCE;
    }

    public int getScreenW() {
        return screenW;
    }

    public int dip2px(float dp) {
        return Math.round(dp * density);
    }
}
