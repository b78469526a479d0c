/*
 * Connects AddAlarmActivity's annotated view fields and its click handler to the inflated layout
 * for ButterKnife. bind looks up each view id in the source and casts it into the matching field
 * of the target. It also attaches a debounced click listener to five clickable ids, and all five
 * forward to the single onViewClicked method. unbind clears the thirteen fields again. bind must
 * run after the layout is inflated and before the activity reads any field, because every lookup
 * is required.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class AddAlarmActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.AddAlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each field and listener is assigned from it
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.titlebarLeftTv, "field 'titlebarLeftTv'");
    target.titlebarLeftTv = finder.castView(view, R.id.titlebarLeftTv, "field 'titlebarLeftTv'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'");
    target.titlebarRightTv = finder.castView(view, R.id.titlebar_right_tv, "field 'titlebarRightTv'");
    // timeLayout is both stored in a field and made clickable, so the description mentions both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.timeLayout, "field 'timeLayout' and method 'onViewClicked'");
    target.timeLayout = finder.castView(view, R.id.timeLayout, "field 'timeLayout'");
    // The listener goes on the raw view found above, not the cast field. DebouncingOnClickListener
    // ignores a click that follows another too quickly, so a double tap does not toggle a panel
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wheelViewLayout, "field 'wheelViewLayout'");
    target.wheelViewLayout = finder.castView(view, R.id.wheelViewLayout, "field 'wheelViewLayout'");
    view = finder.findRequiredView(source, R.id.point, "field 'wheelPoint'");
    target.wheelPoint = finder.castView(view, R.id.point, "field 'wheelPoint'");
    view = finder.findRequiredView(source, R.id.alarm_set_am_pm, "field 'alarmSetAmPm'");
    target.alarmSetAmPm = finder.castView(view, R.id.alarm_set_am_pm, "field 'alarmSetAmPm'");
    view = finder.findRequiredView(source, R.id.alarm_set_hour, "field 'alarmSetHour'");
    target.alarmSetHour = finder.castView(view, R.id.alarm_set_hour, "field 'alarmSetHour'");
    view = finder.findRequiredView(source, R.id.alarm_set_min, "field 'alarmSetMin'");
    target.alarmSetMin = finder.castView(view, R.id.alarm_set_min, "field 'alarmSetMin'");
    view = finder.findRequiredView(source, R.id.repeatLayout, "field 'repeatLayout' and method 'onViewClicked'");
    target.repeatLayout = finder.castView(view, R.id.repeatLayout, "field 'repeatLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerViewRepeat, "field 'recyclerViewRepeat'");
    target.recyclerViewRepeat = finder.castView(view, R.id.recyclerViewRepeat, "field 'recyclerViewRepeat'");
    // The lableLayout id feeds the typeLayout field; onViewClicked switches on the id, not on the
    // field name.
    view = finder.findRequiredView(source, R.id.lableLayout, "field 'typeLayout' and method 'onViewClicked'");
    target.typeLayout = finder.castView(view, R.id.lableLayout, "field 'typeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerViewLable, "field 'recyclerViewType'");
    target.recyclerViewType = finder.castView(view, R.id.recyclerViewLable, "field 'recyclerViewType'");
    // The two title bar containers have no field. They are looked up only so they can receive the
    // click listener.
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The save container shares the same onViewClicked target; the handler tells the ids apart by
    // view id.
    view = finder.findRequiredView(source, R.id.titlebar_right_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only the fields. The click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.titlebarLeftTv = null;
    target.titlebarTitle = null;
    target.titlebarRightTv = null;
    target.timeLayout = null;
    target.wheelViewLayout = null;
    target.wheelPoint = null;
    target.alarmSetAmPm = null;
    target.alarmSetHour = null;
    target.alarmSetMin = null;
    target.repeatLayout = null;
    target.recyclerViewRepeat = null;
    target.typeLayout = null;
    target.recyclerViewType = null;
  }
}
