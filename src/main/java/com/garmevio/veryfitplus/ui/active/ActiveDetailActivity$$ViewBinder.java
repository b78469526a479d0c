/*
 * Connects the activity's layout views to its fields and click handler when the activity is bound,
 * and clears those fields again when it is unbound. bind looks up each id with findRequiredView
 * and then converts the view to the field's type with castView. Two ids also get a click listener
 * that forwards to target.onViewClicked. unbind nulls the same 24 fields that bind assigns, and
 * leaves the click listeners on their views.
 */
package com.garmevio.veryfitplus.ui.active;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class ActiveDetailActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.active.ActiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.detailImg, "field 'detailImg'");
    target.detailImg = finder.castView(view, R.id.detailImg, "field 'detailImg'");
    // This view serves both as a field and as a click source, so the same reference is kept after
    // castView and used for setOnClickListener.
    view = finder.findRequiredView(source, R.id.km_hr_path_iv, "field 'km_hr_path_iv' and method 'onViewClicked'");
    target.km_hr_path_iv = finder.castView(view, R.id.km_hr_path_iv, "field 'km_hr_path_iv'");
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which tells
    // the two clickable ids apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.mapLayout, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.gaoDeMapContainer, "field 'gaoDeMapContainer'");
    target.gaoDeMapContainer = finder.castView(view, R.id.gaoDeMapContainer, "field 'gaoDeMapContainer'");
    view = finder.findRequiredView(source, R.id.mapViewGaoDe, "field 'gaoDeMapView'");
    target.gaoDeMapView = finder.castView(view, R.id.mapViewGaoDe, "field 'gaoDeMapView'");
    view = finder.findRequiredView(source, R.id.mapViewBaidu, "field 'baiduMapView'");
    target.baiduMapView = finder.castView(view, R.id.mapViewBaidu, "field 'baiduMapView'");
    // The field is declared as a plain View, so no castView step is needed here; the same holds
    // for spaceSpeedLine and distanceLine below.
    view = finder.findRequiredView(source, R.id.fl_googlemap, "field 'fl_googlemap'");
    target.fl_googlemap = view;
    view = finder.findRequiredView(source, R.id.detailSprotName, "field 'detailSprotName'");
    target.detailSprotName = finder.castView(view, R.id.detailSprotName, "field 'detailSprotName'");
    view = finder.findRequiredView(source, R.id.detailtime, "field 'detailtime'");
    target.detailtime = finder.castView(view, R.id.detailtime, "field 'detailtime'");
    view = finder.findRequiredView(source, R.id.caloryTv, "field 'caloryTv'");
    target.caloryTv = finder.castView(view, R.id.caloryTv, "field 'caloryTv'");
    view = finder.findRequiredView(source, R.id.speedTv, "field 'speedTv'");
    target.speedTv = finder.castView(view, R.id.speedTv, "field 'speedTv'");
    view = finder.findRequiredView(source, R.id.distanceTv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.distanceTv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.totalTimeTv, "field 'totalTimeTv'");
    target.totalTimeTv = finder.castView(view, R.id.totalTimeTv, "field 'totalTimeTv'");
    view = finder.findRequiredView(source, R.id.evgHeartRateTv, "field 'evgHeartRateTv'");
    target.evgHeartRateTv = finder.castView(view, R.id.evgHeartRateTv, "field 'evgHeartRateTv'");
    view = finder.findRequiredView(source, R.id.heartRate_sportBarChart, "field 'heartRateSportBarChart'");
    target.heartRateSportBarChart = finder.castView(view, R.id.heartRate_sportBarChart, "field 'heartRateSportBarChart'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_sport_data, "field 'llSportData'");
    target.llSportData = finder.castView(view, R.id.ll_sport_data, "field 'llSportData'");
    view = finder.findRequiredView(source, R.id.rl_sport_title, "field 'rlSportTitle'");
    target.rlSportTitle = finder.castView(view, R.id.rl_sport_title, "field 'rlSportTitle'");
    view = finder.findRequiredView(source, R.id.spaceSpeedLable, "field 'spaceSpeedLable'");
    target.spaceSpeedLable = finder.castView(view, R.id.spaceSpeedLable, "field 'spaceSpeedLable'");
    view = finder.findRequiredView(source, R.id.spaceSpeedLine, "field 'spaceSpeedLine'");
    target.spaceSpeedLine = view;
    view = finder.findRequiredView(source, R.id.distanceLayout, "field 'distanceLayout'");
    target.distanceLayout = finder.castView(view, R.id.distanceLayout, "field 'distanceLayout'");
    view = finder.findRequiredView(source, R.id.distanceLine, "field 'distanceLine'");
    target.distanceLine = view;
    // positon_hr_path_iv is looked up only to attach the click listener; no field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.positon_hr_path_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.detailImg = null;
    target.km_hr_path_iv = null;
    target.mapLayout = null;
    target.gaoDeMapContainer = null;
    target.gaoDeMapView = null;
    target.baiduMapView = null;
    target.fl_googlemap = null;
    target.detailSprotName = null;
    target.detailtime = null;
    target.caloryTv = null;
    target.speedTv = null;
    target.distanceTv = null;
    target.totalTimeTv = null;
    target.evgHeartRateTv = null;
    target.heartRateSportBarChart = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.llSportData = null;
    target.rlSportTitle = null;
    target.spaceSpeedLable = null;
    target.spaceSpeedLine = null;
    target.distanceLayout = null;
    target.distanceLine = null;
  }
}
