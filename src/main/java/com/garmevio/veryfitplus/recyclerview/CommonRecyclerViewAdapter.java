/*
 * Narrows the multi-type adapter to a single row layout. The constructor registers one delegate
 * under view type 0 that always returns the given layout id and forwards binding to the subclass's
 * convert. Subclasses implement only convert.
 */
package com.garmevio.veryfitplus.recyclerview;

import android.content.Context;

import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.base.ItemViewDelegateForRV;

import java.util.List;

/**
 * A one-layout list adapter: every item is drawn from layoutId by convert.
 */
public abstract class CommonRecyclerViewAdapter<T> extends MultiItemTypeAdapterForRV<T> {

    public CommonRecyclerViewAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(0, new ItemViewDelegateForRV<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public int getViewType(T item, int position) {
                return 0;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, T t, int position) {
                CommonRecyclerViewAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Replaces the list and redraws.
     */
    public void setmDatas(List<T> datas) {
        // The list reference is swapped, not copied, so later edits to the passed list show only
        // after another notify call.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * position is the holder's adapter position, as passed on by the base adapter's
     * onBindViewHolder.
     */
    protected abstract void convert(CommonRecyclerViewHolder holder, T t, int position);
}
