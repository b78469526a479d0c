/*
 * Connects the camera screen's views to TakePhotoActivity. bind looks up each required view by
 * resource id and stores the preview, focus marker, flash button and thumbnail views in the
 * activity's fields. It also routes clicks on five views to the activity's single onViewClicked
 * handler through debouncing listeners. unbind clears the four stored fields, so the activity no
 * longer holds those views.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.setting.camera.CameraPreView;
import com.garmevio.veryfitplus.ui.setting.camera.FoucsView;

public class TakePhotoActivity$$ViewBinder<T extends TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so a missing view
    // stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.camera_surfaceview, "field 'mPreView'");
    target.mPreView = finder.castView(view, R.id.camera_surfaceview, "field 'mPreView'");
    view = finder.findRequiredView(source, R.id.fouce_view, "field 'fouceView'");
    target.fouceView = finder.castView(view, R.id.fouce_view, "field 'fouceView'");
    // The flash button is both stored and wired for clicks, so its description names both uses for
    // the failure message.
    view = finder.findRequiredView(source, R.id.flashImg, "field 'mDefaultFlashBtn' and method 'onViewClicked'");
    target.mDefaultFlashBtn = finder.castView(view, R.id.flashImg, "field 'mDefaultFlashBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.previewImg, "field 'previewImg' and method 'onViewClicked'");
    target.previewImg = finder.castView(view, R.id.previewImg, "field 'previewImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch, shutter and exit buttons are only wired for clicks, and no field keeps them.
    view = finder.findRequiredView(source, R.id.switchCameraImg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takePhotoButton, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exitButton, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four stored fields are nulled, and the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPreView = null;
    target.fouceView = null;
    target.mDefaultFlashBtn = null;
    target.previewImg = null;
  }
}
