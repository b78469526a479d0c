/*
 * Wires the step-length settings screen to its layout. bind looks up each view by id, casts it
 * into the matching field of the target activity, and routes clicks on the walk row, run row and
 * title-bar back area to the single onViewClicked handler. unbind clears the view fields
 * afterwards; the back area has no field, so there is nothing to clear for it.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class StepActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.StepActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so bind must run after the content view is set.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.walkWheelViewLength, "field 'walkWheelViewLength'");
    target.walkWheelViewLength = finder.castView(view, R.id.walkWheelViewLength, "field 'walkWheelViewLength'");
    view = finder.findRequiredView(source, R.id.walkWheelViewLengthUnit, "field 'walkWheelViewLengthUnit'");
    target.walkWheelViewLengthUnit = finder.castView(view, R.id.walkWheelViewLengthUnit, "field 'walkWheelViewLengthUnit'");
    view = finder.findRequiredView(source, R.id.walkWheelViewLayout, "field 'walkWheelViewLayout'");
    target.walkWheelViewLayout = finder.castView(view, R.id.walkWheelViewLayout, "field 'walkWheelViewLayout'");
    view = finder.findRequiredView(source, R.id.runWheelViewLength, "field 'runWheelViewLength'");
    target.runWheelViewLength = finder.castView(view, R.id.runWheelViewLength, "field 'runWheelViewLength'");
    view = finder.findRequiredView(source, R.id.runWheelViewLengthUnit, "field 'runWheelViewLengthUnit'");
    target.runWheelViewLengthUnit = finder.castView(view, R.id.runWheelViewLengthUnit, "field 'runWheelViewLengthUnit'");
    view = finder.findRequiredView(source, R.id.runWheelViewLayout, "field 'runWheelViewLayout'");
    target.runWheelViewLayout = finder.castView(view, R.id.runWheelViewLayout, "field 'runWheelViewLayout'");
    // This view is both a field and a click source, which is why its description names both.
    view = finder.findRequiredView(source, R.id.walkLayout, "field 'walkLayout' and method 'onViewClicked'");
    target.walkLayout = finder.castView(view, R.id.walkLayout, "field 'walkLayout'");
    // The debouncing listener drops clicks that follow too quickly on one another, so a fast
    // double tap does not toggle the wheel open and shut again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.runLayout, "field 'runLayout' and method 'onViewClicked'");
    target.runLayout = finder.castView(view, R.id.runLayout, "field 'runLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Only the fields are nulled; the click listeners set in bind stay attached to their views.
    target.titlebarTitle = null;
    target.walkWheelViewLength = null;
    target.walkWheelViewLengthUnit = null;
    target.walkWheelViewLayout = null;
    target.runWheelViewLength = null;
    target.runWheelViewLengthUnit = null;
    target.runWheelViewLayout = null;
    target.walkLayout = null;
    target.runLayout = null;
  }
}
