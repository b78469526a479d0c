/*
 * Lays out a row child at full width and an optional menu child just past the right edge. The row
 * opens by scrolling its own content left by the menu's width (scrollX from 0 to menuWidth). The
 * nested touch listener, added to a RecyclerView, picks the row under each ACTION_DOWN and claims
 * the gesture once a move is mainly sideways and past the touch slop. It then maps finger movement
 * to scrollX and snaps open or closed on release. It keeps a single openItem, which it closes when
 * a new touch lands on another row.
 */
package com.garmevio.veryfitplus.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show a menu. The first child is the row itself (full width),
 * the second the menu, laid out to its right. OnSwipeItemTouchListener, added to the
 * RecyclerView, does the sliding; one row is open at a time.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A first child must be present. The layout reads it without checking.
        View main = getChildAt(0);
        // This first pass only learns the row's natural height from the parent's spec. The second
        // pass forces the full spec width and that height.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = main.getMeasuredHeight();
        main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        if (getChildCount() > 1) {
            // The menu takes its natural width (UNSPECIFIED) and exactly the row's height, so both
            // line up.
            getChildAt(1).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu sits from width to width + menuWidth, outside the view's bounds, and comes
            // into view only as scrollX grows.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), b - t);
        }
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public void close() {
        scrollTo(0, 0);
    }

    private void open() {
        // Jumps straight to the fully open position, with no animation, the same way close() jumps
        // back to 0.
        scrollTo(menuWidth(), 0);
    }

    /**
     * Slides the row under a sideways drag and leaves it open or closed at release, whichever is
     * nearer. Touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The horizontal distance, in pixels, a move must exceed before it counts as a swipe.
         */
        private final int touchSlop;
        private SwipeItemLayout target;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * The row's scrollX when the drag began, so dragging an already open row carries on from
         * its open position.
         */
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // findChildViewUnder returns the RecyclerView's direct child. Item views must
                    // therefore be SwipeItemLayouts themselves to be swipeable.
                    View child = rv.findChildViewUnder(downX, downY);
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching the row that is already open keeps it open, so it can be dragged
                    // shut.
                    if (openItem != null && openItem != target) {
                        openItem.close();
                        openItem = null;
                    }
                    // The down event is never claimed, so taps and clicks still reach the row.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (target != null && !dragging) {
                        float dx = Math.abs(e.getX() - downX);
                        // With a slop of 8: dx 20 and dy 5 start a swipe, while dx 20 and dy 30
                        // are left to vertical scrolling. Once this returns true, the RecyclerView
                        // sends the rest of the gesture to onTouchEvent.
                        if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                            dragging = true;
                            startScroll = target.getScrollX();
                            // Asks the views above not to intercept for the rest of this gesture.
                            rv.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return dragging;
                default:
                    return dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (target == null) {
                return;
            }
            // Without a menu, menuWidth is 0 and the clamp keeps the row still.
            int menuWidth = target.menuWidth();
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises scrollX. Example: startScroll 0, downX 300 and x 240 give
                    // 60, which with a 150 px menu stays at 60 after clamping to 0..menuWidth.
                    int scroll = (int) (startScroll - (e.getX() - downX));
                    target.scrollTo(Math.max(0, Math.min(scroll, menuWidth)), 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The threshold uses integer division: with a 150 px menu it is 75, so 80
                    // opens the row and 70 closes it.
                    if (target.getScrollX() > menuWidth / 2) {
                        target.open();
                        openItem = target;
                    } else {
                        target.close();
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
