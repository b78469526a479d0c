/*
 * Draws a solid line after each list row with a Paint and reserves the same thickness through
 * getItemOffsets, so rows never cover it. Margins are converted from dp once, in the constructor.
 * Colour and size are read at each layout and draw pass.
 */
package com.garmevio.veryfitplus.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain line between list rows. Orientation 1 (vertical list) draws a line under each row,
 * inset by the left and right margins (dp); 0 draws one right of each column.
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    /**
     * Every orientation other than 1 takes the column branch, not just 0.
     */
    private static final int VERTICAL = 1;

    private final Paint paint = new Paint();
    private final int orientation;
    private final int marginLeft;
    private final int marginRight;
    /**
     * 1 px by default; both the reserved offset and the drawn thickness read this field, so the
     * gap and the line always match.
     */
    private int size = 1;

    public DividerLine(Context context, int orientation, int marginLeftDp, int marginRightDp) {
        this.orientation = orientation;
        float density = context.getResources().getDisplayMetrics().density;
        // dp times density, rounded: 16dp at density 2.75 gives 44 px.
        marginLeft = Math.round(marginLeftDp * density);
        marginRight = Math.round(marginRightDp * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Line thickness in pixels.
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                int top = child.getBottom();
                // The line spans the parent's inner width less the margins, not the child's width,
                // and runs from the child's bottom down size pixels.
                c.drawRect(parent.getPaddingLeft() + marginLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - marginRight, top + size, paint);
            } else {
                int left = child.getRight();
                // No margins apply in this mode; the line is as tall as the child.
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Space is reserved below every row, the last one included.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
