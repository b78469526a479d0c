/*
 * Connects the heart-detail screen's view fields to its layout through ButterKnife. bind looks up
 * each of twenty ids in the source with findRequiredView and casts the found view to the field's
 * declared type. unbind sets those same twenty fields back to null. bind must run before the
 * activity touches its views. After unbind the fields are null, which the activity's data callback
 * tests before it updates anything.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.CustomerViewpager;
import com.garmevio.veryfitplus.ui.view.HeartPieChart;
import com.garmevio.veryfitplus.ui.view.TitleView;

/**
 * The type bound T lets one binder serve HeartDetailActivity and any subclass, since every field
 * is assigned through the target reference.
 */
public class HeartDetailActivity$$ViewBinder<T extends HeartDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required, so a layout that lacks one of them stops binding at that
   * view with an error that carries the field's description string. The fields bound before it
   * keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView takes its return type from the field being assigned, so the TitleView field
    // receives the view as a TitleView. The same id and description go to both calls, so a failure
    // in either one names the same field.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.rest_heart, "field 'restHeart'");
    target.restHeart = finder.castView(view, R.id.rest_heart, "field 'restHeart'");
    view = finder.findRequiredView(source, R.id.resetHeartLable, "field 'resetHeartLable'");
    target.resetHeartLable = finder.castView(view, R.id.resetHeartLable, "field 'resetHeartLable'");
    view = finder.findRequiredView(source, R.id.avg_heart, "field 'avgHeart'");
    target.avgHeart = finder.castView(view, R.id.avg_heart, "field 'avgHeart'");
    view = finder.findRequiredView(source, R.id.max_heart, "field 'maxHeart'");
    target.maxHeart = finder.castView(view, R.id.max_heart, "field 'maxHeart'");
    view = finder.findRequiredView(source, R.id.min_heart, "field 'minHeart'");
    target.minHeart = finder.castView(view, R.id.min_heart, "field 'minHeart'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.peak, "field 'peak'");
    target.peak = finder.castView(view, R.id.peak, "field 'peak'");
    view = finder.findRequiredView(source, R.id.lung, "field 'lung'");
    target.lung = finder.castView(view, R.id.lung, "field 'lung'");
    view = finder.findRequiredView(source, R.id.fat, "field 'fat'");
    target.fat = finder.castView(view, R.id.fat, "field 'fat'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = finder.castView(view, R.id.week, "field 'week'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.rg_date, "field 'rgDate'");
    target.rgDate = finder.castView(view, R.id.rg_date, "field 'rgDate'");
    view = finder.findRequiredView(source, R.id.peak_range, "field 'mPeakRange'");
    target.mPeakRange = finder.castView(view, R.id.peak_range, "field 'mPeakRange'");
    view = finder.findRequiredView(source, R.id.lung_range, "field 'mLungRange'");
    target.mLungRange = finder.castView(view, R.id.lung_range, "field 'mLungRange'");
    view = finder.findRequiredView(source, R.id.fat_range, "field 'mFatRange'");
    target.mFatRange = finder.castView(view, R.id.fat_range, "field 'mFatRange'");
  }

  /**
   * Clears every field bound above, in the same order, so the activity keeps no references to the
   * old view tree. After this, any view access through these fields sees null.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvDate = null;
    target.mPager = null;
    target.restHeart = null;
    target.resetHeartLable = null;
    target.avgHeart = null;
    target.maxHeart = null;
    target.minHeart = null;
    target.pieChart = null;
    target.peak = null;
    target.lung = null;
    target.fat = null;
    target.day = null;
    target.week = null;
    target.month = null;
    target.year = null;
    target.rgDate = null;
    target.mPeakRange = null;
    target.mLungRange = null;
    target.mFatRange = null;
  }
}
