/*
 * Connects the activity's view fields to the views in its layout. bind looks up each required id
 * in source, checks the view's type and stores it in the matching field of target. unbind sets the
 * same twelve fields back to null. bind has to run before the activity touches these fields, and
 * after unbind they read as null.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SportDetailActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.statusdetail.SportDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (RadioButton) finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = (RadioButton) finder.castView(view, R.id.week, "field 'week'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (RadioButton) finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = (RadioButton) finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.rg_date, "field 'rgDate'");
    target.rgDate = (RadioGroup) finder.castView(view, R.id.rg_date, "field 'rgDate'");
    view = finder.findRequiredView(source, R.id.tvStep, "field 'tvStep'");
    target.tvStep = (TextView) finder.castView(view, R.id.tvStep, "field 'tvStep'");
    view = finder.findRequiredView(source, R.id.tvCal, "field 'tvCal'");
    target.tvCal = (TextView) finder.castView(view, R.id.tvCal, "field 'tvCal'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (CustomerViewpager) finder.castView(view, R.id.pager, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.day = null;
    target.week = null;
    target.month = null;
    target.year = null;
    target.rgDate = null;
    target.tvStep = null;
    target.tvCal = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvDate = null;
    target.mPager = null;
  }
}
