/*
 * Connects four of AlarmRemindActivity's view fields to their layout views by id, and sends clicks
 * on the left and right areas of the title bar to onViewClicked. bind must run before the activity
 * uses those fields. Each lookup is required, so a missing id makes binding fail. unbind clears
 * the fields afterwards.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class AlarmRemindActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.AlarmRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_right_img, "field 'titleRightTv'");
    target.titleRightTv = (ImageView) finder.castView(view, R.id.titlebar_right_img, "field 'titleRightTv'");
    view = (View) finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.emptyTv, "field 'emptyTv'");
    target.emptyTv = (TextView) finder.castView(view, R.id.emptyTv, "field 'emptyTv'");
    // Both title bar areas share one handler, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not save twice or open the add screen twice.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlebar_right_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.titlebarTitle = null;
    target.titleRightTv = null;
    target.mRecyclerView = null;
    target.emptyTv = null;
  }
}
