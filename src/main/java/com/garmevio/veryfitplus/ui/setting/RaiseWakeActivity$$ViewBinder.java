/*
 * Wires RaiseWakeActivity's views: bind looks up each required view in the source by id, casts it
 * to the field's type and stores it on the target. For the start-time, end-time, raise-switch and
 * back-button views it also attaches a click listener that forwards to the target's single
 * onViewClicked. unbind clears the five view fields again, so bind must run before the activity
 * touches those fields, and unbind releases the references afterwards.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

public class RaiseWakeActivity$$ViewBinder<T extends RaiseWakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method in the error ButterKnife reports if the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'onViewClicked'");
    target.startTimeLayout = (ItemCommonLayout) finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
    // The debouncing listener ignores rapid repeated clicks, so one quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeLayout, "field 'endTimeLayout' and method 'onViewClicked'");
    target.endTimeLayout = (ItemCommonLayout) finder.castView(view, R.id.endTimeLayout, "field 'endTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.remind_raise, "field 'openraiseRemind' and method 'onViewClicked'");
    target.openraiseRemind = (ItemCommonToggleLayout) finder.castView(view, R.id.remind_raise, "field 'openraiseRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.bottomLayout = null;
    target.openraiseRemind = null;
  }
}
