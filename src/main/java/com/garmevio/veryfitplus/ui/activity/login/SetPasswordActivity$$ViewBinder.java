/*
 * Wires the set-password screen's views into the activity's fields and connects the finish button
 * to its click handler. bind finds each required view in source by id, casts it into the matching
 * target field, and puts a debouncing click listener on the finish view that calls onViewClicked.
 * unbind nulls the same four fields.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.password2, "field 'mPassword2'");
    target.mPassword2 = finder.castView(view, R.id.password2, "field 'mPassword2'");
    view = finder.findRequiredView(source, R.id.finish, "field 'mFinish' and method 'onViewClicked'");
    target.mFinish = finder.castView(view, R.id.finish, "field 'mFinish'");
    // The listener goes on the same view stored as mFinish, so taps reach onViewClicked only
    // through the debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears only the field references; the click listener set in bind stays on the finish view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPassword = null;
    target.mPassword2 = null;
    target.mFinish = null;
  }
}
