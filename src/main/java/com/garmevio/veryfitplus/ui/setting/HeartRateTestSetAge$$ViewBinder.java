/*
 * Connects HeartRateTestSetAge's title, age text and max heart rate row to its fields. Clicks on
 * the minus, plus and back views are forwarded to target.onViewClicked through debouncing
 * listeners. unbind clears only the three fields, since the three clickable views are bound by
 * click and have no fields.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;

public class HeartRateTestSetAge$$ViewBinder<T extends HeartRateTestSetAge> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.ageTv, "field 'ageTv'");
    target.ageTv = (TextView) finder.castView(view, R.id.ageTv, "field 'ageTv'");
    // Here maxHeartRateLayout is only displayed and gets no click listener, unlike the row with
    // the same id on HeartRateTestActivity, which opens this screen.
    view = finder.findRequiredView(source, R.id.maxHeartRateLayout, "field 'maxHeartRateLayout'");
    target.maxHeartRateLayout = (ItemCommonLayout) finder.castView(view, R.id.maxHeartRateLayout, "field 'maxHeartRateLayout'");
    // Because the listener debounces, very fast repeated taps on minus or plus can be dropped, so
    // age changes by at most one per accepted tap.
    view = finder.findRequiredView(source, R.id.lessImg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plusImg, "method 'onViewClicked'");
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
    // Only the fields are cleared; the listeners on lessImg, plusImg and the back area stay on
    // their views.
    target.titlebarTitle = null;
    target.ageTv = null;
    target.maxHeartRateLayout = null;
  }
}
