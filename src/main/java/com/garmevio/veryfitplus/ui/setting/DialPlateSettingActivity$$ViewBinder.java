/*
 * Connects DialPlateSettingActivity to its layout. bind looks up the pager container, the pager
 * and the indicator by id and stores them in the activity's fields, and routes clicks on the
 * confirm button to onViewClicked. unbind clears those three view fields.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class DialPlateSettingActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.setting.DialPlateSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mViewPagerContainer, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = finder.castView(view, R.id.mViewPagerContainer, "field 'mViewPagerContainer'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ci_indicator, "field 'ciIndicator'");
    target.ciIndicator = finder.castView(view, R.id.ci_indicator, "field 'ciIndicator'");
    // The confirm button is bound only for its click, so it gets no field. ButterKnife's
    // debouncing listener drops a click that follows another too closely.
    view = finder.findRequiredView(source, R.id.okBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewPagerContainer = null;
    target.mViewPager = null;
    target.ciIndicator = null;
  }
}
