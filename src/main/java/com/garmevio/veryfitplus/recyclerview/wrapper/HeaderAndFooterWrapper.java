/*
 * Puts header rows above another adapter's rows. Headers are kept in a SparseArray whose keys also
 * serve as their view types. getItemViewType, onCreateViewHolder and onBindViewHolder first decide
 * whether a position is a header. If not, they pass the call on with the position shifted down by
 * the number of headers.
 */
package com.garmevio.veryfitplus.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;

/**
 * Puts header views above the wrapped adapter's rows. Row i of the wrapped adapter is shown at
 * position i + number of headers.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view types start here; the n-th added header (counting from 0) gets type 100000 + n.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Keys only grow as headers are added, and SparseArray keeps its keys sorted. So index i holds
     * the i-th header, which lets keyAt(position) serve as that header's type.
     */
    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isHeaderViewPos(int position) {
        return position < mHeaderViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType that is a header key gets that header's own view; any other type is created
        // by the inner adapter.
        View header = mHeaderViews.get(viewType);
        if (header != null) {
            return CommonRecyclerViewHolder.createViewHolder(parent.getContext(), header);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        }
        // Example: with 2 headers, position 5 is inner row 3.
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are fixed and need no binding.
        if (!isHeaderViewPos(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }

    public void addHeaderView(View view) {
        // The first header gets key 100000 and the second 100001, each placed after those already
        // added.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }
}
