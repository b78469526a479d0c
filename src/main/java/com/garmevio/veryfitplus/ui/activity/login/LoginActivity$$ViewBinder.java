/*
 * Binds LoginActivity's widget fields to their layout views and wires click handling. bind looks
 * up each id in the source, casts the view into the matching field and, for the five clickable
 * widgets, installs a listener that forwards to onViewClicked, which dispatches on the view id.
 * unbind clears every field that bind set, so the activity stops holding the widgets. bind must
 * run after the layout is inflated, because findRequiredView expects each id to be present.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that failure message. castView reports the same name if the view's type
    // does not fit the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.show_password, "field 'mShowPassword'");
    target.mShowPassword = finder.castView(view, R.id.show_password, "field 'mShowPassword'");
    view = finder.findRequiredView(source, R.id.remenber, "field 'mRember'");
    target.mRember = finder.castView(view, R.id.remenber, "field 'mRember'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = finder.castView(view, R.id.forget_password, "field 'mForgetPassword'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just passed on,
    // so a double tap on forget password or login reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Login and the three social-login icons get the same listener shape and all share one
    // handler. Adding a clickable id here therefore also needs a matching case in onViewClicked's
    // switch.
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.facebook_login, "field 'mFacebookLogin' and method 'onViewClicked'");
    target.mFacebookLogin = finder.castView(view, R.id.facebook_login, "field 'mFacebookLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google_login, "field 'mGoogleLogin' and method 'onViewClicked'");
    target.mGoogleLogin = finder.castView(view, R.id.google_login, "field 'mGoogleLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_login, "field 'mTwitterLogin' and method 'onViewClicked'");
    target.mTwitterLogin = finder.castView(view, R.id.twitter_login, "field 'mTwitterLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same ten fields that bind assigned. The click listeners stay attached to the views
   * themselves, since nothing here removes them.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mShowPassword = null;
    target.mRember = null;
    target.mForgetPassword = null;
    target.mLogin = null;
    target.mFacebookLogin = null;
    target.mGoogleLogin = null;
    target.mTwitterLogin = null;
  }
}
