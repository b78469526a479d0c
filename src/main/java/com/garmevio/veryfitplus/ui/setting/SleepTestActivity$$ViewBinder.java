/*
 * Wires the sleep-period screen's views into SleepTestActivity: bind looks up each required view
 * in the source, casts it into the matching target field, and routes clicks on the two time rows,
 * the reminder toggle row and the title-bar back area to the one onViewClicked(View) handler,
 * which tells them apart by view id. unbind clears the same five fields; the back area gets a
 * listener but no field, so there is nothing of it to clear.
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

public class SleepTestActivity$$ViewBinder<T extends SleepTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message when the layout lacks the
    // id, so every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.startTimeLayout, "field 'startTimeLayout' and method 'onViewClicked'");
    target.startTimeLayout = finder.castView(view, R.id.startTimeLayout, "field 'startTimeLayout'");
    // The debouncing listener drops taps that arrive in quick succession, and the clicked view is
    // passed on so the shared handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.endTimeLayout, "field 'endTimeLayout' and method 'onViewClicked'");
    target.endTimeLayout = finder.castView(view, R.id.endTimeLayout, "field 'endTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_sleep, "field 'openSleepRemind' and method 'onViewClicked'");
    target.openSleepRemind = finder.castView(view, R.id.remind_sleep, "field 'openSleepRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    // Only a click listener is attached here; the activity declares no field for this view.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.openSleepRemind = null;
    target.bottomLayout = null;
  }
}
