/*
 * A RecyclerView holder that looks up each child view of its row once and keeps it by id. Chained
 * setters then fill text, colours and images, load images through Glide, toggle visibility and
 * attach listeners. It can wrap an existing row view or inflate a layout into a parent. The
 * wrappers and adapters in this package use it to build both plain rows and special rows.
 */
package com.garmevio.veryfitplus.recyclerview.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A row holder that caches its child views by id and fills them.
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by view id, filled lazily by getView so that repeated binds skip
     * findViewById.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Context used to resolve colour resources and to scope Glide loads.
     */
    private final Context mContext;

    public CommonRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    public static CommonRecyclerViewHolder createViewHolder(Context context, View itemView) {
        return new CommonRecyclerViewHolder(context, itemView);
    }

    /**
     * The row gets the parent's layout params but is not attached (attachToRoot false), because
     * RecyclerView attaches rows itself.
     */
    public static CommonRecyclerViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonRecyclerViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // If an id is not in the row, findViewById gives null. That null is stored, so the next
        // call looks the id up again, and a setter on such an id throws NullPointerException.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public CommonRecyclerViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonRecyclerViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public CommonRecyclerViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // Turns a colour resource id into a colour value through the holder's context;
        // setTextColor expects the value, not the id.
        tv.setTextColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    public CommonRecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonRecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Loads an image (URL or file path) with Glide.
     */
    public CommonRecyclerViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // The load is asynchronous. The image shows later, in whatever view this id names when the
        // load finishes.
        Glide.with(mContext).load(url).into(view);
        return this;
    }

    /**
     * Loads an image with Glide, showing placeholderRes until it arrives or when it fails.
     */
    public CommonRecyclerViewHolder setImageUrl(int viewId, String url, int placeholderRes) {
        ImageView view = getView(viewId);
        Glide.with(mContext).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
        return this;
    }

    public CommonRecyclerViewHolder setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonRecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
