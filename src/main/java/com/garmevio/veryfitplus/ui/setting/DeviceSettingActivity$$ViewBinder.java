/*
 * Wires the views of DeviceSettingActivity's layout to its fields and click handlers under
 * ButterKnife's ViewBinder contract. bind looks up each id in the given source and casts the view
 * into the matching target field. For clickable rows it also attaches a debouncing listener that
 * passes the clicked view to either onViewClick or onViewClicked. unbind clears the same eighteen
 * fields so the activity drops its view references, but the listeners set in bind stay on the
 * views. bind must run before the activity reads any of these fields.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class DeviceSettingActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.DeviceSettingActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how source is searched. Each findRequiredView call fails with its description
   * string if the layout lacks that id, so a missing row stops binding at that point instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block uses it before the next lookup overwrites
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.inCallTipLayout, "field 'inCallTipLayout' and method 'onViewClick'");
    target.inCallTipLayout = finder.castView(view, R.id.inCallTipLayout, "field 'inCallTipLayout'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens one screen, not two. doClick receives the row itself, and onViewClick
    // switches on that row's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.longTimeSitLayout, "field 'longTimeSitLayout' and method 'onViewClick'");
    target.longTimeSitLayout = finder.castView(view, R.id.longTimeSitLayout, "field 'longTimeSitLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alarmTipLayout, "field 'alarmTipLayout' and method 'onViewClick'");
    target.alarmTipLayout = finder.castView(view, R.id.alarmTipLayout, "field 'alarmTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notificationTipLayout, "field 'notificationTipLayout' and method 'onViewClick'");
    target.notificationTipLayout = finder.castView(view, R.id.notificationTipLayout, "field 'notificationTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heartrateLayout, "field 'heartrateLayout' and method 'onViewClick'");
    target.heartrateLayout = finder.castView(view, R.id.heartrateLayout, "field 'heartrateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wuraoLayout, "field 'wuraoLayout' and method 'onViewClick'");
    target.wuraoLayout = finder.castView(view, R.id.wuraoLayout, "field 'wuraoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sleepTestLayout, "field 'sleepTestLayout' and method 'onViewClick'");
    target.sleepTestLayout = finder.castView(view, R.id.sleepTestLayout, "field 'sleepTestLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.raiseWakeLayout, "field 'raiseWakeLayout' and method 'onViewClick'");
    target.raiseWakeLayout = finder.castView(view, R.id.raiseWakeLayout, "field 'raiseWakeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takePhotoLayout, "field 'takePhotoLayout' and method 'onViewClick'");
    target.takePhotoLayout = finder.castView(view, R.id.takePhotoLayout, "field 'takePhotoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.musicSettingLayout, "field 'musicSettingLayout' and method 'onViewClick'");
    target.musicSettingLayout = finder.castView(view, R.id.musicSettingLayout, "field 'musicSettingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The bind button goes to onViewClicked rather than onViewClick, so it still responds when no
    // device is connected; onViewClick returns early in that case.
    view = finder.findRequiredView(source, R.id.bindBtn, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = finder.castView(view, R.id.bindBtn, "field 'bindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip banner, scroll view and divider lines get fields but no listener; the activity only
    // changes their visibility and margins.
    view = finder.findRequiredView(source, R.id.deviceTipLayout, "field 'deviceTipLayout'");
    target.deviceTipLayout = finder.castView(view, R.id.deviceTipLayout, "field 'deviceTipLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // Plain View fields need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line11, "field 'line11'");
    target.line11 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.line22, "field 'line22'");
    target.line22 = view;
    // moreLayout and userDirectionLayout only get listeners; they have no field, so unbind leaves
    // them alone.
    view = finder.findRequiredView(source, R.id.moreLayout, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userDirectionLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The views keep their anonymous
   * listeners, which capture target, until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.inCallTipLayout = null;
    target.longTimeSitLayout = null;
    target.alarmTipLayout = null;
    target.notificationTipLayout = null;
    target.heartrateLayout = null;
    target.wuraoLayout = null;
    target.sleepTestLayout = null;
    target.raiseWakeLayout = null;
    target.takePhotoLayout = null;
    target.musicSettingLayout = null;
    target.bindBtn = null;
    target.deviceTipLayout = null;
    target.mScrollView = null;
    target.line1 = null;
    target.line11 = null;
    target.line2 = null;
    target.line22 = null;
  }
}
