/*
 * Connects the sleep detail screen's view fields to its layout: bind looks each id up in the given
 * source, casts it to the field's type and stores it on the target, and unbind clears the same
 * fields. The two methods must be kept in step, so a field added to bind also needs a matching
 * null in unbind, or that view stays referenced after unbinding. bind must run before the activity
 * touches any of these fields, since none of them has an initial value.
 */
package com.garmevio.veryfitplus.ui.statusdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class SleepDetailActivity$$ViewBinder<T extends SleepDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout lacking any of these ids stops binding with an
   * error carrying the quoted field description, rather than leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView casts to the declared type of the target field, so changing a field's type in the
    // activity changes which view class the layout must supply at this id.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.deep_hour, "field 'mDeepHour'");
    target.mDeepHour = finder.castView(view, R.id.deep_hour, "field 'mDeepHour'");
    view = finder.findRequiredView(source, R.id.deep_minute, "field 'mDeepMinute'");
    target.mDeepMinute = finder.castView(view, R.id.deep_minute, "field 'mDeepMinute'");
    view = finder.findRequiredView(source, R.id.light_hour, "field 'mLightHour'");
    target.mLightHour = finder.castView(view, R.id.light_hour, "field 'mLightHour'");
    view = finder.findRequiredView(source, R.id.light_minute, "field 'mLightMinute'");
    target.mLightMinute = finder.castView(view, R.id.light_minute, "field 'mLightMinute'");
    view = finder.findRequiredView(source, R.id.awake_hour, "field 'mAwakeHour'");
    target.mAwakeHour = finder.castView(view, R.id.awake_hour, "field 'mAwakeHour'");
    view = finder.findRequiredView(source, R.id.awake_minute, "field 'mAwakeMinute'");
    target.mAwakeMinute = finder.castView(view, R.id.awake_minute, "field 'mAwakeMinute'");
    // Ids such as totle_sleep and sleepLable1 must match the layout and the activity's field names
    // exactly as spelled, since both sides are matched by these identifiers.
    view = finder.findRequiredView(source, R.id.totle_sleep, "field 'mTotleSleep'");
    target.mTotleSleep = finder.castView(view, R.id.totle_sleep, "field 'mTotleSleep'");
    view = finder.findRequiredView(source, R.id.deep_sleep_pro, "field 'mDeepSleepPro'");
    target.mDeepSleepPro = finder.castView(view, R.id.deep_sleep_pro, "field 'mDeepSleepPro'");
    view = finder.findRequiredView(source, R.id.light_sleep_pro, "field 'mLightSleepPro'");
    target.mLightSleepPro = finder.castView(view, R.id.light_sleep_pro, "field 'mLightSleepPro'");
    view = finder.findRequiredView(source, R.id.awake_count, "field 'mAwakeCount'");
    target.mAwakeCount = finder.castView(view, R.id.awake_count, "field 'mAwakeCount'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.week, "field 'mWeek'");
    target.mWeek = finder.castView(view, R.id.week, "field 'mWeek'");
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.year, "field 'mYear'");
    target.mYear = finder.castView(view, R.id.year, "field 'mYear'");
    view = finder.findRequiredView(source, R.id.rg_date, "field 'mRgDate'");
    target.mRgDate = finder.castView(view, R.id.rg_date, "field 'mRgDate'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.deep_sleep_arrow, "field 'deepSleepArrow'");
    target.deepSleepArrow = finder.castView(view, R.id.deep_sleep_arrow, "field 'deepSleepArrow'");
    view = finder.findRequiredView(source, R.id.light_sleep_arrow, "field 'lightSleepArrow'");
    target.lightSleepArrow = finder.castView(view, R.id.light_sleep_arrow, "field 'lightSleepArrow'");
    view = finder.findRequiredView(source, R.id.awake_arrow, "field 'awakeArrow'");
    target.awakeArrow = finder.castView(view, R.id.awake_arrow, "field 'awakeArrow'");
    view = finder.findRequiredView(source, R.id.sleepLable1, "field 'sleepLable1'");
    target.sleepLable1 = finder.castView(view, R.id.sleepLable1, "field 'sleepLable1'");
    view = finder.findRequiredView(source, R.id.sleepLable2, "field 'sleepLable2'");
    target.sleepLable2 = finder.castView(view, R.id.sleepLable2, "field 'sleepLable2'");
    view = finder.findRequiredView(source, R.id.sleepLable3, "field 'sleepLable3'");
    target.sleepLable3 = finder.castView(view, R.id.sleepLable3, "field 'sleepLable3'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the views can be released once the
   * target is done with them; any of these fields read after this point is null.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.tvDate = null;
    target.mPager = null;
    target.mDeepHour = null;
    target.mDeepMinute = null;
    target.mLightHour = null;
    target.mLightMinute = null;
    target.mAwakeHour = null;
    target.mAwakeMinute = null;
    target.mTotleSleep = null;
    target.mDeepSleepPro = null;
    target.mLightSleepPro = null;
    target.mAwakeCount = null;
    target.mDay = null;
    target.mWeek = null;
    target.mMonth = null;
    target.mYear = null;
    target.mRgDate = null;
    target.progressBar = null;
    target.deepSleepArrow = null;
    target.lightSleepArrow = null;
    target.awakeArrow = null;
    target.sleepLable1 = null;
    target.sleepLable2 = null;
    target.sleepLable3 = null;
  }
}
