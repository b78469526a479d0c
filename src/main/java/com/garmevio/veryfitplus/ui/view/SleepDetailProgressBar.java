/*
 * Draws one horizontal bar split into three filled segments, deep, light and awake from left to
 * right, each as wide as its percentage of the measured width. setData stores the three
 * percentages and redraws; the default of 33 each leaves the rightmost 1% unfilled.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garmevio.veryfitplus.R;

public class SleepDetailProgressBar extends View {

    private Paint deepPaint;
    private Paint lightPaint;
    private Paint awakePaint;
    int width = 0;
    int height = 0;
    /**
     * Percentages of width from 0 to 100; a sum above 100 makes the last segment extend past the
     * measured width.
     */
    int deepProgress = 33;
    int lightProgress = 33;
    int awakeProgress = 33;

    RectF rect = new RectF();


    public SleepDetailProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        deepPaint = new Paint();
        deepPaint.setColor(getResources().getColor(R.color.deep_sleep_color));
        lightPaint = new Paint();
        lightPaint.setColor(getResources().getColor(R.color.light_sleep_color));
        awakePaint = new Paint();
        awakePaint.setColor(getResources().getColor(R.color.awake_sleep_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached for onDraw.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect = new RectF();
        rect.left = 0;
        rect.right = width * (deepProgress * 0.01f);
        rect.top = 0;
        rect.bottom = height;
        canvas.drawRect(rect, deepPaint);

        // Each segment starts at the previous right edge and ends at the running total: 40/35/25
        // on 200 px gives 0–80, 80–150 and 150–200.
        rect.left = rect.right;
        rect.right = width * ((deepProgress + lightProgress) * 0.01f);
        canvas.drawRect(rect, lightPaint);

        rect.left = rect.right;
        rect.right = width * ((deepProgress + lightProgress + awakeProgress) * 0.01f);
        canvas.drawRect(rect, awakePaint);

    }

    public void setData(int deepProgress, int lightProgress, int awakeProgress) {
        this.deepProgress = deepProgress;
        this.lightProgress = lightProgress;
        this.awakeProgress = awakeProgress;
        invalidate();
    }
}
