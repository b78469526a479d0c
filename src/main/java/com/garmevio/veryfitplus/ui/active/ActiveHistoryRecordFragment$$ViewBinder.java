/*
 * Wires ActiveHistoryRecordFragment's four @Bind fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.garmevio.veryfitplus.ui.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class ActiveHistoryRecordFragment$$ViewBinder<T extends ActiveHistoryRecordFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is looked up as a required view and then cast to its declared type; the
        // quoted field name is what ButterKnife reports if the id is absent or the type does not
        // match.
        view = (View) finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.tv_sticky_header_view, "field 'stickyHeaderView'");
        target.stickyHeaderView = (RelativeLayout) finder.castView(view, R.id.tv_sticky_header_view, "field 'stickyHeaderView'");
        view = (View) finder.findRequiredView(source, R.id.time_sticky_header_view, "field 'timeStickyHeaderView'");
        target.timeStickyHeaderView = (TextView) finder.castView(view, R.id.time_sticky_header_view, "field 'timeStickyHeaderView'");
        view = (View) finder.findRequiredView(source, R.id.count_sticky_header_view, "field 'countStickyHeaderView'");
        target.countStickyHeaderView = (TextView) finder.castView(view, R.id.count_sticky_header_view, "field 'countStickyHeaderView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the fragment from holding views after its layout is gone.
        target.mRecyclerView = null;
        target.stickyHeaderView = null;
        target.timeStickyHeaderView = null;
        target.countStickyHeaderView = null;
    }
}
