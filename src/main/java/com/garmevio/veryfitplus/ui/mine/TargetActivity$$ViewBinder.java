/*
 * Wires the views of a TargetActivity to its fields and its click handler. bind looks up each view
 * by id in the source, casts it to the field's declared type and stores it. It also attaches a
 * listener to each of the three row layouts, and every one of them forwards to onViewClicked.
 * unbind later sets each of those fields back to null, so it is meant to follow bind.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.garmevio.veryfitplus.ui.view.wheel.WheelView;

/**
 * T is bounded by TargetActivity, so the binder also accepts a subclass of the activity.
 */
public class TargetActivity$$ViewBinder<T extends TargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the layout
    // held by source, so every id bound here must exist in that layout. castView then casts the
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.step, "field 'mStep'");
    target.mStep = finder.castView(view, R.id.step, "field 'mStep'");
    view = finder.findRequiredView(source, R.id.wv_step, "field 'mWvStep'");
    target.mWvStep = finder.castView(view, R.id.wv_step, "field 'mWvStep'");
    view = finder.findRequiredView(source, R.id.sleep, "field 'mSleep'");
    target.mSleep = finder.castView(view, R.id.sleep, "field 'mSleep'");
    view = finder.findRequiredView(source, R.id.hour, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.hour, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.minute, "field 'mMinute'");
    target.mMinute = finder.castView(view, R.id.minute, "field 'mMinute'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.inte, "field 'mInte'");
    target.mInte = finder.castView(view, R.id.inte, "field 'mInte'");
    view = finder.findRequiredView(source, R.id.deci, "field 'mDeci'");
    target.mDeci = finder.castView(view, R.id.deci, "field 'mDeci'");
    // The description names both the field and the method because this one view is stored in
    // mRlStep and also receives the click listener set just below.
    view = finder.findRequiredView(source, R.id.rl_step, "field 'mRlStep' and method 'onViewClicked'");
    target.mRlStep = finder.castView(view, R.id.rl_step, "field 'mRlStep'");
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread has moved on, so a fast double tap does not toggle the wheel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sleep, "field 'mRlSleep' and method 'onViewClicked'");
    target.mRlSleep = finder.castView(view, R.id.rl_sleep, "field 'mRlSleep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weight, "field 'mRlWeight' and method 'onViewClicked'");
    target.mRlWeight = finder.castView(view, R.id.rl_weight, "field 'mRlWeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three wheel containers are only stored, with no listener; onViewClicked shows and hides
    // them.
    view = finder.findRequiredView(source, R.id.rl_step_wv, "field 'mRlStepWv'");
    target.mRlStepWv = finder.castView(view, R.id.rl_step_wv, "field 'mRlStepWv'");
    view = finder.findRequiredView(source, R.id.rl_sleep_wv, "field 'mRlSleepWv'");
    target.mRlSleepWv = finder.castView(view, R.id.rl_sleep_wv, "field 'mRlSleepWv'");
    view = finder.findRequiredView(source, R.id.rl_weight_wv, "field 'mRlWeightWv'");
    target.mRlWeightWv = finder.castView(view, R.id.rl_weight_wv, "field 'mRlWeightWv'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the activity stops referencing the layout's views. The
    // click listeners attached to the row views are not removed.
    target.mTitle = null;
    target.mStep = null;
    target.mWvStep = null;
    target.mSleep = null;
    target.mHour = null;
    target.mMinute = null;
    target.mWeight = null;
    target.mInte = null;
    target.mDeci = null;
    target.mRlStep = null;
    target.mRlSleep = null;
    target.mRlWeight = null;
    target.mRlStepWv = null;
    target.mRlSleepWv = null;
    target.mRlWeightWv = null;
  }
}
