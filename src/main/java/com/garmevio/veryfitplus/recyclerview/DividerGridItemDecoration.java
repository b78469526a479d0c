/*
 * Grid decoration that reserves a strip right of and below each cell through getItemOffsets and
 * fills that space with the drawable in onDraw. Cells in the last row and column get strips too.
 */
package com.garmevio.veryfitplus.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers: the drawable is drawn right of and below every cell, at its intrinsic size.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawables with no intrinsic size report -1, for example a ColorDrawable. Clamping to 0
        // means such a divider reserves no space and draws nothing visible.
        int w = Math.max(mDivider.getIntrinsicWidth(), 0);
        int h = Math.max(mDivider.getIntrinsicHeight(), 0);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs w past the cell's right edge to fill the corner where the two
            // strips meet; a cell spanning 0..100 with w=2 gets a strip over 0..102.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + w, child.getBottom() + h);
            mDivider.draw(c);
            // The right strip spans only the cell's own height, because the bottom strip already
            // covers the corner.
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + w, child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, Math.max(mDivider.getIntrinsicWidth(), 0), Math.max(mDivider.getIntrinsicHeight(), 0));
    }
}
