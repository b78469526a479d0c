package com.garmevio.veryfitplus.ui.view.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one down to minScale, so the centre page stands out.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = 1f - (1f - minScale) * Math.min(Math.abs(position), 1f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
