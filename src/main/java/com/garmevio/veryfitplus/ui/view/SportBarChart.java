/*
 * Keeps its own copy of the items and redraws whenever initDatas replaces them. onDraw draws the
 * base line, finds the largest step count and the first index holding it, then draws one centred
 * bar per item in equal-width slots. Bar heights are proportional to that maximum, and the number
 * is written over the tallest bar. When the list is empty or no count is above zero, only the base
 * line is drawn.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garmevio.veryfitplus.R;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's steps as bars, one per item in order, scaled to the largest, over a base line. The
 * SportBarChart attributes give the label size (0), label colour (1), bar colour (2) and line
 * colour (3); the peak step count is written above its bar.
 */
public class SportBarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<HealthSportItem> items = new ArrayList<>();

    public SportBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read by raw index (0..3), so the SportBarChart styleable must keep
        // the order: label size, label colour, bar colour, line colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportBarChart);
        textPaint.setTextSize(typedArray.getDimension(0, 28));
        textPaint.setColor(typedArray.getColor(1, 0xff999999));
        barPaint.setColor(typedArray.getColor(2, 0xffef5440));
        linePaint.setColor(typedArray.getColor(3, 0xff504d4f));
        typedArray.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void initDatas(List<HealthSportItem> list) {
        // Copying into its own list means later changes to the caller's list do not show until
        // initDatas is called again. A null list just empties the chart.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textH = textPaint.descent() - textPaint.ascent();
        float bottom = getHeight() - getPaddingBottom();
        // One text line is reserved above the bars so the peak label over the tallest bar stays
        // inside the top padding.
        float top = getPaddingTop() + textH;
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, linePaint);
        int max = 0;
        int maxIndex = -1;
        // The strict comparison gives the label to the first of several equal maxima. Because max
        // starts at 0, zero or negative counts never become the maximum.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStepCount() > max) {
                max = items.get(i).getStepCount();
                maxIndex = i;
            }
        }
        // Returning here also avoids dividing by items.size() and by max below.
        if (max == 0) {
            return;
        }
        // Example: width 400, padding 20 on each side and 12 items give a slot of 30, a bar width
        // of 18, and a first bar left edge of 20 + 6 = 26.
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) items.size();
        // The bar is at least 1 px wide, even when slots are very narrow.
        float barW = Math.max(slot * 0.6f, 1);
        for (int i = 0; i < items.size(); i++) {
            float left = getPaddingLeft() + i * slot + (slot - barW) / 2;
            // The height is the drawable span times count/max. A count of half the maximum reaches
            // halfway between the base line and top.
            float barTop = bottom - (bottom - top) * items.get(i).getStepCount() / max;
            canvas.drawRect(left, barTop, left + barW, bottom, barPaint);
            if (i == maxIndex) {
                // The baseline sits one descent above the bar top, so letters with descenders stay
                // clear of the bar.
                canvas.drawText(String.valueOf(max), left + barW / 2, barTop - textPaint.descent(), textPaint);
            }
        }
    }
}
