/*
 * Connects HeartRateTestActivity's views to its fields and to its single click handler. bind looks
 * up each required view in the source by resource id and casts it into the target's field. For
 * each clickable view it also attaches a debouncing listener that forwards to
 * target.onViewClicked. Every click goes to that one method, so the activity tells the views apart
 * by id. unbind later clears the six fields that bind filled.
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

public class HeartRateTestActivity$$ViewBinder<T extends HeartRateTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field or method in the error ButterKnife raises when
    // the id is missing from the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'onViewClicked'");
    target.startTimeLayout = (ItemCommonLayout) finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap does not open a picker or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maxHeartRateLayout, "field 'maxHeartRateLayout' and method 'onViewClicked'");
    target.maxHeartRateLayout = (ItemCommonLayout) finder.castView(view, R.id.maxHeartRateLayout, "field 'maxHeartRateLayout'");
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
    view = finder.findRequiredView(source, R.id.remind_heartRate, "field 'openHeartRateRemind' and method 'onViewClicked'");
    target.openHeartRateRemind = (ItemCommonToggleLayout) finder.castView(view, R.id.remind_heartRate, "field 'openHeartRateRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = (LinearLayout) finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    // The back area is bound for its click only and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's view references. The click listeners set in bind
    // stay attached to the views themselves.
    target.titlebarTitle = null;
    target.startTimeLayout = null;
    target.maxHeartRateLayout = null;
    target.endTimeLayout = null;
    target.openHeartRateRemind = null;
    target.bottomLayout = null;
  }
}
