/*
 * Wires SportFragment's view fields to views looked up under the given source and routes clicks on
 * four of them to the fragment's onViewClicked. bind runs once the layout exists: for each view it
 * looks it up by id, casts it to the field's type and stores it on the target. unbind nulls the
 * same fields afterwards. Both methods must agree on the field set, and the ids must match the
 * fragment's @Bind and @OnClick annotations.
 */
package com.garmevio.veryfitplus.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SportFragment$$ViewBinder<T extends SportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so every id listed here must exist in the inflated layout. castView then casts to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.sport_type, "field 'mSportType'");
    target.mSportType = finder.castView(view, R.id.sport_type, "field 'mSportType'");
    view = finder.findRequiredView(source, R.id.totle, "field 'mTotle'");
    target.mTotle = finder.castView(view, R.id.totle, "field 'mTotle'");
    view = finder.findRequiredView(source, R.id.totle_text, "field 'mTotleText'");
    target.mTotleText = finder.castView(view, R.id.totle_text, "field 'mTotleText'");
    view = finder.findRequiredView(source, R.id.target, "field 'mTarget' and method 'onViewClicked'");
    target.mTarget = finder.castView(view, R.id.target, "field 'mTarget'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onViewClicked once. Each listener passes the clicked view, which
    // lets the one handler switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.go, "field 'mGo' and method 'onViewClicked'");
    target.mGo = finder.castView(view, R.id.go, "field 'mGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.moreSport, "field 'mMoreSport' and method 'onViewClicked'");
    target.mMoreSport = finder.castView(view, R.id.moreSport, "field 'mMoreSport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
 // Clears exactly the ten fields assigned in bind so the fragment stops referring to its views.
 // The click listeners stay attached to the views themselves.
 target.mTitle = null;
    target.tabLayout = null;
    target.mSportType = null;
    target.mTotle = null;
    target.mTotleText = null;
    target.mTarget = null;
    target.mGo = null;
    target.mSetting = null;
    target.mPager = null;
    target.mMoreSport = null;
  }
}
