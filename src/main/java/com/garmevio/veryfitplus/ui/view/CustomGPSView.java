/*
 * Draws three bars of rising height across the width. The first strength bars are green and the
 * rest faint white; the setter stores the strength and redraws.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A GPS signal meter: three rising bars, as many filled as the signal strength (0..3).
 */
public class CustomGPSView extends View {

    private static final int BARS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strength;

    public CustomGPSView(Context context) {
        this(context, null);
    }

    public CustomGPSView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGPSSignalStrength(int strength) {
        this.strength = strength;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three bars and two gaps of the same width make five slots, so each bar is a fifth of the
        // width and bar i starts at slot 2i.
        float barW = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Bar i starts (2 - i) thirds down, so the heights are one third, two thirds and the
            // full view.
            float top = getHeight() * (BARS - 1 - i) / (float) BARS;
            paint.setColor(i < strength ? 0xff4cd964 : 0x55ffffff);
            float left = i * barW * 2;
            canvas.drawRect(left, top, left + barW, getHeight(), paint);
        }
    }
}
