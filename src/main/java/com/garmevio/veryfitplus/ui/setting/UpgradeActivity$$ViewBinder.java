/*
 * Connects UpgradeActivity's annotated fields and click handler to the views of its layout. bind
 * looks up each id through the Finder, casts the view to the field's declared type and stores it
 * on the target. The upgrade button and the title bar's left layout both get debouncing listeners
 * that forward to onViewClicked, which tells them apart by view id. unbind only reverses the field
 * assignments, so it must follow bind, and it leaves the listeners on the views.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class UpgradeActivity$$ViewBinder<T extends UpgradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing one of these ids makes binding fail
    // here. The message string names the field in that error.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.tipLableTv, "field 'tipLableTv'");
    target.tipLableTv = finder.castView(view, R.id.tipLableTv, "field 'tipLableTv'");
    view = finder.findRequiredView(source, R.id.resultLableTv, "field 'resultLableTv'");
    target.resultLableTv = finder.castView(view, R.id.resultLableTv, "field 'resultLableTv'");
    view = finder.findRequiredView(source, R.id.upgradeContentTitleTv, "field 'upgradeContentTitleTv'");
    target.upgradeContentTitleTv = finder.castView(view, R.id.upgradeContentTitleTv, "field 'upgradeContentTitleTv'");
    view = finder.findRequiredView(source, R.id.upgradeContentTv, "field 'upgradeContentTv'");
    target.upgradeContentTv = finder.castView(view, R.id.upgradeContentTv, "field 'upgradeContentTv'");
    view = finder.findRequiredView(source, R.id.upgradeWarmTv, "field 'upgradeWarmTv'");
    target.upgradeWarmTv = finder.castView(view, R.id.upgradeWarmTv, "field 'upgradeWarmTv'");
    view = finder.findRequiredView(source, R.id.upgradeProgressBar, "field 'upgradeProgressBar'");
    target.upgradeProgressBar = finder.castView(view, R.id.upgradeProgressBar, "field 'upgradeProgressBar'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.llUpdate, "field 'llUpdate'");
    target.llUpdate = finder.castView(view, R.id.llUpdate, "field 'llUpdate'");
    // The message names both the field and the method because this one lookup serves the field
    // assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.upgradeBtn, "field 'upgradeBtn' and method 'onViewClicked'");
    target.upgradeBtn = finder.castView(view, R.id.upgradeBtn, "field 'upgradeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.updateInfo, "field 'updateInfo'");
    // updateInfo is declared as a plain View, so it is assigned without castView.
    target.updateInfo = view;
    // The title bar's left layout has no field. It is looked up only to attach the click listener.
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
    // Only fields are nulled here; the click listeners set in bind stay on their views.
    target.titlebarTitle = null;
    target.tipLableTv = null;
    target.resultLableTv = null;
    target.upgradeContentTitleTv = null;
    target.upgradeContentTv = null;
    target.upgradeWarmTv = null;
    target.upgradeProgressBar = null;
    target.contentLayout = null;
    target.llUpdate = null;
    target.upgradeBtn = null;
    target.tvProgress = null;
    target.updateInfo = null;
  }
}
