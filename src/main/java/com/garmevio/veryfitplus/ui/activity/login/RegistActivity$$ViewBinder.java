/*
 * Wires the registration screen's views to its fields and its click handler. bind looks up each
 * required view in the source by id, casts it into the matching field of the target, and attaches
 * a click listener that forwards to onViewClicked. unbind later clears the same six fields, so it
 * only makes sense after bind has run.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is missing from the source, and the quoted text
   * names the field or method in that failure. The three social sign-in buttons are looked up only
   * to attach a listener, so they get no field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode'");
    target.mVerificationCode = finder.castView(view, R.id.verification_code, "field 'mVerificationCode'");
    view = finder.findRequiredView(source, R.id.get_verification_code, "field 'mGetVerificationCode' and method 'onViewClicked'");
    target.mGetVerificationCode = finder.castView(view, R.id.get_verification_code, "field 'mGetVerificationCode'");
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. Every
    // button ends in the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.thirdRegisterLayout, "field 'thirdRegisterLayout'");
    target.thirdRegisterLayout = finder.castView(view, R.id.thirdRegisterLayout, "field 'thirdRegisterLayout'");
    view = finder.findRequiredView(source, R.id.facebook_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the six bound fields; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mEmail = null;
    target.mVerificationCode = null;
    target.mGetVerificationCode = null;
    target.mNext = null;
    target.thirdRegisterLayout = null;
  }
}
