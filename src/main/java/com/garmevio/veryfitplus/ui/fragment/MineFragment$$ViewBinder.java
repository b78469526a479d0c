/*
 * Attaches MineFragment's view fields to their layout views and routes the clicks of eleven views
 * to the fragment's onViewClicked. Fourteen views are stored in fields. target and dayLayout get
 * both a field and a click listener, while the other nine clickable views only get a listener.
 * unbind nulls just the fourteen fields, so the listeners stay on the views.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class MineFragment$$ViewBinder<T extends com.garmevio.veryfitplus.ui.fragment.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids stops binding with an error
   * that quotes the description string for that field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_name, "field 'device_name'");
    target.device_name = finder.castView(view, R.id.device_name, "field 'device_name'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.tvStep, "field 'tvStep'");
    target.tvStep = finder.castView(view, R.id.tvStep, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.tvOver, "field 'tvOver'");
    target.tvOver = finder.castView(view, R.id.tvOver, "field 'tvOver'");
    view = finder.findRequiredView(source, R.id.device_version, "field 'device_version'");
    target.device_version = finder.castView(view, R.id.device_version, "field 'device_version'");
    view = finder.findRequiredView(source, R.id.battery_level, "field 'battery_level'");
    target.battery_level = finder.castView(view, R.id.battery_level, "field 'battery_level'");
    view = finder.findRequiredView(source, R.id.bluetooth_open, "field 'bluetooth_open'");
    target.bluetooth_open = finder.castView(view, R.id.bluetooth_open, "field 'bluetooth_open'");
    view = finder.findRequiredView(source, R.id.weatherView, "field 'weatherView'");
    target.weatherView = finder.castView(view, R.id.weatherView, "field 'weatherView'");
    // The description names both the field and the method, because this one view feeds the mTarget
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.target, "field 'mTarget' and method 'onViewClicked'");
    target.mTarget = finder.castView(view, R.id.target, "field 'mTarget'");
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, which blocks rapid double taps from opening a screen twice. The clicked view is
    // passed on so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDeviceInfo, "field 'llDeviceInfo'");
    // llDeviceInfo, ivNotBind and llNoDevice are declared as plain View, so the found view is
    // assigned directly without a cast.
    target.llDeviceInfo = view;
    view = finder.findRequiredView(source, R.id.ivDevice, "field 'ivDevice'");
    target.ivDevice = finder.castView(view, R.id.ivDevice, "field 'ivDevice'");
    view = finder.findRequiredView(source, R.id.ivNotBind, "field 'ivNotBind'");
    target.ivNotBind = view;
    view = finder.findRequiredView(source, R.id.llNoDevice, "field 'llNoDevice'");
    target.llNoDevice = view;
    // This click listener is separate from the toggle listener that MineFragment sets on dayLayout
    // in initViews.
    view = finder.findRequiredView(source, R.id.dayLayout, "field 'dayLayout' and method 'onViewClicked'");
    target.dayLayout = finder.castView(view, R.id.dayLayout, "field 'dayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no matching field: each is looked up only to attach the
    // listener, and nothing refers to it afterwards.
    view = finder.findRequiredView(source, R.id.tvWeek, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.moreSetting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userInfo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightText, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.connectAppLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.familyLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llDevice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fourteen fields are cleared; the click listeners set in bind remain on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.device_name = null;
    target.tvDay = null;
    target.tvStep = null;
    target.tvOver = null;
    target.device_version = null;
    target.battery_level = null;
    target.bluetooth_open = null;
    target.weatherView = null;
    target.mTarget = null;
    target.llDeviceInfo = null;
    target.ivDevice = null;
    target.ivNotBind = null;
    target.llNoDevice = null;
    target.dayLayout = null;
  }
}
