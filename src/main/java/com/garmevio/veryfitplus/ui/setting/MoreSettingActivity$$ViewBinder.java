/*
 * Binds the settings screen's views to the fields of a MoreSettingActivity and clears them again.
 * bind looks up each view by its id in the given source and casts it to the field's type. Eleven
 * row views also get a click listener that forwards to the target's single onViewClick handler.
 * The scroll view, the tip text and the two divider views are bound without listeners. unbind
 * nulls every field that bind set, so the target must be bound again before those fields are used.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;

/**
 * T is bounded by MoreSettingActivity, so the fields and onViewClick written below must stay
 * visible to this package with these names and types.
 */
public class MoreSettingActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.MoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with no recovery: the first missing or mistyped view throws, and every
   * field after it stays unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when no view has this id, and puts the quoted
    // description into the error message; the description names both the field and the click
    // method that depend on the view.
    view = finder.findRequiredView(source, R.id.HVSettingLayout, "field 'HVSettingLayout' and method 'onViewClick'");
    // castView checks that the view fits the field type, ItemCommonLayout here, and reports this
    // description if it does not.
    target.HVSettingLayout = finder.castView(view, R.id.HVSettingLayout, "field 'HVSettingLayout'");
    // Each DebouncingOnClickListener suppresses a fast repeated click before doClick runs, so a
    // double tap does not open the same screen twice; every row passes its own view to
    // onViewClick, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.languageLayout, "field 'languageLayout' and method 'onViewClick'");
    target.languageLayout = finder.castView(view, R.id.languageLayout, "field 'languageLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onViewClick'");
    target.timeLayout = finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.firmwareUpdateLayout, "field 'firmwareUpdateLayout' and method 'onViewClick'");
    target.firmwareUpdateLayout = finder.castView(view, R.id.firmwareUpdateLayout, "field 'firmwareUpdateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lostLayout, "field 'lostLayout' and method 'onViewClick'");
    target.lostLayout = finder.castView(view, R.id.lostLayout, "field 'lostLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findLayout, "field 'findLayout' and method 'onViewClick'");
    target.findLayout = finder.castView(view, R.id.findLayout, "field 'findLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activeShowLayout, "field 'activeShowLayout' and method 'onViewClick'");
    target.activeShowLayout = finder.castView(view, R.id.activeShowLayout, "field 'activeShowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stepLengthLayout, "field 'stepLengthLayout' and method 'onViewClick'");
    target.stepLengthLayout = finder.castView(view, R.id.stepLengthLayout, "field 'stepLengthLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialPlateSettingLayout, "field 'dialPlateSettingLayout' and method 'onViewClick'");
    target.dialPlateSettingLayout = finder.castView(view, R.id.dialPlateSettingLayout, "field 'dialPlateSettingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weatherLayout, "field 'weatherLayout' and method 'onViewClick'");
    target.weatherLayout = finder.castView(view, R.id.weatherLayout, "field 'weatherLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.systemResetLayout, "field 'systemResetLayout' and method 'onViewClick'");
    target.systemResetLayout = finder.castView(view, R.id.systemResetLayout, "field 'systemResetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These four views are bound with no listener; the activity only changes their layout or
    // visibility.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.deviceTipLayout, "field 'deviceTipLayout'");
    target.deviceTipLayout = finder.castView(view, R.id.deviceTipLayout, "field 'deviceTipLayout'");
    // line1 and line11 are declared as plain View, so they are assigned directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line11, "field 'line11'");
    target.line11 = view;
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.HVSettingLayout = null;
    target.languageLayout = null;
    target.timeLayout = null;
    target.firmwareUpdateLayout = null;
    target.lostLayout = null;
    target.findLayout = null;
    target.activeShowLayout = null;
    target.stepLengthLayout = null;
    target.dialPlateSettingLayout = null;
    target.weatherLayout = null;
    target.systemResetLayout = null;
    target.mScrollView = null;
    target.deviceTipLayout = null;
    target.line1 = null;
    target.line11 = null;
  }
}
