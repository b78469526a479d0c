/*
 * Binds the sport settings screen's title bar, map row, voice frequency row and voice toggle into
 * the activity's fields by id and type, and sets all four to null on unbind.
 */
package com.garmevio.veryfitplus.ui.exercise;

import android.view.View;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.ItemCommonLayout;
import com.garmevio.veryfitplus.ui.view.ItemCommonToggleLayout;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SportSettingActivity$$ViewBinder<T extends com.garmevio.veryfitplus.ui.exercise.SportSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails binding with the quoted field name, and castView
    // rejects a view of the wrong type.
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.map, "field 'mMap'");
    target.mMap = (ItemCommonLayout) finder.castView(view, R.id.map, "field 'mMap'");
    view = (View) finder.findRequiredView(source, R.id.voice_frequency, "field 'mVoiceFrequency'");
    target.mVoiceFrequency = (ItemCommonLayout) finder.castView(view, R.id.voice_frequency, "field 'mVoiceFrequency'");
    view = (View) finder.findRequiredView(source, R.id.voice, "field 'mVoice'");
    target.mVoice = (ItemCommonToggleLayout) finder.castView(view, R.id.voice, "field 'mVoice'");
  }

  /**
   * After unbind each of these fields is null, so the activity must not use them again.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mMap = null;
    target.mVoiceFrequency = null;
    target.mVoice = null;
  }
}
