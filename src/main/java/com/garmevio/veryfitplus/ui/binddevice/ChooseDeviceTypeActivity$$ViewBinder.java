/*
 * Wires the activity's views for ButterKnife. bind looks up the title and the recycler view by id
 * and casts them into the activity's fields, then routes clicks on noBindTv to onViewClicked
 * through a debouncing listener. unbind clears both fields.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class ChooseDeviceTypeActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.binddevice.ChooseDeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
    // The noBindTv view is only given a click listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.noBindTv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.mRecyclerView = null;
  }
}
