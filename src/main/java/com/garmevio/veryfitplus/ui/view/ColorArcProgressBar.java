/*
 * Draws a ring gauge sized by the smaller side of the view. Each setter stores its value and asks
 * for a redraw. onDraw works out the stroke, radius, progress angle and text size from the current
 * size and values, so nothing carries over between draws.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc gauge open at the bottom: a faint full arc, over it an arc for
 * current / max (full at or above max), and the current value in the middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * Angles are in degrees, clockwise from 3 o'clock. Starting at 135 and sweeping 270 leaves the
     * 90 degrees around 6 o'clock open.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValues = 100;
    private float currentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setColor(0x33ffffff);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xffef5440);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = currentValues;
        invalidate();
    }

    public void setTextTypeFace(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14;
        bgPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves a full stroke of margin to the edge, while a centred stroke needs only
        // half of that.
        float r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, bgPaint);
        // A max of zero or less draws no progress arc, so there is no division by zero. Values
        // above max clamp to a full arc. For example, 45 of 60 gives 0.75, an arc of 202.5
        // degrees.
        float ratio = maxValues > 0 ? Math.min(currentValues / maxValues, 1f) : 0;
        if (ratio > 0) {
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * ratio, false, progressPaint);
        }
        textPaint.setTextSize(size / 6);
        // The value is cut to an int, so 9.9 shows as 9. The y offset puts the text's vertical
        // centre on cy.
        canvas.drawText(String.valueOf((int) currentValues), cx,
                cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
