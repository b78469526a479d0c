/*
 * Generic list adapter whose delegates sit in a SparseArray keyed by view type. getItemViewType
 * chooses the type, onCreateViewHolder inflates the chosen delegate's layout and wires the click
 * handlers, and onBindViewHolder passes the item to that delegate's convert. Clicks go to one
 * OnItemClickListener, which is read at click time, so it can be set before or after rows exist.
 */
package com.garmevio.veryfitplus.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.base.ItemViewDelegateForRV;

import java.util.List;

/**
 * A list adapter whose rows come from delegates registered by view type. An item's view type is
 * the one the first delegate reports for it.
 * <p>
 * convert gets the holder's adapter position, which counts the rows of any wrapper around this
 * adapter (a header shifts it by one), while the item is taken from the list by its own index.
 */
public class MultiItemTypeAdapterForRV<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * SparseArray keeps its keys sorted, so valueAt(0) is the delegate with the smallest view
     * type, not the first one added.
     */
    private final SparseArray<ItemViewDelegateForRV<T>> delegates = new SparseArray<>();
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapterForRV(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Registering the same viewType again replaces the earlier delegate.
     */
    public MultiItemTypeAdapterForRV<T> addItemViewDelegate(int viewType, ItemViewDelegateForRV<T> delegate) {
        delegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // With zero or one delegate, the default type is returned and the delegate's getViewType
        // is never asked.
        if (delegates.size() <= 1) {
            return super.getItemViewType(position);
        }
        // The delegate at index 0 decides the type of every item; onCreateViewHolder then looks
        // that value up as a key in delegates.
        return delegates.valueAt(0).getViewType(mDatas.get(position), position);
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a single delegate, it serves whatever viewType arrives.
        ItemViewDelegateForRV<T> delegate = delegates.size() <= 1 ? delegates.valueAt(0) : delegates.get(viewType);
        final CommonRecyclerViewHolder holder = CommonRecyclerViewHolder.createViewHolder(mContext, parent,
                delegate.getItemViewLayoutId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it reflects moves since binding; it
                    // can be RecyclerView.NO_POSITION (-1) while a removal is waiting for layout.
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long click is consumed only when a listener exists and returns true;
                // otherwise the view carries on with its normal handling.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        ItemViewDelegateForRV<T> delegate = delegates.size() <= 1 ? delegates.valueAt(0)
                : delegates.get(holder.getItemViewType());
        delegate.convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be made before data arrives and then
        // binds nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
