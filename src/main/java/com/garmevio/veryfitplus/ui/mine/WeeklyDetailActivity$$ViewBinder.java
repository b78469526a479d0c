/*
 * Attaches WeeklyDetailActivity's progress bar, web view and title fields to the myProgressBar,
 * webView and title views in bind, and sets them back to null in unbind. Each lookup is required,
 * so a layout missing any of these ids makes bind fail, with the quoted field name in the message.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.tencent.smtt.sdk.WebView;

public class WeeklyDetailActivity$$ViewBinder<T extends WeeklyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'webProgressbar'");
    target.webProgressbar = finder.castView(view, R.id.myProgressBar, "field 'webProgressbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.webProgressbar = null;
    target.mWebView = null;
    target.mTitle = null;
  }
}
