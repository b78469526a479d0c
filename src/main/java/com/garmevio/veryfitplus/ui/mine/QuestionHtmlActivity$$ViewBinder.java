/*
 * Wires QuestionHtmlActivity's progress bar and web view fields to the views with ids
 * myProgressBar and webView. bind fails with the quoted field name if either view is absent or has
 * the wrong type, and unbind clears both fields so later callbacks see null.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.garmevio.veryfitplus.R;
import com.tencent.smtt.sdk.WebView;

public class QuestionHtmlActivity$$ViewBinder<T extends QuestionHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'WebProgressbar'");
    target.WebProgressbar = finder.castView(view, R.id.myProgressBar, "field 'WebProgressbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.WebProgressbar = null;
    target.mWebView = null;
  }
}
