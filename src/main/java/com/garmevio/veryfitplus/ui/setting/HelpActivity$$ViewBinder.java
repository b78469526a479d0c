/*
 * Connects HelpActivity's title, app name and version text views to its fields. Clicks on the
 * back, comment and agreement views are forwarded to target.onViewClicked through debouncing
 * listeners. unbind clears only the three text fields, since the clickable views are bound by
 * click alone.
 */
package com.garmevio.veryfitplus.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garmevio.veryfitplus.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.appNameTv, "field 'appNameTv'");
    target.appNameTv = (TextView) finder.castView(view, R.id.appNameTv, "field 'appNameTv'");
    view = finder.findRequiredView(source, R.id.appVersionTv, "field 'appVersionTv'");
    target.appVersionTv = (TextView) finder.castView(view, R.id.appVersionTv, "field 'appVersionTv'");
    view = finder.findRequiredView(source, R.id.titlebar_left_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commentLayout and agreementLayout have no fields; the activity tells them apart by id inside
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.commentLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing keeps a quick double tap from opening the agreement screen or the store page
    // twice.
    view = finder.findRequiredView(source, R.id.agreementLayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these releases the activity's text views; the click listeners stay on their views.
    target.titlebarTitle = null;
    target.appNameTv = null;
    target.appVersionTv = null;
  }
}
