/*
 * Binds the countdown TextView of the run start screen into the activity's mReady field, failing
 * when the layout lacks it, and sets the field to null on unbind.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;

public class RunReadyActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.exercise.RunReadyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ready, "field 'mReady'");
    target.mReady = (TextView) finder.castView(view, R.id.tv_ready, "field 'mReady'");
  }

  @Override
  public void unbind(T target) {
    target.mReady = null;
  }
}
