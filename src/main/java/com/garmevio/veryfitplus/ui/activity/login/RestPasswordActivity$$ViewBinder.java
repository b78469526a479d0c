/*
 * Wires the reset-password screen's views into its activity. bind looks up five required views by
 * id from source, casts each to its field type and stores it on the target, and attaches click
 * forwarding to the two tappable views. unbind clears the same five fields so the activity stops
 * holding those views.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class RestPasswordActivity$$ViewBinder<T extends RestPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when the id is missing or the view has a
    // different type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TitleView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = (EditText) finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = (EditText) finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onViewClicked'");
    target.mGetVerificationCode = (TextView) finder.castView(view, R.id.get_verification_code, "field 'mGetVerificationCode'");
    // The code button and Next share onViewClicked, which tells them apart by view id; the
    // debouncing listener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = (TextView) finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.mTitle = null;
    target.mEmail = null;
    target.mVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mNext = null;
  }
}
