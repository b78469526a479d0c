/*
 * Connects CityActivity's title bar and list fields to the layout views with the same ids, and
 * clears both in unbind.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class CityActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.mine.CityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.<TitleView>castView(view, R.id.title, "field 'mTitle'");
        // The list is looked up under recyclerViewId, and a layout without that id fails in
        // findRequiredView during bind.
        view = finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mRecyclerView = null;
    }
}
