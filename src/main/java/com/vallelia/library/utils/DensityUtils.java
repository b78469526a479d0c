/*
 * Scales dp sizes by the display density of the context's resources.
 */
package com.vallelia.library.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 is 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
