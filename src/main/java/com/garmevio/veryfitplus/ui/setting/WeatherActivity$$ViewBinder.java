/*
 * Binds WeatherActivity's title, weather toggle row, address text, bottom layout and progress bar
 * to their views. It routes clicks on the toggle row, the title bar's left area and the location
 * row to onViewClicked. Every lookup is required, so a missing id fails during bind. The click
 * listeners are debounced and drop repeat clicks that arrive in quick succession.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

public class WeatherActivity$$ViewBinder<T extends WeatherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    // The toggle row is both a bound field and a click source, so its lookup message names both
    // for error reporting.
    view = finder.findRequiredView(source, R.id.remind_weather, "field 'openweatherRemind' and method 'onViewClicked'");
    target.openweatherRemind = finder.castView(view, R.id.remind_weather, "field 'openweatherRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottomLayout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar1, "field 'mProgressBar'");
    // These two views get only click listeners; no field holds them.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.locationLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.titlebarTitle = null;
    target.openweatherRemind = null;
    target.address = null;
    target.bottomLayout = null;
    target.mProgressBar = null;
  }
}
