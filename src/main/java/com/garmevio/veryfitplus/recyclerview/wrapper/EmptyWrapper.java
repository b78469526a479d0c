/*
 * Wraps another adapter and shows a single placeholder row while that adapter has no items,
 * provided an empty view or layout has been set. Every call checks isEmpty, and that check decides
 * each answer: count 1 and the empty view type, or pure delegation to the inner adapter. The
 * placeholder holder is created here, and all other holders and binds come from the inner adapter.
 */
package com.garmevio.veryfitplus.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;

/**
 * Shows one empty view in place of the wrapped adapter's rows while it has none.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type of the placeholder row; every other type comes from the inner adapter.
     */
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mEmptyView;
    /**
     * A layout id of 0 counts as "no layout set".
     */
    private int mEmptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isEmpty() {
        // With neither an empty view nor a layout set, an empty inner adapter is passed through
        // and the list shows nothing.
        return (mEmptyView != null || mEmptyLayoutId != 0) && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            // If both are set, the given view wins over the layout id.
            return mEmptyView != null
                    ? CommonRecyclerViewHolder.createViewHolder(parent.getContext(), mEmptyView)
                    : CommonRecyclerViewHolder.createViewHolder(parent.getContext(), parent, mEmptyLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has nothing to bind.
        if (!isEmpty()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }
}
