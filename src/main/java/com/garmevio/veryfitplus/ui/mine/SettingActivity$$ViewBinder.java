/*
 * Connects SettingActivity's six fields to their views by id. Clicks on the unit, week, account,
 * about and exit views are routed to the single onViewClicked method, which tells them apart by
 * view id. A missing required view makes bind fail with the quoted field and method description.
 * The title view gets no click listener here, and unbind nulls the fields but leaves the listeners
 * on the views.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_unit, "field 'mUnit' and method 'onViewClicked'");
    target.mUnit = finder.castView(view, R.id.rl_unit, "field 'mUnit'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_week, "field 'mWeek' and method 'onViewClicked'");
    target.mWeek = finder.castView(view, R.id.rl_week, "field 'mWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "field 'mAccount' and method 'onViewClicked'");
    target.mAccount = finder.castView(view, R.id.rl_account, "field 'mAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'mAbout' and method 'onViewClicked'");
    target.mAbout = finder.castView(view, R.id.rl_about, "field 'mAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit, "field 'mExit' and method 'onViewClicked'");
    target.mExit = finder.castView(view, R.id.exit, "field 'mExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mUnit = null;
    target.mWeek = null;
    target.mAccount = null;
    target.mAbout = null;
    target.mExit = null;
  }
}
