/*
 * Draws a ring chart from a list of PieDataEntity values and colours. setDataList replaces the
 * list and redraws. onDraw adds up the values and then draws each entry as an arc, in list order,
 * so the list order sets the slice order clockwise.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring cut into one slice per entry, each as large as its share of the total, in its colour.
 * With no entries (or a zero total) a grey ring shows that there is no data.
 */
public class HeartPieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieDataEntity> dataList = new ArrayList<>();

    public HeartPieChart(Context context) {
        this(context, null);
    }

    public HeartPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDataList(List<PieDataEntity> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 6;
        paint.setStrokeWidth(stroke);
        // The radius is inset by half the stroke, so the thick centred ring fits inside the
        // smaller side.
        float r = size / 2f - stroke / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float total = 0;
        for (PieDataEntity entity : dataList) {
            total += entity.value;
        }
        if (total <= 0) {
            paint.setColor(0xff504d4f);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        // Slices start at 12 o'clock, which is -90 degrees, and run clockwise.
        float start = -90;
        for (PieDataEntity entity : dataList) {
            // Each sweep is the entry's share of 360: values 1, 1 and 2 give 90, 90 and 180
            // degrees.
            float sweep = 360 * entity.value / total;
            paint.setColor(entity.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }

    /**
     * One slice's label, amount and colour; the chart reads only value and color. setValue does
     * not redraw the chart, so a new value shows at the chart's next redraw.
     */
    public static class PieDataEntity {
        private final String name;
        private float value;
        private final int color;

        public PieDataEntity(String name, float value, int color) {
            this.name = name;
            this.value = value;
            this.color = color;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
