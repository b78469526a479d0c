/*
 * Connects the login chooser's views to its activity. bind finds and casts four required views
 * into the target's fields and routes taps on login and regist to onViewClicked. unbind nulls all
 * four fields.
 */
package com.garmevio.veryfitplus.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.MyVideoView;

public class SelectLoginActivity$$ViewBinder<T extends SelectLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = (TextView) finder.castView(view, R.id.login, "field 'login'");
    // Both buttons share one handler that branches on view id; the debouncing listener collapses
    // rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = (TextView) finder.castView(view, R.id.regist, "field 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video and title views are bound as fields only, with no click handling attached.
    view = finder.findRequiredView(source, R.id.myVideoView, "field 'mVideoView'");
    target.mVideoView = (MyVideoView) finder.castView(view, R.id.myVideoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.appName, "field 'appNameTv'");
    target.appNameTv = (TextView) finder.castView(view, R.id.appName, "field 'appNameTv'");
  }

  @Override
  public void unbind(T target) {
    target.login = null;
    target.regist = null;
    target.mVideoView = null;
    target.appNameTv = null;
  }
}
