/*
 * Adapter for the chosen sport modes list, backed by its own list mDatas. Rows are built in code
 * as a SwipeItemLayout holding the item layout and a delete label. The context passed in must also
 * be the OnStartDragListener: it starts drags from a row's touch and is told which position was
 * deleted. ItemTouchHelper reports moves and swipe dismissals through onItemMove and
 * onItemDismiss, and both change mDatas. sortStatue switches between a delete mode and a
 * drag-to-sort mode and rebinds every row.
 */
package com.garmevio.veryfitplus.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.bean.SportModelData;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.recyclerview.help.ItemTouchHelperAdapter;
import com.garmevio.veryfitplus.recyclerview.help.OnStartDragListener;
import com.garmevio.veryfitplus.ui.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chosen sport modes, in order. Each row slides open to a delete button. In sort mode a touch
 * on a row starts dragging it, and the rows can be reordered; the order is read with getDatas.
 * The adapter keeps its own copy of the list, so a drag changes nothing outside until it is
 * committed.
 */
public class DragRecyclerListAdapter extends RecyclerView.Adapter<CommonRecyclerViewHolder>
        implements ItemTouchHelperAdapter {

    private final Context mContext;
    private final OnStartDragListener mDragListener;
    private final List<SportModelData> mDatas = new ArrayList<>();
    /**
     * True in sort mode: the delete label is hidden and touching a row starts a drag.
     */
    private boolean sortStatue;

    /**
     * The bound makes one object serve as both the Context and the drag and delete listener.
     */
    public <T extends Context & OnStartDragListener> DragRecyclerListAdapter(T context, List<SportModelData> datas) {
        mContext = context;
        mDragListener = context;
        mDatas.addAll(datas);
    }

    /**
     * Returns the adapter's own list, so it reflects every move and delete made so far.
     */
    public List<SportModelData> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the contents instead of keeping the caller's list.
     */
    public void setDatas(List<SportModelData> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setSortStatue(boolean sortStatue) {
        this.sortStatue = sortStatue;
        // Every row is rebound so the delete label and the touch-to-drag behaviour follow the new
        // mode.
        notifyDataSetChanged();
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeItemLayout row = new SwipeItemLayout(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(LayoutInflater.from(mContext).inflate(R.layout.activity_sport_type_item, row, false));
        TextView delete = new TextView(mContext);
        // The id lets the holder's setVisible and setOnClickListener find the label.
        delete.setId(R.id.delete);
        delete.setText(R.string.delete);
        delete.setTextColor(Color.WHITE);
        // Opaque red-orange background, written as an ARGB value.
        delete.setBackgroundColor(0xffef5440);
        delete.setGravity(Gravity.CENTER);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.x25);
        delete.setPadding(padding, 0, padding, 0);
        row.addView(delete, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return CommonRecyclerViewHolder.createViewHolder(mContext, row);
    }

    @Override
    public void onBindViewHolder(final CommonRecyclerViewHolder holder, int position) {
        ((SwipeItemLayout) holder.itemView).close();
        holder.setText(R.id.nameTv, mDatas.get(position).getName());
        // The divider is hidden on the last row only.
        holder.setVisible(R.id.view_line, position != mDatas.size() - 1);
        holder.setVisible(R.id.delete, !sortStatue);
        holder.getView(R.id.leftLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch reach the row's other handlers, such as its
                // swipe, after the drag has been started.
                if (sortStatue && event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time instead of the bound position, because drags
                // may have moved the row since it was bound.
                int pos = holder.getAdapterPosition();
                ((SwipeItemLayout) holder.itemView).close();
                mDatas.remove(pos);
                // The listener is given the position that was just removed from mDatas.
                mDragListener.deleteItem(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries. ItemTouchHelper moves a dragged row one place at a time, so the
        // rows between are not shifted. Example: moving 1 to 2 exchanges those two entries.
        Collections.swap(mDatas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true confirms the move to ItemTouchHelper.
        return true;
    }

    @Override
    public void onItemDismiss(int pos) {
        // A swipe removes the row here and animates it out.
        mDatas.remove(pos);
        notifyItemRemoved(pos);
    }
}
