package com.garmevio.veryfitplus.recyclerview.help;

import android.support.v7.widget.RecyclerView;

/*
*
* interface a click listener of start item of dragging*/


public interface OnStartDragListener {

    /**
     * called when a view is requesting a start of a drag
     *
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
    /**
     * Also asks for removal of the item at the given adapter position.
     */
    void deleteItem(int position);
}
