/*
 * Connects the views of a SportTypeActivity layout to the activity's fields and sends clicks on
 * three views to its one onViewClicked handler, and unbind clears those fields again.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class SportTypeActivity$$ViewBinder<T extends SportTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the given description, if the id is not in the source, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tipLableTv, "field 'tipLableTv'");
    target.tipLableTv = finder.castView(view, R.id.tipLableTv, "field 'tipLableTv'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'");
    target.titlebarRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titlebarRightTv'");
    view = finder.findRequiredView(source, R.id.recyclerViewSport, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerViewSport, "field 'mRecyclerView'");
    // addSportBtn is stored in a field and also gets a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.addSportBtn, "field 'addSportBtn' and method 'onViewClicked'");
    target.addSportBtn = finder.castView(view, R.id.addSportBtn, "field 'addSportBtn'");
    // The debouncing listener ignores clicks that come right after one it has just accepted, then
    // calls onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two title bar layouts get click listeners only, and no field holds them.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.tipLableTv = null;
    target.titlebarRightTv = null;
    target.mRecyclerView = null;
    target.addSportBtn = null;
  }
}
