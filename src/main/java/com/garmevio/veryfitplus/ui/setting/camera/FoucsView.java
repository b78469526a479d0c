/*
 * Draws a white outline on the view's edges, two density-independent pixels thick, so the ring's
 * size and place come entirely from the layout.
 */
package com.garmevio.veryfitplus.ui.setting.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus ring shown where the preview is tapped: a square frame filling the view.
 */
public class FoucsView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the rectangle's edge, so the rectangle is inset by half the
        // stroke to keep the whole line inside the view. At density 3 the stroke is 6 px and the
        // inset is 3 px.
        float half = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
