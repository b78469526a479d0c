/*
 * Connects DisturbActivity to its layout. bind looks up the title, the two time rows, the
 * do-not-disturb toggle row and the bottom layout, and stores them in the activity's fields.
 * Clicks on the time rows, the toggle row and the title bar's left area all go to the one
 * onViewClicked, which tells them apart by view id.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class DisturbActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.DisturbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // The same view serves as a field and as a click source, so it is cast into the field and then
    // given the debouncing click listener.
    view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'onViewClicked'");
    target.startTimeLayout = finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeLayout, "field 'endTimeLayout' and method 'onViewClicked'");
    target.endTimeLayout = finder.castView(view, R.id.endTimeLayout, "field 'endTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_disturb, "field 'openDisturbRemind' and method 'onViewClicked'");
    target.openDisturbRemind = finder.castView(view, R.id.remind_disturb, "field 'openDisturbRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    // The title bar's left area is bound only for its click and gets no field.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind only clears the five field references and does not touch the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titlebarTitle = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.openDisturbRemind = null;
    target.bottomLayout = null;
  }
}
