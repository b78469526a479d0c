/*
 * Keeps currentItem, an index into the adapter, and scrollOffset, the dragged distance in pixels
 * not yet turned into a change of item. onDraw paints two selection lines, then text for
 * visibleItems/2+1 rows on each side of the current one, shifted by scrollOffset. Rows with no
 * item on a non-cyclic wheel are skipped. During a drag, each full item height of offset moves
 * currentItem by one and removes that height from the offset. On release, a remainder over half an
 * item adds one more step and the offset returns to zero. Index changes go through setCurrentItem,
 * so the listener hears each step.
 */
package com.garmevio.veryfitplus.ui.view.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel: the adapter's items are drawn in rows, the current one in the middle.
 * Dragging moves the items; on release the wheel settles on the nearest item. Changing the
 * current item, by touch or by setCurrentItem, tells the changed listener.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;
    private OnWheelChangedListener changedListener;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastY;
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the theme's textColorPrimary, falling back to dark grey. All three paints share it:
        // the current row at full alpha, other rows at 110 and the lines at 60 of 255.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int textColor = a.getColor(0, 0xff333333);
        a.recycle();
        currentPaint.setColor(textColor);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(textColor);
        itemPaint.setAlpha(110);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(textColor);
        linePaint.setAlpha(60);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Clears any half-finished drag and pulls currentItem into range for a shorter adapter,
        // e.g. 10 becomes 4 for 5 items, or 0 when the adapter is empty. The listener is not told.
        scrollOffset = 0;
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(adapter.getItemsCount() - 1, 0);
        }
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise, as is any index
     * while the wheel has no items.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps negatives too: with 12 items, -1 gives 11 and 13 gives 1.
            index = ((index % count) + count) % count;
        }
        // Setting the current index again sends no callback and no redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            if (changedListener != null) {
                changedListener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        changedListener = listener;
    }

    private float itemHeight() {
        // For example, 500 px and 5 visible items give rows of 100 px. A count below 1 is treated
        // as 1 here.
        return (float) getHeight() / Math.max(visibleItems, 1);
    }

    /**
     * The text of the item at index, or null where a non-cyclic wheel has none.
     */
    private String textAt(int index) {
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            // count == 0 is checked first so the wrap below never takes a remainder by zero.
            if (!isCyclic || count == 0) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemH / 2, getWidth(), centerY - itemH / 2, linePaint);
        canvas.drawLine(0, centerY + itemH / 2, getWidth(), centerY + itemH / 2, linePaint);
        if (adapter == null) {
            return;
        }
        currentPaint.setTextSize(itemH * 0.5f);
        itemPaint.setTextSize(itemH * 0.45f);
        // One extra row on each side, so a row sliding in during a drag is already drawn: 5
        // visible items draw rows -3..3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = textAt(currentItem + i);
            if (text == null) {
                continue;
            }
            // The middle row uses the larger current paint only while it is less than half a row
            // away from the centre.
            Paint paint = i == 0 && Math.abs(scrollOffset) < itemH / 2 ? currentPaint : itemPaint;
            // Example: centerY 250, itemH 100, row -1 and offset 30 put the row centre at 180. The
            // ascent/descent term then centres the glyphs on it.
            float y = centerY + i * itemH + scrollOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive offset means the finger moved down, which brings earlier items into
                // the centre (step -1).
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemH = itemHeight();
                // Example: itemH 100 and offset 230 take two steps to currentItem - 2 and leave
                // 30. The itemH > 0 check stops an endless loop while the view has no height.
                while (itemH > 0 && Math.abs(scrollOffset) >= itemH) {
                    int step = scrollOffset > 0 ? -1 : 1;
                    // At the first or last item of a non-cyclic wheel the offset is dropped, so
                    // the wheel cannot be dragged past its end.
                    if (!canMove(step)) {
                        scrollOffset = 0;
                        break;
                    }
                    scrollOffset += step * itemH;
                    setCurrentItem(currentItem + step);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = itemHeight();
                // Example: with itemH 100, an offset of 60 moves one more item while 40 stays.
                // Either way the offset then resets.
                if (Math.abs(scrollOffset) > h / 2) {
                    int step = scrollOffset > 0 ? -1 : 1;
                    if (canMove(step)) {
                        setCurrentItem(currentItem + step);
                    }
                }
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean canMove(int step) {
        int next = currentItem + step;
        // A cyclic wheel can always move. Otherwise the next index must lie within the adapter's
        // range.
        return isCyclic || (next >= 0 && next < adapter.getItemsCount());
    }
}
