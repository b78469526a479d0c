/*
 * Wires the views of an AccountMannagerActivity layout into the activity's fields and routes their
 * clicks. bind looks up each id in the source, casts the view to the field's type and stores it on
 * the target. The change-password row and the four account rows also get a click listener that
 * forwards to the activity's one onViewClicked handler, which tells the rows apart by view id.
 * unbind clears the same fields so the activity no longer holds the views.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;

public class AccountMannagerActivity$$ViewBinder<T extends AccountMannagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to whatever view
    // it holds at that moment. A listener must therefore be set right after its own lookup and
    // before the next reassignment.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so a layout missing any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'mChangePassword' and method 'onViewClicked'");
    target.mChangePassword = finder.castView(view, R.id.change_password, "field 'mChangePassword'");
    // The debouncing wrapper ignores further clicks on any debounced view until a posted re-enable
    // runs, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_manager, "field 'mAccountManager'");
    target.mAccountManager = finder.castView(view, R.id.account_manager, "field 'mAccountManager'");
    view = finder.findRequiredView(source, R.id.facebook_bind, "field 'mFacebookBind'");
    target.mFacebookBind = finder.castView(view, R.id.facebook_bind, "field 'mFacebookBind'");
    view = finder.findRequiredView(source, R.id.rl_facebook, "field 'rlFacebook' and method 'onViewClicked'");
    target.rlFacebook = finder.castView(view, R.id.rl_facebook, "field 'rlFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_bind, "field 'mTwitterBind'");
    target.mTwitterBind = finder.castView(view, R.id.twitter_bind, "field 'mTwitterBind'");
    view = finder.findRequiredView(source, R.id.rl_twitter, "field 'rlTwitter' and method 'onViewClicked'");
    target.rlTwitter = finder.castView(view, R.id.rl_twitter, "field 'rlTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google_bind, "field 'mGoogleBind'");
    target.mGoogleBind = finder.castView(view, R.id.google_bind, "field 'mGoogleBind'");
    view = finder.findRequiredView(source, R.id.rl_google, "field 'rlGoogle' and method 'onViewClicked'");
    target.rlGoogle = finder.castView(view, R.id.rl_google, "field 'rlGoogle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email_bind, "field 'mEmailBind'");
    target.mEmailBind = finder.castView(view, R.id.email_bind, "field 'mEmailBind'");
    view = finder.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = finder.castView(view, R.id.rl_email, "field 'rlEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mChangePassword = null;
    target.mAccountManager = null;
    target.mFacebookBind = null;
    target.rlFacebook = null;
    target.mTwitterBind = null;
    target.rlTwitter = null;
    target.mGoogleBind = null;
    target.rlGoogle = null;
    target.mEmailBind = null;
    target.rlEmail = null;
  }
}
