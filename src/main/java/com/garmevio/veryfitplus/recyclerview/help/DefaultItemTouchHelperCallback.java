/*
 * Turns drag and swipe gestures on list rows into calls on an ItemTouchHelperAdapter. A drag step
 * becomes onItemMove, and a finished swipe becomes onItemDismiss, both with adapter positions. Two
 * flags decide which gestures are allowed. They are read each time ItemTouchHelper asks, so a
 * change takes effect with the next gesture.
 */
package com.garmevio.veryfitplus.recyclerview.help;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag (up/down) and swipe (sideways) for a list, each switched on separately, reported to the
 * adapter as moves and dismissals.
 */
public class DefaultItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;
    /**
     * Both gestures start out allowed.
     */
    private boolean dragEnable = true;
    private boolean swipeEnable = true;

    public DefaultItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Package-private; DefaultItemTouchHelper forwards its enable calls here.
     */
    void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A flag set to 0 turns that gesture off for the row.
        int dragFlags = dragEnable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipeFlags = swipeEnable ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnable;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's return value is passed back: true tells ItemTouchHelper the row moved to
        // the target's place.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is ignored; both directions dismiss the row.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
