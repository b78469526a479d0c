/*
 * Draws a row of page dots centred in the view. setViewPager stores the pager, reads its current
 * page and adds a listener that updates current and redraws. count() asks the pager's adapter for
 * the page total on every draw, so a change in page count shows at the next redraw.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots: one per page of the pager it follows, the current page's dot filled. Without a pager
 * it shows a single filled dot.
 */
public class CircleIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The page is read here because the listener only reports later changes.
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        if (viewPager == null) {
            return 1;
        }
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is 60% of half the smaller of the padded height and the width. Dot centres
        // are three radii apart.
        float radius = Math.min(h, getWidth()) / 2f * 0.6f;
        float gap = radius * 3;
        // Centres the row of dots. With 3 dots of radius 10, the gap is 30; on a 200 px wide view
        // the first dot sits at 100 - 30 = 70 and the last at 130.
        float startX = getWidth() / 2f - (count - 1) * gap / 2f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = viewPager == null || i == current;
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 3);
            canvas.drawCircle(startX + i * gap, cy, radius, paint);
        }
    }
}
