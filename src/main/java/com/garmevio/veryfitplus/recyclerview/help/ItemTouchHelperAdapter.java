package com.garmevio.veryfitplus.recyclerview.help;

/**
 * Interface to notify an Adapter of the user interaction events
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move.
     */
    boolean onItemMove(int fromPosition,int toPosition);

    /**
     *
     * @param pos The position of the item dismissed.
     */
    void onItemDismiss(int pos);
}
