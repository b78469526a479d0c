/*
 * Binds the sport-selection screen: the title text, the tip label and the sport list are looked up
 * as required views and assigned to the activity's fields, and the title-bar back area is wired to
 * the activity's no-argument onViewClicked. unbind nulls the three fields; the back area has no
 * field to clear.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class SportModeAddActivity$$ViewBinder<T extends SportModeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tipLableTv, "field 'tipLableTv'");
    target.tipLableTv = finder.castView(view, R.id.tipLableTv, "field 'tipLableTv'");
    view = finder.findRequiredView(source, R.id.recyclerViewSport, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerViewSport, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    // The debouncing listener ignores taps in quick succession, and the clicked view is dropped
    // because the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.tipLableTv = null;
    target.mRecyclerView = null;
  }
}
