/*
 * Connects the view fields of ScanDeviceActivity to its layout and wires up the bottom button.
 * bind looks up each id in source, casts the view to the field's type and stores it on target.
 * unbind clears the same six fields so the activity no longer holds its views.
 */
package com.garmevio.veryfitplus.ui.binddevice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.RippleAnimationView;
import com.garmevio.veryfitplus.ui.view.RippleImageView;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class ScanDeviceActivity$$ViewBinder<T extends ScanDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so every bound id has to exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.tv_bind_str, "field 'tv_bind_str'");
    target.tv_bind_str = (TextView) finder.castView(view, R.id.tv_bind_str, "field 'tv_bind_str'");
    view = (View) finder.findRequiredView(source, R.id.start_scan_device, "field 'startScanImage'");
    target.startScanImage = (RippleImageView) finder.castView(view, R.id.start_scan_device, "field 'startScanImage'");
    view = (View) finder.findRequiredView(source, R.id.rippleView, "field 'rippleAnimationView'");
    target.rippleAnimationView = (RippleAnimationView) finder.castView(view, R.id.rippleView, "field 'rippleAnimationView'");
    view = (View) finder.findRequiredView(source, R.id.recyclerViewId, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerViewId, "field 'mRecyclerView'");
    // This single lookup serves both the field and the click listener, which is why the
    // description names both the field and onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.bottomBtn, "field 'bottomBtn' and method 'onViewClicked'");
    target.bottomBtn = (Button) finder.castView(view, R.id.bottomBtn, "field 'bottomBtn'");
    // Clicks go to onViewClicked with the clicked view. The debouncing listener drops clicks that
    // come in quick succession, so a double tap cannot cancel and re-scan in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.tv_bind_str = null;
    target.startScanImage = null;
    target.rippleAnimationView = null;
    target.mRecyclerView = null;
    target.bottomBtn = null;
  }
}
