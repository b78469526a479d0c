package com.garmevio.veryfitplus.recyclerview.help;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * An ItemTouchHelper whose drag and swipe can be switched on and off, and whose drag can be
 * started by hand (from a row's handle).
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    private final DefaultItemTouchHelperCallback callback;

    public DefaultItemTouchHelper(DefaultItemTouchHelperCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setDragEnable(boolean dragEnable) {
        callback.setDragEnable(dragEnable);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        callback.setSwipeEnable(swipeEnable);
    }

    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        startDrag(viewHolder);
    }
}
