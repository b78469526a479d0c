/*
 * Copies views from an inflated layout into the fields of a RunActivity and sends clicks on six of
 * those views to its single onViewClicked handler. bind goes through the layout ids in turn. It
 * looks up each id in source, casts the view to the field's declared type and stores it on the
 * target. The quoted description is used only to word the error if a lookup or cast fails. Click
 * listeners are attached in the same pass, to the views whose description also names a method.
 * unbind resets to null every field that bind filled.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

/**
 * Writes RunActivity's fields directly. That works only because they are package-private and this
 * class sits in the same package, so making any of them private would stop this class from
 * compiling.
 */
public class RunActivity$$ViewBinder<T extends RunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A listener set right after a lookup therefore attaches
    // to that lookup's view only, before the next assignment replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistance'");
    // castView checks the found view against the field type, TextView here. A layout that uses
    // another widget class under this id fails at this point, and the description appears in the
    // message.
    target.mDistance = finder.castView(view, R.id.distance, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.distance_unit, "field 'mDistanceUnit'");
    target.mDistanceUnit = finder.castView(view, R.id.distance_unit, "field 'mDistanceUnit'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.speed, "field 'mSpeed'");
    target.mSpeed = finder.castView(view, R.id.speed, "field 'mSpeed'");
    view = finder.findRequiredView(source, R.id.cal, "field 'mCal'");
    target.mCal = finder.castView(view, R.id.cal, "field 'mCal'");
    view = finder.findRequiredView(source, R.id.heart, "field 'mHeart'");
    target.mHeart = finder.castView(view, R.id.heart, "field 'mHeart'");
    view = finder.findRequiredView(source, R.id.time_distance, "field 'timeDistance'");
    target.timeDistance = finder.castView(view, R.id.time_distance, "field 'timeDistance'");
    // Both map views are looked up unconditionally, so the layout must contain both even though
    // the activity shows one at a time.
    view = finder.findRequiredView(source, R.id.textureGaoDeMapView, "field 'gaoDeMapView'");
    target.gaoDeMapView = finder.castView(view, R.id.textureGaoDeMapView, "field 'gaoDeMapView'");
    view = finder.findRequiredView(source, R.id.textureBaiduMapView, "field 'baiDuMapView'");
    target.baiDuMapView = finder.castView(view, R.id.textureBaiduMapView, "field 'baiDuMapView'");
    view = finder.findRequiredView(source, R.id.fl_googlemap, "field 'fl_googlemap'");
    // Stored without castView because fl_googlemap is declared as a plain View, so any view type
    // under this id is accepted.
    target.fl_googlemap = view;
    view = finder.findRequiredView(source, R.id.no_mapView, "field 'noMapView'");
    target.noMapView = finder.castView(view, R.id.no_mapView, "field 'noMapView'");
    view = finder.findRequiredView(source, R.id.gps_view, "field 'gps_view'");
    target.gps_view = finder.castView(view, R.id.gps_view, "field 'gps_view'");
    view = finder.findRequiredView(source, R.id.signal_tv, "field 'signalTv'");
    target.signalTv = finder.castView(view, R.id.signal_tv, "field 'signalTv'");
    // The description names both the field and the method because this one view fills a field and
    // takes a click handler. The text only feeds the failure message.
    view = finder.findRequiredView(source, R.id.fl_location, "field 'flLocation' and method 'onViewClicked'");
    target.flLocation = finder.castView(view, R.id.fl_location, "field 'flLocation'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current one has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click targets share onViewClicked, which tells them apart by view id. A new click
        // target also needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhankai, "field 'zhankai' and method 'onViewClicked'");
    target.zhankai = finder.castView(view, R.id.zhankai, "field 'zhankai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_height, "field 'mapHeight'");
    target.mapHeight = finder.castView(view, R.id.map_height, "field 'mapHeight'");
    view = finder.findRequiredView(source, R.id.time2, "field 'mTime2'");
    target.mTime2 = finder.castView(view, R.id.time2, "field 'mTime2'");
    view = finder.findRequiredView(source, R.id.distance2, "field 'mDistance2'");
    target.mDistance2 = finder.castView(view, R.id.distance2, "field 'mDistance2'");
    view = finder.findRequiredView(source, R.id.distanceText, "field 'mDistanceText'");
    target.mDistanceText = finder.castView(view, R.id.distanceText, "field 'mDistanceText'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.path_run_center, "field 'pathRunCenter'");
    target.pathRunCenter = finder.castView(view, R.id.path_run_center, "field 'pathRunCenter'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = finder.castView(view, R.id.bottom_view, "field 'bottomView'");
    view = finder.findRequiredView(source, R.id.target, "field 'mTarget'");
    target.mTarget = finder.castView(view, R.id.target, "field 'mTarget'");
    view = finder.findRequiredView(source, R.id.numberbar12, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.numberbar12, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.set_single_target_layout, "field 'setSingleTargetLayout'");
    target.setSingleTargetLayout = finder.castView(view, R.id.set_single_target_layout, "field 'setSingleTargetLayout'");
    view = finder.findRequiredView(source, R.id.gps_view2, "field 'gps_view2'");
    target.gps_view2 = finder.castView(view, R.id.gps_view2, "field 'gps_view2'");
    view = finder.findRequiredView(source, R.id.signal_tv2, "field 'signalTv2'");
    target.signalTv2 = finder.castView(view, R.id.signal_tv2, "field 'signalTv2'");
    view = finder.findRequiredView(source, R.id.show_map, "field 'showMap' and method 'onViewClicked'");
    target.showMap = finder.castView(view, R.id.show_map, "field 'showMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpsBottomLayout2, "field 'gpsBottomLayout2'");
    target.gpsBottomLayout2 = finder.castView(view, R.id.gpsBottomLayout2, "field 'gpsBottomLayout2'");
    view = finder.findRequiredView(source, R.id.lock_layout, "field 'lock_layout'");
    target.lock_layout = finder.castView(view, R.id.lock_layout, "field 'lock_layout'");
    view = finder.findRequiredView(source, R.id.unlock_layout, "field 'unlock_layout'");
    target.unlock_layout = finder.castView(view, R.id.unlock_layout, "field 'unlock_layout'");
    view = finder.findRequiredView(source, R.id.end, "field 'mEnd'");
    target.mEnd = finder.castView(view, R.id.end, "field 'mEnd'");
    view = finder.findRequiredView(source, R.id.slide_unlock_view_start_pause, "field 'mSlideUnLockView'");
    target.mSlideUnLockView = finder.castView(view, R.id.slide_unlock_view_start_pause, "field 'mSlideUnLockView'");
    view = finder.findRequiredView(source, R.id.stop, "field 'mStop' and method 'onViewClicked'");
    target.mStop = finder.castView(view, R.id.stop, "field 'mStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = finder.castView(view, R.id.start, "field 'mStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.run_bottom_rl, "field 'run_bottom_rl'");
    target.run_bottom_rl = finder.castView(view, R.id.run_bottom_rl, "field 'run_bottom_rl'");
    view = finder.findRequiredView(source, R.id.container_frame, "field 'containerFrame'");
    target.containerFrame = finder.castView(view, R.id.container_frame, "field 'containerFrame'");
    view = finder.findRequiredView(source, R.id.rl_run, "field 'rlRun'");
    target.rlRun = finder.castView(view, R.id.rl_run, "field 'rlRun'");
    view = finder.findRequiredView(source, R.id.speed_unit, "field 'speedUnit'");
    target.speedUnit = finder.castView(view, R.id.speed_unit, "field 'speedUnit'");
    // The setting view gets a listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the 39 fields filled by bind back to null. The click listeners stay attached to
   * the views. RunActivity code that runs after this must expect nulls, which is what the mTime
   * check in sportRunning relies on.
   */
  @Override
  public void unbind(T target) {
    target.mDistance = null;
    target.mDistanceUnit = null;
    target.mTime = null;
    target.mSpeed = null;
    target.mCal = null;
    target.mHeart = null;
    target.timeDistance = null;
    target.gaoDeMapView = null;
    target.baiDuMapView = null;
    target.fl_googlemap = null;
    target.noMapView = null;
    target.gps_view = null;
    target.signalTv = null;
    target.flLocation = null;
    target.zhankai = null;
    target.mapHeight = null;
    target.mTime2 = null;
    target.mDistance2 = null;
    target.mDistanceText = null;
    target.topView = null;
    target.pathRunCenter = null;
    target.bottomView = null;
    target.mTarget = null;
    target.mProgress = null;
    target.setSingleTargetLayout = null;
    target.gps_view2 = null;
    target.signalTv2 = null;
    target.showMap = null;
    target.gpsBottomLayout2 = null;
    target.lock_layout = null;
    target.unlock_layout = null;
    target.mEnd = null;
    target.mSlideUnLockView = null;
    target.mStop = null;
    target.mStart = null;
    target.run_bottom_rl = null;
    target.containerFrame = null;
    target.rlRun = null;
    target.speedUnit = null;
  }
}
