/*
 * Connects the time-format settings screen's views to TimeSettingActivity. bind looks up the title
 * text and the three option rows by id, stores them in the activity's fields, and sends clicks on
 * those rows and on the title bar's left area to the single onViewClicked handler. unbind nulls
 * the four stored fields.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;

public class TimeSettingActivity$$ViewBinder<T extends TimeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.followSystemLayout, "field 'followSystemLayout' and method 'onViewClicked'");
    target.followSystemLayout = finder.castView(view, R.id.followSystemLayout, "field 'followSystemLayout'");
    // The debouncing listener drops rapid repeat taps, so one tap toggles the selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hoursFor12Layout, "field 'hoursFor12Layout' and method 'onViewClicked'");
    target.hoursFor12Layout = finder.castView(view, R.id.hoursFor12Layout, "field 'hoursFor12Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hoursFor24Layout, "field 'hoursFor24Layout' and method 'onViewClicked'");
    target.hoursFor24Layout = finder.castView(view, R.id.hoursFor24Layout, "field 'hoursFor24Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar's left area is only wired for clicks and is not stored, so unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the stored views, and the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.followSystemLayout = null;
    target.hoursFor12Layout = null;
    target.hoursFor24Layout = null;
  }
}
