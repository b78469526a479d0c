/*
 * Binds UnitSettingActivity's title, its three radio groups and their seven buttons to the
 * matching fields by view id, and unbind nulls the same eleven fields. No listeners are attached
 * here; the activity sets its own group listeners.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class UnitSettingActivity$$ViewBinder<T extends UnitSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing. castView then
    // casts the view to the field's type, which is TitleView, RadioButton or RadioGroup.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.cm, "field 'mCm'");
    target.mCm = finder.castView(view, R.id.cm, "field 'mCm'");
    view = finder.findRequiredView(source, R.id.feet, "field 'mFeet'");
    target.mFeet = finder.castView(view, R.id.feet, "field 'mFeet'");
    view = finder.findRequiredView(source, R.id.length, "field 'mLength'");
    target.mLength = finder.castView(view, R.id.length, "field 'mLength'");
    view = finder.findRequiredView(source, R.id.kg, "field 'mKg'");
    target.mKg = finder.castView(view, R.id.kg, "field 'mKg'");
    view = finder.findRequiredView(source, R.id.lb, "field 'mLb'");
    target.mLb = finder.castView(view, R.id.lb, "field 'mLb'");
    view = finder.findRequiredView(source, R.id.st, "field 'mSt'");
    target.mSt = finder.castView(view, R.id.st, "field 'mSt'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.mWeight = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.cel, "field 'mCel'");
    target.mCel = finder.castView(view, R.id.cel, "field 'mCel'");
    view = finder.findRequiredView(source, R.id.fah, "field 'mFah'");
    target.mFah = finder.castView(view, R.id.fah, "field 'mFah'");
    view = finder.findRequiredView(source, R.id.temp, "field 'mTemp'");
    target.mTemp = finder.castView(view, R.id.temp, "field 'mTemp'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the activity no longer holds the views after unbinding.
    target.mTitle = null;
    target.mCm = null;
    target.mFeet = null;
    target.mLength = null;
    target.mKg = null;
    target.mLb = null;
    target.mSt = null;
    target.mWeight = null;
    target.mCel = null;
    target.mFah = null;
    target.mTemp = null;
  }
}
