/*
 * Describes one item type for a RecyclerView: its layout id, its view type and how it binds data.
 */
package com.garmevio.veryfitplus.recyclerview.base;

public interface ItemViewDelegateForRV<T>
{

    int getItemViewLayoutId();

    int getViewType(T item, int position);

    void convert(CommonRecyclerViewHolder holder, T t, int position);

}
